/*
 * Runs the home screen: a pager of weather pages, one per region in mParam1, plus a side drawer
 * for picking, adding, reordering and sharing regions. mParam1 is the shared ordered region list;
 * each page index matches its index there, and fragmentList, the pager adapter and the indicator
 * are rebuilt from it whenever it changes. Network answers from getMyRegion, saveRegion and
 * updateRegion refresh the drawer list and the region cache under Constant.MY_REGISON. EventBus
 * scroll and location events drive the toolbar fade and the drawer header. onCreateView must run
 * setSelectedCityList before getRegion, since every network callback and drawer listener uses the
 * views it looks up.
 */
package com.galvolin.ui.tab;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.hawk.Hawk;
import com.galvolin.R;
import com.galvolin.adapter.home.HotCityAdapter;
import com.galvolin.adapter.home.SelectedCityListAdatper;
import com.galvolin.adapter.weather.DynamicFragmentAdapter;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.AddRegionPostBean;
import com.galvolin.bean.HotCityBean;
import com.galvolin.bean.LocationBean;
import com.galvolin.bean.MyRegionBean;
import com.galvolin.constant.Constant;
import com.galvolin.event.LocationEvent;
import com.galvolin.event.ScrollEvent;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.home.activity.ForecaseActivity;
import com.galvolin.ui.home.fragment.WeatherFragment;
import com.galvolin.ui.more.activity.ShareActivity;
import com.galvolin.utils.AqiLevelUtils;
import com.galvolin.utils.ScreenshotUtil;
import com.galvolin.widget.LoadingDialog;
import com.galvolin.widget.TopScrollViewPager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhpan.indicator.DrawableIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends LazyLoadFragment
        implements ViewPager.OnPageChangeListener, DrawerLayout.DrawerListener {

    /**
     * Bound by ButterKnife in onCreateView; null before that call.
     */
    @BindView(R.id.layout_left)
    ConstraintLayout layoutLeft;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.view_pager)
    TopScrollViewPager viewPager;
    @BindView(R.id.indicator_view)
    DrawableIndicator indicatorView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_city)
    TextView tvCity;
    @BindView(R.id.tv_forecast)
    TextView tvForecast;

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Ordered regions shown as pages; the index of a region here is its page index, which
     * onPageSelected relies on to set the title. It grows through the add flows and is rebuilt in
     * updateRegion.
     */
    private ArrayList<LocationBean> mParam1;
    private String mParam2;
    /**
     * Drawer content views, looked up by id in setSelectedCityList rather than bound by
     * ButterKnife.
     */
    private ConstraintLayout layoutFirst;
    private ConstraintLayout layoutSearch;
    private RecyclerView recyclerView;
    private RecyclerView recyclerHot;
    private RecyclerView recyclerCounty;
    private RecyclerView recyclerSearch;
    private EditText etSearch;
    /**
     * Each rebuild replaces this list with a new one made from mParam1, then hands it to
     * mainIndexAdapter.updateData.
     */
    private List<Fragment> fragmentList;
    private DynamicFragmentAdapter mainIndexAdapter;
    /**
     * Cleared each time the drawer opens and set again once a getMyRegion answer has been applied.
     */
    private boolean isComplete = false;
    /**
     * Created anew on each successful getRegion; it stays null until the first answer, so the
     * click handlers check for null before using it.
     */
    private SelectedCityListAdatper selectedCityListAdatper;
    /**
     * Edit state read just before the edit button flips it; this is the state before the click.
     */
    private boolean adatperEdit;
    /**
     * Separate list holding the last getMyRegion answer in server order. When edit mode ends, it
     * is compared with the adapter's current list to decide whether a new order must be uploaded.
     */
    private List<MyRegionBean> oldData;

    private TextView tvEdit;
    private TextView locationCity;
    private TextView tvTime;
    private TextView tvNumber;
    private ImageView ivLevel;
    private LoadingDialog loadingDialog;
    /**
     * Kept so the next drawer opening can detach this watcher before attaching a fresh one.
     */
    private TextWatcher searchWatcher;

    /**
     * The cast requires the caller to pass an ArrayList; any other List type throws
     * ClassCastException here.
     */
    public static HomeFragment newInstance(List<LocationBean> regionList, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (ArrayList<LocationBean>) regionList);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreateView inflates this same layout itself.
     */
    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * The lazy-load hooks below stay empty; all view and data setup happens in onCreateView.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Arguments are expected to come from newInstance. Without them mParam1 stays null, and
     * initViewPager later iterates it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = (ArrayList<LocationBean>) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Order matters: views are bound first, the pager is built from mParam1, and the drawer views
     * are looked up before getRegion starts a request whose callback fills them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        ImmersionBar.setTitleBar(this, toolbar);
        loadingDialog = new LoadingDialog(getContext());
        // The toolbar starts fully transparent; onScrollEvent then fades it in as the page
        // scrolls.
        toolbar.getBackground().setAlpha(0);
        indicatorView
                .setIndicatorGap(10)
                .setIndicatorDrawable(R.drawable.banner_indicator_nornal, R.drawable.banner_indicator_focus)
                .setIndicatorSize(15, 15, 40, 15);
        // The guard is needed because onCreateView can run again on the same instance while
        // unregistering only happens in onDestroy, and EventBus throws if a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewPager();
        setSelectedCityList();
        getRegion();
        drawer.addDrawerListener(this);
        return view;
    }

    /**
     * Maps the scroll offset to toolbar opacity over the first three quarters of the reported
     * height. With height 800 the threshold is 600: scrollY 5 gives alpha 0 and shows the forecast
     * link, scrollY 300 gives round(300/600*255) = 128 and hides it, and scrollY 700 gives 255.
     * The event also decides whether the pager may swipe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEvent(ScrollEvent event) {
        viewPager.setNoScrollAble(event.isScroll());
        int height = event.getHeight();
        int scrollY = event.getScrollY();
        int detach = height / 2;
        if (scrollY < 10) {
            toolbar.getBackground().setAlpha(0);
            tvForecast.setVisibility(View.VISIBLE);
        } else if (scrollY > height * 0.75) {
            toolbar.getBackground().setAlpha(255);
        } else {
            tvForecast.setVisibility(View.GONE);
            int  alpha = Math.round(((((float) scrollY) / (height * 0.75f)) * 255));
            toolbar.getBackground().setAlpha(alpha);
        }
    }

    /**
     * 刷新数据
     *
     * @param event 位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        MyRegionBean bean = event.getBean();
        if (bean != null) {
            String indexnum = bean.getIndexnum();
            locationCity.setText(bean.getRegionName());
            tvTime.setText("更新时间：" + bean.getTimePoint());
            tvNumber.setText(indexnum);
            AqiLevelUtils.getAqiDrawable(getContext(), indexnum, tvNumber, ivLevel);
            Drawable drawable = getContext().getDrawable(R.mipmap.location_position);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            locationCity.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * layout_first and tv_city belong to the drawer; iv_add is handled separately in
     * onDrawerOpened.
     */
    @OnClick({R.id.layout_first, R.id.iv_edit, R.id.iv_share, R.id.tv_city, R.id.tv_forecast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first drawer row is page 0, the located region.
            case R.id.layout_first:
                viewPager.setCurrentItem(0);
                drawer.closeDrawer(layoutLeft);
                break;
            case R.id.iv_edit:
                drawer.openDrawer(layoutLeft);
                break;
            case R.id.iv_share:
                getPermission();
                break;
            case R.id.tv_forecast:
                startActivity(new Intent(getContext(), ForecaseActivity.class));
                break;
            // Tapping the drawer's located city writes the cached location into the toolbar title;
            // with no cached location the title stays unchanged.
            case R.id.tv_city:
                LocationBean locationBean = Hawk.get(Constant.LOCATION);
                if (locationBean != null) {
                    tvCity.setText("当前定位：" + locationBean.getCity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates one WeatherFragment per region in mParam1. mParam1 must hold at least one region,
     * because the title is read from index 0 at start.
     */
    private void initViewPager() {
        fragmentList = new ArrayList<>();
        for (LocationBean bean : mParam1) {
            fragmentList.add(WeatherFragment.newInstance(bean, ""));
        }
        mainIndexAdapter = new DynamicFragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(mainIndexAdapter);
        indicatorView.setupWithViewPager(viewPager);
        // A limit of 15 pages on each side keeps every page alive up to the 15-city cap enforced
        // by the add button.
        viewPager.setOffscreenPageLimit(15);
        int currentItem = viewPager.getCurrentItem();
        tvCity.setText(mParam1.get(currentItem).getCity());
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Reads the title from mParam1 at the current item, so the page order and mParam1 must stay in
     * step.
     */
    @Override
    public void onPageSelected(int position) {
        int currentItem = viewPager.getCurrentItem();
        tvCity.setText(mParam1.get(currentItem).getCity());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Looks up the drawer's content views once. ivAdd is reassigned to the iv_add match found
     * under the drawer.
     */
    private void setSelectedCityList() {
        layoutSearch = drawer.findViewById(R.id.layout_search);
        layoutFirst = drawer.findViewById(R.id.layout_first);
        recyclerView = drawer.findViewById(R.id.recycler_city);
        recyclerHot = drawer.findViewById(R.id.recycler_city_hot);
        recyclerCounty = drawer.findViewById(R.id.recycler_county);
        recyclerSearch = drawer.findViewById(R.id.recycler_search);
        ivAdd = drawer.findViewById(R.id.iv_add);
        tvEdit = drawer.findViewById(R.id.tv_edit);
        etSearch = drawer.findViewById(R.id.et_search);
        locationCity = drawer.findViewById(R.id.tv_city);
        tvTime = drawer.findViewById(R.id.tv_time);
        tvNumber = drawer.findViewById(R.id.tv_number);
        ivLevel = drawer.findViewById(R.id.iv_level);
    }

    /**
     * Loads top-level hot cities into a three-column grid. The first entry is pre-selected and its
     * sub-regions are loaded into recyclerCounty at once. This needs a non-empty answer, because
     * index 0 is read without a check. On error nothing changes.
     */
    private void getData(RecyclerView recyclerCity, RecyclerView recyclerCounty) {
        RetrofitUtils.getInstance().getApiService().getHotCity()
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<HotCityBean>>() {
                    @Override
                    protected void onSuccess(List<HotCityBean> data) {
                        recyclerCity.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        HotCityBean bean = data.get(0);
                        String value = bean.getValue();
                        getSon(bean, value, recyclerCounty);
                        bean.setSelect(true);
                        HotCityAdapter adapter = new HotCityAdapter(R.layout.item_search_city, data, true);
                        recyclerCity.setAdapter(adapter);
                        // Only one hot city is selected at a time. The tapped one is marked, every
                        // other one is cleared, the grid is redrawn, and the sub-region list is
                        // reloaded for the tapped city.
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                                    @NonNull View view, int position) {
                                HotCityBean bean = data.get(position);
                                bean.setSelect(true);
                                for (int i = 0; i < data.size(); i++) {
                                    if (i != position) {
                                        data.get(i).setSelect(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                String value = bean.getValue();
                                getSon(bean,value, recyclerCounty);
                            }
                        });
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    /**
     * Loads the sub-regions of the given code. The parent bean is inserted at index 0, so the
     * parent itself can also be picked. On error the list is left as it was.
     */
    private void getSon(HotCityBean bean, String value, RecyclerView recyclerCounty) {
        RetrofitUtils.getInstance().getApiService().getHotCity(value)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<HotCityBean>>() {
                    @Override
                    protected void onSuccess(List<HotCityBean> data) {
                        data.add(0, bean);
                        recyclerCounty.setLayoutManager(new GridLayoutManager(getContext(), 3));
                        HotCityAdapter adapter = new HotCityAdapter(R.layout.item_second_city, data, false);
                        recyclerCounty.setAdapter(adapter);
                        // Picking a region returns the drawer to its list view and closes it, then
                        // either adds the region or jumps to it.
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                                    @NonNull View view, int position) {
                                layoutFirst.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                layoutSearch.setVisibility(View.GONE);
                                ivAdd.setVisibility(View.VISIBLE);
                                tvEdit.setText("编辑");
                                drawer.closeDrawer(layoutLeft);
                                HotCityBean bean = data.get(position);
                                String city = bean.getLabel();
                                String code = bean.getValue();
                                int level = bean.getLevel();
                                AddRegionPostBean regionPostBean = new AddRegionPostBean(code, 14, level);
                                LocationBean locationBean = new LocationBean(city, code);
                                List<LocationBean> regionList = Hawk.get(Constant.MY_REGISON);
                                // A new region is saved to the server, appended as the last page,
                                // and shown; getRegion then refreshes the drawer list. Whether a
                                // region counts as new depends on LocationBean's equals.
                                if (!mParam1.contains(locationBean)) {
                                    saveRegion(regionPostBean);
                                    mParam1.add(locationBean);
                                    fragmentList = new ArrayList<>();
                                    for (LocationBean locationsBean : mParam1) {
                                        fragmentList.add(WeatherFragment.newInstance(locationsBean, ""));
                                    }
                                    mainIndexAdapter.updateData(fragmentList);
                                    viewPager.setCurrentItem(fragmentList.size() - 1);
                                    indicatorView.notifyDataChanged();
                                    getRegion();
                                } else {
                                    // For a region already present, the page whose adCode matches
                                    // is shown. For example, with mParam1 [located, A, B], picking
                                    // B's code selects page 2.
                                    for (int i = 0; i < mParam1.size(); i++) {
                                        LocationBean bean1 = mParam1.get(i);
                                        String adCode = bean1.getAdCode();
                                        if (adCode.equals(code)) {
                                            viewPager.setCurrentItem(i);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    /**
     * Runs a city search for the given text. A null or empty answer hides the result list;
     * otherwise the results are shown one per row.
     */
    private void searchCity(String text, RecyclerView recyclerSearch) {
        RetrofitUtils.getInstance().getApiService().getSearchCity(text)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<HotCityBean>>() {
                    @Override
                    protected void onSuccess(List<HotCityBean> data) {
                        if (data == null || data.size() == 0) {
                            recyclerSearch.setVisibility(View.GONE);
                        } else {
                            recyclerSearch.setVisibility(View.VISIBLE);
                            recyclerSearch.setLayoutManager(new LinearLayoutManager(getContext()));
                            HotCityAdapter adapter = new HotCityAdapter(R.layout.item_result_city, data, false);
                            recyclerSearch.setAdapter(adapter);
                            // Adds or jumps to the tapped result in the same way as a sub-region
                            // pick. Here the drawer reset happens after that branch instead of
                            // before it.
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                                        @NonNull View view, int position) {
                                    HotCityBean bean = data.get(position);
                                    String city = bean.getLabel();
                                    String code = bean.getValue();
                                    int level = bean.getLevel();
                                    AddRegionPostBean regionPostBean = new AddRegionPostBean(code, 14, level);
                                    LocationBean locationBean = new LocationBean(city, code);
                                    List<LocationBean> regionList = Hawk.get(Constant.MY_REGISON);
                                    if (!mParam1.contains(locationBean)) {
                                        saveRegion(regionPostBean);
                                        mParam1.add(locationBean);
                                        fragmentList = new ArrayList<>();
                                        for (LocationBean locationsBean : mParam1) {
                                            fragmentList.add(WeatherFragment.newInstance(locationsBean, ""));
                                        }
                                        mainIndexAdapter.updateData(fragmentList);
                                        // The offscreen limit is set again here after the adapter
                                        // update, unlike in the sub-region path.
                                        viewPager.setOffscreenPageLimit(15);
                                        viewPager.setCurrentItem(fragmentList.size() - 1);
                                        indicatorView.notifyDataChanged();
                                        getRegion();
                                    } else {
                                        for (int i = 0; i < mParam1.size(); i++) {
                                            LocationBean bean1 = mParam1.get(i);
                                            String adCode = bean1.getAdCode();
                                            if (adCode.equals(code)) {
                                                viewPager.setCurrentItem(i);
                                            }
                                        }
                                    }
                                    layoutFirst.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    layoutSearch.setVisibility(View.GONE);
                                    ivAdd.setVisibility(View.VISIBLE);
                                    tvEdit.setText("编辑");
                                    drawer.closeDrawer(layoutLeft);
                                }
                            });
                        }
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    /**
     * Sliding and state changes need no handling; only opening and closing matter.
     */
    @Override
    public void onDrawerSlide(@NonNull View view, float v) {

    }

    /**
     * Attaches the drawer's listeners each time it opens. setOnClickListener replaces any earlier
     * listener, so each button keeps exactly one handler.
     */
    @Override
    public void onDrawerOpened(@NonNull View view) {
        isComplete = false;
        // Every change to the search text sends a search request with the full current text. The
        // watcher of an earlier opening is taken off first, so one request goes per change.
        etSearch.removeTextChangedListener(searchWatcher);
        etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString();
                searchCity(text, recyclerSearch);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The button's text doubles as state. "返回" means the search panel is showing, and a click
        // returns to the list. Otherwise the click toggles the list's edit mode between "编辑" and
        // "完成".
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = tvEdit.getText().toString();
                if (s.equals("返回")) {
                    layoutFirst.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    layoutSearch.setVisibility(View.GONE);
                    ivAdd.setVisibility(View.VISIBLE);
                    tvEdit.setText("编辑");
                    return;
                }
                if (selectedCityListAdatper == null) {
                    return;
                }
                adatperEdit = selectedCityListAdatper.isEdit();
                if (adatperEdit) {
                    ivAdd.setVisibility(View.VISIBLE);
                    tvEdit.setText("编辑");
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                } else {
                    ivAdd.setVisibility(View.INVISIBLE);
                    tvEdit.setText("完成");
                    // The drawer is locked open while reordering, so the edit button is the only
                    // way out of edit mode.
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                }
                if (selectedCityListAdatper == null) {
                    return;
                }
                selectedCityListAdatper.setEdit(!adatperEdit);
                selectedCityListAdatper.notifyDataSetChanged();
                List<MyRegionBean> data = selectedCityListAdatper.getData();
                // Only when leaving edit mode (the text read before the click was "完成") and the
                // list order differs from the last server answer is a new order uploaded.
                if (oldData != null && !oldData.equals(data) && "完成".equals(s)) {
                    LogUtils.e(data.size());
                    List<AddRegionPostBean> list = new ArrayList<>();
                    // Each region is sent with its list position as its order. For example, A,B,C
                    // dragged to C,A,B posts C with 0, A with 1 and B with 2.
                    for (int i = 0; i < data.size(); i++) {
                        MyRegionBean bean = data.get(i);
                        String id = bean.getId();
                        String regionCode = bean.getRegionCode();
                        int level = bean.getLevel();
                        list.add(new AddRegionPostBean(id, regionCode, i, level));
                    }
                    updateRegion(list);
                }
            }
        });
        // Opens the search panel and loads hot cities. This also happens when no region list has
        // loaded yet, since there is then nothing to count.
        ivAdd.setOnClickListener(view1 -> {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                layoutFirst.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.INVISIBLE);
                tvEdit.setText("返回");
                getData(recyclerHot, recyclerCounty);
                return;
            }
            // 15 or more listed regions block adding. For example, 15 items gives a count of 15,
            // which is more than 14, so a toast is shown instead.
            if (adapter.getItemCount() > 14) {
                ToastUtils.showShort("最多添加15个城市");
            } else {
                layoutFirst.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.INVISIBLE);
                tvEdit.setText("返回");
                getData(recyclerHot, recyclerCounty);
            }
        });
    }

    /**
     * Closing resets the search text and result list and switches the list out of edit mode
     * without uploading any reorder.
     */
    @Override
    public void onDrawerClosed(@NonNull View view) {
        etSearch.setText("");
        recyclerSearch.setVisibility(View.GONE);
        ivAdd.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        if (selectedCityListAdatper == null) {
            return;
        }
        selectedCityListAdatper.setEdit(false);
        selectedCityListAdatper.notifyDataSetChanged();
    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

    /**
     * 更新地区列表
     */
    private void updateRegion(List<AddRegionPostBean> list) {
        RetrofitUtils.getInstance().getApiService().updateRegion(list)
                .compose(Transformer.switchSchedulers(loadingDialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<MyRegionBean>>() {
                    @Override
                    protected void onSuccess(List<MyRegionBean> data) {
                        viewPager.removeAllViews();
                        // Pages are rebuilt from scratch: the cached located city goes first (with
                        // none cached, the first page stays, as MainActivity put 太原市 there), then
                        // the server's list in its returned order, skipping the located city and
                        // any repeats.
                        LocationBean first = mParam1.get(0);
                        mParam1.clear();
                        fragmentList.clear();
                        LocationBean locationBean = Hawk.get(Constant.LOCATION, first);
                        if (locationBean != null) {
                            mParam1.add(locationBean);
                        }
                        List<LocationBean> myRegionList = new ArrayList<>();
                        // Worked example: with located X and an answer of [A, X, B, A], mParam1
                        // becomes [X, A, B]. myRegionList keeps every entry in server order, and
                        // that list is what gets cached.
                        for (MyRegionBean bean : data) {
                            String regionCode = bean.getRegionCode();
                            String regionName = bean.getRegionName();
                            LocationBean locationsBean = new LocationBean(regionName, regionCode);
                            myRegionList.add(locationsBean);
                            if (!mParam1.get(0).equals(locationsBean)) {
                                if (!mParam1.contains(locationsBean)) {
                                    mParam1.add(locationsBean);
                                }
                            }
                        }
                        fragmentList = new ArrayList<>();
                        for (LocationBean bean : mParam1) {
                            fragmentList.add(WeatherFragment.newInstance(bean, ""));
                        }
                        viewPager.setCurrentItem(0);
                        viewPager.setOffscreenPageLimit(15);
                        mainIndexAdapter.updateData(fragmentList);
                        mainIndexAdapter.notifyDataSetChanged();
                        indicatorView.setupWithViewPager(viewPager);
                        Hawk.put(Constant.MY_REGISON, myRegionList);
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    /**
     * Sends a single region to be saved and treats the answer as the complete current region list.
     * On error the cache and the drawer are left as they were.
     */
    private void saveRegion(AddRegionPostBean regionPostBean) {
        RetrofitUtils.getInstance().getApiService().saveRegion(regionPostBean)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<MyRegionBean>>() {
                    @Override
                    protected void onSuccess(List<MyRegionBean> data) {
                        // Each returned region is turned into a name-and-code pair for the cache.
                        List<LocationBean> list = new ArrayList<>();
                        for (MyRegionBean bean : data) {
                            String regionCode = bean.getRegionCode();
                            String regionName = bean.getRegionName();
                            LocationBean locationBean = new LocationBean(regionName, regionCode);
                            list.add(locationBean);
                        }
                        // The cached region list is replaced with the server's response to the
                        // save, and so is the drawer's list, in the adapter getRegion made with its
                        // tap and drag listeners (its answer may come before or after this one).
                        Hawk.put(Constant.MY_REGISON, list);
                        if (selectedCityListAdatper != null) {
                            selectedCityListAdatper.setList(data);
                        }
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    /**
     * 获取最新数据
     */
    private void getRegion() {
        RetrofitUtils.getInstance().getApiService().getMyRegion()
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<MyRegionBean>>() {
                    @Override
                    protected void onSuccess(List<MyRegionBean> data) {
                        // Snapshot for the reorder check in the edit button's handler; it is a
                        // separate list, so later drags in the adapter do not change it.
                        oldData = new ArrayList<>();
                        oldData.addAll(data);
                        // getBoolean returns false when the key is missing. Pages are therefore
                        // rebuilt from mParam1 only while this stored flag is unset, and the flag
                        // is set once that rebuild is done. It persists across launches, so later
                        // answers extend mParam1 and the cache but do not rebuild the pages here.
                        boolean isFirst = SPUtils.getInstance().getBoolean("is_first");
                        List<LocationBean> list = new ArrayList<>();
                        for (MyRegionBean bean : data) {
                            String regionCode = bean.getRegionCode();
                            String regionName = bean.getRegionName();
                            LocationBean locationBean = new LocationBean(regionName, regionCode);
                            list.add(locationBean);
                            LocationBean bean1 = mParam1.get(0);
                            if (!mParam1.contains(locationBean)) {
                                mParam1.add(locationBean);
                            }
                        }
                        Hawk.put(Constant.MY_REGISON, list);
                        if (!isFirst) {
                            fragmentList = new ArrayList<>();
                            for (LocationBean bean : mParam1) {
                                fragmentList.add(WeatherFragment.newInstance(bean, ""));
                            }
                            viewPager.setOffscreenPageLimit(15);
                            mainIndexAdapter.updateData(fragmentList);
                            mainIndexAdapter.notifyDataSetChanged();
                            indicatorView.notifyDataChanged();
                            SPUtils.getInstance().put("is_first", true);
                        }
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        selectedCityListAdatper = new SelectedCityListAdatper(R.layout.item_drawer_city_list, data);
                        recyclerView.setAdapter(selectedCityListAdatper);
                        // Drag is always enabled. The edit button only changes how the adapter
                        // shows itself and whether taps are ignored.
                        selectedCityListAdatper.getDraggableModule().setDragEnabled(true);
                        selectedCityListAdatper.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
                            @Override
                            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                                ValueAnimator start = ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245));
                                start.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        holder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                                    }
                                });
                                start.setDuration(300);
                                start.start();
                            }

                            @Override
                            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder1, int pos,
                                                         RecyclerView.ViewHolder viewHolder2, int pos1) {
                                int from = viewHolder1.getAdapterPosition();
                                int to = viewHolder2.getAdapterPosition();
                                Log.d("TAG", "move from: " + from + " to: " + to);
                            }

                            @Override
                            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                                ValueAnimator end = ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE);
                                end.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        holder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                                    }
                                });
                                end.setDuration(300);
                                end.start();
                            }
                        });
                        // Page 0 is the located region, so drawer row n opens page n + 1. This
                        // holds only while mParam1 after index 0 follows the server order. Taps
                        // are ignored in edit mode.
                        selectedCityListAdatper.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                                                    @NonNull View view, int position) {
                                if (selectedCityListAdatper.isEdit()) {
                                    return;
                                }
                                viewPager.setCurrentItem(position + 1);
                                drawer.closeDrawer(layoutLeft);
                            }
                        });
                        isComplete = true;
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    /**
     * 获取权限
     */
    private void getPermission() {
        XXPermissions.with(getActivity())
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            loadingDialog.show();
                            int currentItem = viewPager.getCurrentItem();
                            // getRootView climbs to the top of the view hierarchy, so the capture
                            // covers the whole window, not one page. The pager must have a child
                            // at the current index.
                            final String path = ScreenshotUtil.screenShotView(viewPager.getChildAt(currentItem).getRootView());
                            // The Handler is created on the calling thread. After 500 ms it opens
                            // the share screen with the saved image path and then closes the
                            // loading dialog.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(getContext(), ShareActivity.class);
                                    intent.putExtra("path", path);
                                    LogUtils.e(path);
                                    startActivity(intent);
                                    loadingDialog.dismiss();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.showShort("暂无存储权限，无法获取截图");
                    }
                });
    }

}
