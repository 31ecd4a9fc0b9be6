/*
 * Shows five tab pages in a pager that the bottom navigation bar drives, and checks a remote
 * version code when setting up. setUpContentView binds the views, styles the system bars,
 * registers with the event bus and gets the download manager. setUpData builds the city list from
 * Hawk storage, creates the pages and adapter, then requests version info. A logout event closes
 * the activity, and two back presses within two seconds end the process. When the remote version
 * code is higher, an update dialog appears and its callback starts an APK download reporting to
 * this activity's listener methods.
 */
package com.galvolin;

import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.galvolin.adapter.home.MainIndexAdapter;
import com.galvolin.base.BaseActivity;
import com.galvolin.bean.LocationBean;
import com.galvolin.bean.UpdateBean;
import com.galvolin.constant.Constant;
import com.galvolin.event.LogoutEvent;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.tab.ContrastFragment;
import com.galvolin.ui.tab.HomeFragment;
import com.galvolin.ui.tab.MapFragment;
import com.galvolin.ui.tab.MoreFragment;
import com.galvolin.ui.tab.RankFragment;
import com.galvolin.widget.NoScrollViewPager;
import com.galvolin.widget.UpdateDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener
        , OnDownloadListener, OnButtonClickListener {

    /**
     * Filled by MainActivity_ViewBinding when ButterKnife.bind runs in setUpContentView; initView
     * depends on both bound views.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.bv_home_navigation)
    BottomNavigationView bvHomeNavigation;

    /**
     * Pages in tab order; each index must match the page index chosen for its menu id in
     * onNavigationItemSelected.
     */
    private List<Fragment> fragmentList;

    /**
     * Passed to HomeFragment: first the located city or the default entry, then the user's chosen
     * cities.
     */
    private List<LocationBean> list;

    private MainIndexAdapter mainIndexAdapter;

    /**
     * Time of the back press that last showed the exit prompt; starting at 0 makes the first press
     * always prompt.
     */
    private long firstTime = 0;

    /**
     * Set in setUpContentView and used later by the update dialog's callback to start the
     * download.
     */
    private DownloadManager manager;

    /**
     * Delivered on the main thread, and only while registered, between setUpContentView and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragmentList = null;
        // Pairs with the register call in setUpContentView, so the bus no longer holds this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        //取消了状态栏字体的黑色显示
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(false)
                .init();

        // Registration is what lets onLogoutEvent receive LogoutEvent posts.
        EventBus.getDefault().register(this);

        manager = DownloadManager.getInstance(this);
    }

    @Override
    protected void setUpData() {

        initCity();

        checkUpdate();
    }

    private void initCity() {
        // Null when nothing has been stored under this key; the element type comes from Hawk's
        // generic get without a check.
        List<LocationBean> myChoosedCity = Hawk.get(Constant.MY_REGISON);
        // Fallback entry marked as the current position, added only when no located city is
        // stored.
        LocationBean bean = new LocationBean("太原市", "140100");
        bean.setNowPosition(true);
        list = new ArrayList<>();
        LocationBean locatedCity = Hawk.get(Constant.LOCATION);
        if (locatedCity != null) {
            list.add(locatedCity);
        } else {
            list.add(bean);
        }
        // Appended after the first entry as stored; entries equal to the first one are not
        // removed.
        if (myChoosedCity != null) {
            list.addAll(myChoosedCity);
        }
        // Runs only after list is filled, since HomeFragment receives it.
        initView();
    }

    private void initView() {


        fragmentList = new ArrayList<>();
        // Only the first page gets the city list; the rest get empty strings.
        fragmentList.add(HomeFragment.newInstance(list, ""));
        fragmentList.add(MapFragment.newInstance("", ""));
        fragmentList.add(RankFragment.newInstance("", ""));
        fragmentList.add(ContrastFragment.newInstance("", ""));
        fragmentList.add(MoreFragment.newInstance("", ""));
        viewPager.addOnPageChangeListener(this);
        // A null tint list keeps the icons' own colors instead of tinting them.
        bvHomeNavigation.setItemIconTintList(null);//去除默认显示原图颜色
        bvHomeNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bvHomeNavigation.setOnNavigationItemSelectedListener(this);
        mainIndexAdapter = new MainIndexAdapter(getSupportFragmentManager(), fragmentList);
        // Limit equals the page count (5), so all pages stay alive and are not recreated when
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(mainIndexAdapter);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Reapplies the same bar styling as setUpContentView on every page change.
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(false)
                .init();
        viewPager.setCurrentItem(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Maps each menu id to a page index; an unknown id returns false, so that item is not
        // shown as selected.
        switch (menuItem.getItemId()) {
            case R.id.menu_weather:
                //气象要素
                viewPager.setCurrentItem(0);
                return true;
            case R.id.menu_map:
                //地图模式
                viewPager.setCurrentItem(1);
                return true;
            case R.id.menu_rank:
                //地市排行
                viewPager.setCurrentItem(2);
                return true;
            case R.id.menu_contrast:
                //气象对比
                viewPager.setCurrentItem(3);
                return true;
            case R.id.menu_more:
                //更多
                viewPager.setCurrentItem(4);
                return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: firstTime 0, press at 10000 ms gives 10000 > 2000, so toast and store 10000; a
        // press at 11500 ms gives 1500, which ends the process.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtils.showLong("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                System.exit(0);
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyUp(keyCode, event);
    }

    private void checkUpdate() {
        // Subscribes on the schedulers Transformer supplies; AutoDispose ends the subscription
        // with this activity's lifecycle.
        RetrofitUtils.getInstance().getApiService()
                .checkVersion()
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<UpdateBean>() {
                    @Override
                    protected void onSuccess(UpdateBean data) {
                        // No data means no dialog and no further action.
                        if (data == null) {
                            return;
                        }
                        // Compared as integers, so a remote "10043" against an installed code of
                        // 10042 shows the dialog.
                        int updateVersionCode = Integer.parseInt(data.getVersion());//远程那个版本号
                        int appVersionCode = AppUtils.getAppVersionCode();//当前版本号
                        String updateContent = data.getName();
                        String force = data.getNecessary();
                        String downloadUrl = data.getUrl();
                        String versionName = data.getRemarks();
                        if (updateVersionCode > appVersionCode) {
                            // The dialog shows remarks as the version name and name as the update
                            // content; necessary equal to "1" sets the forced flag.
                            UpdateDialog dialog = UpdateDialog.newInstance(versionName, updateContent,
                                    force.equals("1"));
                            dialog.show(getSupportFragmentManager());
                            // The download starts only when the dialog reports a selection, not
                            // when the dialog is shown.
                            dialog.setOnItemSelectListener(() -> {
                                // Saves as update.apk and reports progress to this activity's
                                // OnDownloadListener methods below.
                                manager.setApkName("update.apk")
                                        .setApkUrl(downloadUrl)
                                        .setSmallIcon(R.mipmap.ic_app)
                                        .setOnDownloadListener(MainActivity.this)
                                        .download();
                            });
                        }
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    /**
     * The download and button callbacks below take no action.
     */
    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {

    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void error(Exception e) {

    }

    @Override
    public void onButtonClick(int id) {

    }
}
