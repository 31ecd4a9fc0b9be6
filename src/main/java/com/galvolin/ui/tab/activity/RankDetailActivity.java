/*
 * Shows ranking detail pages in a ViewPager with a tab strip: four pages for hour, day, month and
 * year, plus a winter page when hasWinter is set. setUpContentView reads type, title, hasWinter,
 * hasFineDay and noTitle from the launching intent, and also code when noTitle is set. It then
 * builds the pages with initFragment and the tabs with initIndicator, and every page receives the
 * type, code and flags held in fields. For type 7 without noTitle it also fetches a city list, and
 * a title tap opens a city picker that launches a new detail screen for the chosen city. The share
 * icon takes a screenshot and hands the image path to ShareActivity.
 */
package com.galvolin.ui.tab.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.galvolin.R;
import com.galvolin.adapter.home.MainIndexAdapter;
import com.galvolin.base.BaseActivity;
import com.galvolin.bean.CityBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.more.activity.ShareActivity;
import com.galvolin.ui.tab.fragment.RankFirstFragment;
import com.galvolin.ui.tab.fragment.RankSecondFragment;
import com.galvolin.ui.tab.fragment.RankThirdFragment;
import com.galvolin.ui.tab.fragment.WinterFragment;
import com.galvolin.utils.ScreenshotUtil;
import com.galvolin.widget.LoadingDialog;
import com.galvolin.widget.RankPopView;
import com.galvolin.widget.RankSxCityView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 排名详情
 */
public class RankDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_second_title)
    ImageView tvSecondTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_top)
    TabLayout tabTop;
    private List<Fragment> mFragmentLsit;
    /**
     * Tab labels, matched to pages by position: the four CHANNELS entries in page order, plus one
     * label for the winter page, so this list and mFragmentLsit must line up.
     */
    private List<String> mDataList = new ArrayList<>();
    private boolean hasWinter;
    private boolean hasFineDay;
    private static String[] CHANNELS = new String[]{"实时", "当日", "当月", "当年"};
    private LoadingDialog loadingDialog;
    private int type;
    /**
     * Keeps its initial value unless the activity is started with noTitle, in which case
     * setUpContentView replaces it with the intent's code.
     */
    private String code = "0";
    private boolean noTitle;
    /**
     * Set only by a successful getCity response, and that request is made only for type 7 screens
     * without noTitle, so it is null until then.
     */
    private List<CityBean> dataCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.iv_back, R.id.toolbar_title, R.id.tv_second_title})
    public void onViewClicked(View view) {
        // Clicks from the back icon, the title and the share icon all arrive here through the
        // listeners set in RankDetailActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.toolbar_title:
                // The title opens the city picker only on a type 7 screen that was not itself
                // opened for a city, because city screens carry noTitle true.
                if (!noTitle) {
                    if (type == 7) {
                        showSxCityPop();
                    }
                }
                break;
            case R.id.tv_second_title:
                //分享截屏
                loadingDialog.show();
                int currentItem = viewPager.getCurrentItem();
                final View pageView = viewPager.getChildAt(currentItem);
                // getRootView returns the top of the view hierarchy, so the screenshot covers the
                // whole window rather than only the page.
                String path = ScreenshotUtil.screenShotView(pageView.getRootView());
                // ShareActivity starts 500 ms after the screenshot call, and the loading dialog is
                // dismissed only then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getContext(), ShareActivity.class);
                        intent.putExtra("path",path);
                        LogUtils.e(path);
                        startActivity(intent);
                        loadingDialog.dismiss();
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a RankPopView anchored under the title. Picking an item replaces type, hasWinter and
     * hasFineDay, retitles the screen, and rebuilds the pages and tabs with the new values.
     */
    private void showPop() {
        RankPopView rankPopView = new RankPopView(getActivity());
        new XPopup.Builder(getActivity())
                .atView(toolbarTitle)
                .isCenterHorizontal(true)
                .asCustom(rankPopView)
                .show();
        rankPopView.onItemSelect(dataBean -> {
            type = dataBean.getType();
            String text = dataBean.getText();
            hasWinter = dataBean.isHasWinter();
            hasFineDay = dataBean.isHasFineDay();
            toolbarTitle.setText(text);
            initFragment();
            initIndicator();
        });
    }

    private void showSxCityPop() {
        // dataCity is passed as it stands, so the picker receives null if the city request has not
        // yet succeeded.
        RankSxCityView rankSxCityView = new RankSxCityView(getActivity(), dataCity);
        new XPopup.Builder(getActivity())
                .atView(toolbarTitle)
                .isCenterHorizontal(true)
                .asCustom(rankSxCityView)
                .show();
        rankSxCityView.onItemSelect(new RankSxCityView.OnItemSelect() {
            @Override
            public void onItemSelect(CityBean item) {
                String label = item.getLabel();
                String value = item.getValue();

                // The chosen city opens a new detail screen with the same extras RankFragment
                // sends for city cells: type 8, code from the city's value, and noTitle true.
                Intent intent = new Intent(getContext(), RankDetailActivity.class);
                intent.putExtra("type", 8);
                intent.putExtra("title", label);
                intent.putExtra("hasWinter", false);
                intent.putExtra("hasFineDay", true);
                intent.putExtra("code", value);
                intent.putExtra("noTitle", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the stored Constant.SELECT_CITY preference when this screen is destroyed.
        SPUtils.getInstance().remove(Constant.SELECT_CITY);
    }

    @Override
    protected void setUpContentView() {
        // Layout and binding come first, because every view call below depends on the fields that
        // ButterKnife fills here.
        setContentView(R.layout.activity_rank_detail);
        ButterKnife.bind(this);
        ImmersionBar.setTitleBar(this, toolbar);
        loadingDialog = new LoadingDialog(this);
        mDataList.addAll(Arrays.asList(CHANNELS));
        tvSecondTitle.setImageResource(R.mipmap.home_icon_share);
        // getExtras is used without a null check, so callers must always start this activity with
        // extras, as RankFragment and showSxCityPop do.
        Bundle bundle = this.getIntent().getExtras();
        type = bundle.getInt("type");
        hasWinter = bundle.getBoolean("hasWinter");
        hasFineDay = bundle.getBoolean("hasFineDay");
        noTitle = bundle.getBoolean("noTitle");
        String title = bundle.getString("title");
        toolbarTitle.setText(title);

        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_down_line);
        // Compound drawables need bounds before they are set on a TextView, and here the bounds
        // are the drawable's own intrinsic size.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        // With noTitle, the code comes from the intent and the title gets no arrow. Otherwise a
        // type 7 screen gets the down arrow and starts loading cities for the picker.
        if (noTitle) {
            code = bundle.getString("code");
        } else {
            if (type == 7) {
                toolbarTitle.setCompoundDrawables(null, null, rightDrawable, null);
                getCity();
            }
        }
        initFragment();
        initIndicator();
    }

    private void initFragment() {
        // Page order fixes tab order: hour, day, month and year, matching the four CHANNELS
        // labels. The month and year pages both use RankThirdFragment and differ only in the
        // period constant.
        mFragmentLsit = new ArrayList<>();
        mFragmentLsit.add(RankFirstFragment.newInstance(type, Constant.HOUR, code));
        mFragmentLsit.add(RankSecondFragment.newInstance(type, Constant.DAY, code));
        mFragmentLsit.add(RankThirdFragment.newInstance(type, Constant.MONTH, hasFineDay, code));
        mFragmentLsit.add(RankThirdFragment.newInstance(type, Constant.YEAR, hasFineDay, code));
        // hasWinter adds a fifth page and its label, so the pager holds either four or five pages.
        if (hasWinter) {
            mDataList.add("秋冬防");
            mFragmentLsit.add(WinterFragment.newInstance(type, "winter", hasFineDay, code));
        }
        MainIndexAdapter mainIndexAdapter = new MainIndexAdapter(getSupportFragmentManager(), mFragmentLsit, mDataList);
        viewPager.setAdapter(mainIndexAdapter);
    }

    /**
     * An offscreen limit of 5 keeps up to five pages on each side of the current one, which covers
     * every page since there are at most five. setupWithViewPager builds the tabs from the pager's
     * adapter, so this method must run after initFragment.
     */
    private void initIndicator() {
        // The TabLayout's first child is cast to LinearLayout and given middle dividers, so lines
        // appear between tabs but not at either end.
        LinearLayout linearLayout = (LinearLayout) tabTop.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        //设置分割线间的距离
        linearLayout.setDividerPadding(10);
        //设置分割线的样式
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iten_line));

        //避免重新加载，影响体验
        viewPager.setOffscreenPageLimit(5);
        //关联ViewPager
        tabTop.setupWithViewPager(viewPager);
    }

    @Override
    protected void setUpData() {
    }

    /**
     * Makes the same city request as RankFragment.getCity, but only stores the result for the
     * picker, so an error leaves dataCity unchanged.
     */
    private void getCity() {
        RetrofitUtils.getInstance().getApiService()
                .getCity(14)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<CityBean>>() {

                    @Override
                    protected void onSuccess(List<CityBean> data) {

                        dataCity = data;
                    }

                    @Override
                    protected void onError(String errorMessage) {

                    }


                });
    }

}
