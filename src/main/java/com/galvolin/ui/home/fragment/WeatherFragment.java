/*
 * Shows air quality and weather for one region code on a home page, filling the views from
 * separate network requests. The lazy-load hook and pull-to-refresh both start the AQI, rank and
 * fine-day requests, plus a station list request only for codes beginning with "14". Each callback
 * fills its own views. The station callback fills three lists that the two radio groups later
 * read, sort and display. The top-tab listener records the chosen tab in a field that the metric
 * listener reads. Scroll position, refreshes and the user's own location reading are published on
 * the default EventBus, and a view pager hosts three child pages chosen by text tabs.
 */
package com.galvolin.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galvolin.R;
import com.galvolin.adapter.home.MainIndexAdapter;
import com.galvolin.adapter.weather.FineDayAdapter;
import com.galvolin.adapter.weather.RecyclerSixAdapter;
import com.galvolin.adapter.weather.StationInfoAdapter;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.HomeAQIBean;
import com.galvolin.bean.LocationBean;
import com.galvolin.bean.MyRegionBean;
import com.galvolin.bean.StationDetailBean;
import com.galvolin.bean.weather.FineDayInfoBean;
import com.galvolin.bean.weather.FineDayListBean;
import com.galvolin.bean.weather.RankInfoBean;
import com.galvolin.bean.weather.SixDataBean;
import com.galvolin.constant.Constant;
import com.galvolin.event.LocationEvent;
import com.galvolin.event.RefreshEvent;
import com.galvolin.event.ScrollEvent;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.home.activity.EnvironmentProtectionActivity;
import com.galvolin.ui.home.activity.FineDayCountActivity;
import com.galvolin.utils.LocalUtils;
import com.galvolin.utils.SortStationUtils;
import com.galvolin.widget.CircleViewM;
import com.galvolin.widget.CustomDecoration;
import com.galvolin.widget.EmptyView;
import com.galvolin.widget.LoadingDialog;
import com.galvolin.widget.NotExactlyViewPager;
import com.galvolin.widget.TopScrollView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also listens to the metric radio group, so onCheckedChanged below re-sorts the station list by
 * whichever metric button is checked.
 */
public class WeatherFragment extends LazyLoadFragment implements RadioGroup.OnCheckedChangeListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam2;
    private LocationBean mParam1;
    private boolean nowPosition; // 是否定位到该地址
    /**
     * Copied from the LocationBean in onCreateView. It is passed to every request and child page,
     * and its "14" prefix decides whether the station section, the station request and the report
     * page are available.
     */
    private String adCode;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tip_two)
    TextView tipTwo;
    @BindView(R.id.tip_three)
    TextView tipThree;
    @BindView(R.id.iv_front)
    ImageView ivFront;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.layout_temp)
    LinearLayout layoutTemp;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_fresh)
    ImageView ivFresh;
    @BindView(R.id.smart_home)
    SmartRefreshLayout smartHome;
    @BindView(R.id.scroll_view)
    TopScrollView scrollView;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.circle_m)
    com.galvolin.widget.CircleViewM circleM;
    @BindView(R.id.tv_first_number)
    TextView tvFirstNumber;
    @BindView(R.id.viewpager_child)
    NotExactlyViewPager viewpagerChild;
    @BindView(R.id.tv_child_line)
    TextView tvLine;
    @BindView(R.id.tv_child_calendar)
    TextView tvChildCalendar;
    @BindView(R.id.tv_child_helper)
    TextView tvChildHelper;
    @BindView(R.id.tv_child_report)
    TextView tvChildReport;
    private List<Fragment> fragmentList;
    private MainIndexAdapter mainIndexAdapter;
    @BindView(R.id.recycler_six)
    RecyclerView recyclerSix;
    @BindView(R.id.tv_hour_rank)
    TextView tvHourRank;
    @BindView(R.id.tv_day_rank)
    TextView tvDayRank;
    @BindView(R.id.tv_month_rank)
    TextView tvMonthRank;
    @BindView(R.id.recycler_days)
    RecyclerView recyclerDays;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.recycler_bottom)
    RecyclerView recyclerBottom;
    @BindView(R.id.tab_top)
    RadioGroup tabTop;
    /**
     * Filled by getStationData: stations whose type equals Constant.PROVINCE_VALUE go here, every
     * other station goes to stateStationInfo. Both lists are cleared and refilled on each
     * successful response.
     */
    private List<StationDetailBean> provinceStationInfo = new ArrayList<>();
    private List<StationDetailBean> stateStationInfo = new ArrayList<>();
    /**
     * Holds the response list itself, not a copy, and stays null until the first station response
     * succeeds.
     */
    private List<StationDetailBean> dataAll;
    private int tabFatherPosition;
    /**
     * Id of the top tab, written only by the top-tab listener and read by onCheckedChanged to pick
     * which station list to sort. It is 0 until that listener has run once.
     */
    private int checkedRadioButtonId;
    /**
     * Used only by the AQI request, whose scheduler transformer receives it; the other requests
     * run without it.
     */
    private LoadingDialog dialog;

    public WeatherFragment() {
        // Required empty public constructor
    }

    /**
     * The LocationBean travels through the argument Bundle as a Serializable, and onCreateView
     * reads its ad code, so the fragment must be created here with a non-null location.
     */
    public static WeatherFragment newInstance(LocationBean param1, String param2) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mParam1 stays null, and onCreateView dereferences it, so the arguments
        // set in newInstance are required.
        if (getArguments() != null) {
            mParam1 = (LocationBean) getArguments().getSerializable(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather, container, false);
        // Binding must come first, because every @BindView field is null until this call and all
        // later steps touch those views.
        ButterKnife.bind(this, view);
        dialog = new LoadingDialog(getContext());
        // adCode is set before initChildView because the three child pages are built with it.
        adCode = mParam1.getAdCode();
        nowPosition = mParam1.isNowPosition();
        initAll();
        initChildView();

        tvLine.setSelected(true);
        // A code like "140100" starts with "14" and ends with "00", so the label reads as a Shanxi
        // city ranking; "140105" gets the district ranking label; "110000" gets the national label
        // and hides the station list and both radio groups.
        if (adCode.startsWith("14")) {
            if (adCode.endsWith("00")) {
                tipTwo.setText("山西省地市排名");
            } else {
                tipTwo.setText("山西省区县排名");
            }
            recyclerBottom.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            tabTop.setVisibility(View.VISIBLE);
        } else {
            tipTwo.setText("全国城市排名");
            recyclerBottom.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            tabTop.setVisibility(View.GONE);
        }
        // From here on, checking a metric button calls onCheckedChanged in this class.
        radioGroup.setOnCheckedChangeListener(this);

        smartHome.setEnableLoadMore(false);
        // Refresh repeats the loadData requests and also posts a RefreshEvent for other
        // subscribers. Only the AQI and station callbacks call finishRefresh; the fine-day and
        // rank requests never stop the spinner.
        smartHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                EventBus.getDefault().post(new RefreshEvent());
                getAqi(adCode);
                getFineDay(adCode);
                getRank(adCode);
                if (adCode.startsWith("14")) {
                    getStationData(adCode);
                }
            }
        });
        return view;
    }

    /**
     * Page order is line chart, calendar, helper, matching indexes 0, 1 and 2 used in
     * onViewClicked. An offscreen limit of 3 keeps all three pages alive while switching.
     */
    private void initChildView() {
        fragmentList = new ArrayList<>();
        fragmentList.add(LineChartFragment.newInstance(adCode, ""));
        fragmentList.add(CalenderFragment.newInstance(adCode, ""));
        fragmentList.add(StanderHelperFragment.newInstance(adCode, ""));
        mainIndexAdapter = new MainIndexAdapter(getChildFragmentManager(), fragmentList);
        viewpagerChild.setAdapter(mainIndexAdapter);
        viewpagerChild.setOffscreenPageLimit(3);
        viewpagerChild.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Asks for a new measure and layout pass each time a page is selected.
                viewpagerChild.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 滚动监听
    private void initScroll() {
        // Posts on every scroll. The flag is true only when scrollY is strictly greater than the
        // header image height: with a height of 600, scrollY 650 gives true and scrollY 600 gives
        // false. Height and scrollY are also sent so subscribers can work out their own fractions.
        scrollView.setOnScrollListener(new TopScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int height = ivTop.getHeight();
                ScrollEvent event = new ScrollEvent(scrollY > height);
                event.setHeight(height);
                event.setScrollY(scrollY);
                EventBus.getDefault().post(event);
            }
        });
    }

    private void initAll() {
        // Both listeners are attached during onCreateView, before any request can return and check
        // a tab.
        initScroll();
        initTab();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the child pages and their adapter when the fragment is
        // destroyed.
        fragmentList = null;
        mainIndexAdapter = null;
    }

    // 设置头部tab
    private void initTab() {
        // Runs on every top-tab change, including the programmatic check in getStationData. It
        // resets the metric group to AQI first; if AQI was not already checked, that fires
        // onCheckedChanged with the previously stored tab id, but the adapter set at the end of
        // this listener replaces whatever that call showed.
        tabTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioGroup.check(R.id.radio_aqi);
                recyclerBottom.setLayoutManager(new LinearLayoutManager(getContext()));
                checkedRadioButtonId = tabTop.getCheckedRadioButtonId();
                List<StationDetailBean> chooseList = null;
                // An id that matches none of the three tabs falls to an empty list, so the empty
                // view is shown. The all tab gives the empty view until a station response has set
                // dataAll.
                switch (checkedRadioButtonId) {
                    case R.id.radio_provice:
                        chooseList = provinceStationInfo;
                        break;
                    case R.id.radio_state:
                        chooseList = stateStationInfo;
                        break;
                    case R.id.radio_all:
                        chooseList = dataAll;
                        break;
                    default:
                        chooseList = new ArrayList<>();
                }
                SortStationUtils.sortData(chooseList, Constant.AQI);
                if (chooseList == null || chooseList.size() == 0) {
                    EmptyView.setNoData(getContext(), recyclerBottom, true);
                    return;
                }
                // A new adapter is built on each tab change, always sorted and labelled by AQI to
                // match the metric button reset above.
                StationInfoAdapter mainAdapter = new StationInfoAdapter(R.layout.item_recycler_bottom,
                        chooseList, Constant.AQI);
                recyclerBottom.setAdapter(mainAdapter);
            }
        });
    }

    @Override
    protected int initLayoutRes() {
        // The layout is inflated in onCreateView, which this class overrides.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Lazy-load entry point. It runs the same requests as pull-to-refresh but posts no
     * RefreshEvent. The four requests are independent, so their callbacks can arrive in any order.
     */
    @Override
    protected void loadData() {
        getAqi(adCode);
        getRank(adCode);
        if (adCode.startsWith("14")) {     // 山西省内返回站点数据
            getStationData(adCode);
        }
        getFineDay(adCode);
    }

    @Override
    public boolean isNeedReload() {
        return false;
    }

    /**
     * The only request shown with the loading dialog. Both callbacks stop the refresh spinner, so
     * a failed AQI call still ends the pull gesture.
     */
    private void getAqi(String adCode) {
        RetrofitUtils.getInstance().getApiService().getAqi(adCode)
                .compose(Transformer.switchSchedulers(dialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<HomeAQIBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // The pull-to-refresh spinner is stopped on both failure and success. The
                        // spinner follows this request and, for "14" codes, the station request.
                        smartHome.finishRefresh();
                    }

                    @Override
                    protected void onSuccess(HomeAQIBean data) {
                        smartHome.finishRefresh();
                        if (data == null) {
                            return;
                        }
                        String regionName = data.getRegionName();
                        String indexnum = data.getIndexnum();
                        // The circle receives the raw index text, before the null and "—"
                        // substitution below.
                        circleM.setScore(indexnum);
                        final String timePoint = data.getTimePoint();
                        tvTime.setText("更新：" + timePoint);

                        setSixData(data);
                        String temperature = data.getTemperature();
                        String humidity = data.getHumidity();
                        String windScale = data.getWindScale();
                        data.getWindDirection();
                        String level = LocalUtils.getLevel(data.getQuality());
                        String weather = data.getWeather();
                        // Any weather text containing the rain character is shown as rain,
                        // whatever the exact wording, followed by the quality level from
                        // LocalUtils.
                        if (weather != null && weather.contains("雨")) {
                            tvLevel.setText("雨(" + level + ")");
                        } else {
                            tvLevel.setText(weather + "(" + level + ")");
                        }
                        tvTemp.setText(temperature == null ? "-" : temperature + "℃");
                        tvHumidity.setText(humidity == null ? "-" : humidity + "%");
                        tvWind.setText(windScale == null ? "-" : windScale + "级");

                        String pollutant = data.getPollutant();
                        tvFirstNumber.setText(pollutant);

                        // A missing value or the "—" placeholder becomes "0" so parseDouble gets a
                        // number. That "0" is also what the location event carries.
                        if (indexnum == null || indexnum.equals("—")) {
                            indexnum = "0";
                        }
                        double aqi = Double.parseDouble(indexnum);
                        // Rain always picks the rain header. Otherwise the AQI picks the image: 80
                        // or exactly 100 give the optimal image, 150 or exactly 200 the
                        // mild/moderate one, and 201 or more the severe one.
                        if (weather != null && weather.contains("雨")) {
                            ivTop.setImageResource(R.mipmap.home_top_rain_bg);
                        } else {
                            if (aqi <= 100) {
                                ivTop.setImageResource(R.mipmap.home_top_optimal_bg);
                            } else if (aqi <= 200) {
                                ivTop.setImageResource(R.mipmap.home_top_miild_moderate_bg);
                            } else {
                                ivTop.setImageResource(R.mipmap.home_top_severe_severe_bg);
                            }
                        }

                        // The event is posted only when this page shows the region saved under
                        // Constant.LOCATION. For example, a saved code "140100" matches only the
                        // page built for "140100". Other pages update their own views but post
                        // nothing.
                        LocationBean locationBean = Hawk.get(Constant.LOCATION);
                        if (locationBean != null && StringUtils.equals(locationBean.getAdCode(), adCode)) {
                            MyRegionBean bean = new MyRegionBean();
                            bean.setIndexnum(indexnum);
                            bean.setTimePoint(timePoint);
                            bean.setRegionName(regionName);
                            EventBus.getDefault().post(new LocationEvent(bean));
                        }
                    }
                });
    }

    /**
     * Always six entries in a fixed order, PM2.5, NO2, CO, SO2, PM10, O3, numbered 1 to 6. Each
     * value is passed through as returned, so a pollutant missing from the response is given as
     * null.
     */
    private void setSixData(HomeAQIBean data) {
        List<SixDataBean> list = new ArrayList<>();
        String pm25 = data.getPm25();
        list.add(new SixDataBean("PM2.5", pm25, 1));
        String no2 = data.getNo2();
        list.add(new SixDataBean("NO2", no2, 2));
        String co = data.getCo();
        list.add(new SixDataBean("CO", co, 3));
        String so2 = data.getSo2();
        list.add(new SixDataBean("SO2", so2, 4));
        String pm10 = data.getPm10();
        list.add(new SixDataBean("PM10", pm10, 5));
        String o3 = data.getO3();
        list.add(new SixDataBean("O3", o3, 6));
        initRecyclerSix(list);
    }

    private void initRecyclerSix(List<SixDataBean> list) {
        RecyclerSixAdapter adapter = new RecyclerSixAdapter(R.layout.item_recycler_six, list);
        // With three columns the six entries lay out as two rows. A new adapter and layout manager
        // are set on every response.
        recyclerSix.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerSix.setAdapter(adapter);
    }

    /**
     * Runs only for "14" codes, both on load and on refresh. It stops the refresh spinner on
     * either outcome, and on failure replaces the list with the empty view.
     */
    private void getStationData(String adCode) {
        RetrofitUtils.getInstance().getApiService().getStationInfo(adCode)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<StationDetailBean>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        smartHome.finishRefresh();
                        recyclerBottom.setLayoutManager(new LinearLayoutManager(getContext()));
                        EmptyView.setNoData(getContext(), recyclerBottom, true);
                    }

                    @Override
                    protected void onSuccess(List<StationDetailBean> data) {
                        smartHome.finishRefresh();
                        provinceStationInfo.clear();
                        stateStationInfo.clear();
                        dataAll = data;
                        // A station of any type other than the province value, including a null
                        // type, is counted as state. For example, 5 stations with 2 province ones
                        // give 2 province entries, 3 state entries and 5 in dataAll.
                        for (StationDetailBean bean : data) {
                            String stationType = bean.getStationType();
                            if (Constant.PROVINCE_VALUE.equals(stationType)) {
                                provinceStationInfo.add(bean);
                            } else {
                                stateStationInfo.add(bean);
                            }
                        }
                        // Checking the state tab fires the top-tab listener when state was not
                        // already checked. The code below still builds its own state adapter, so
                        // the list shows state stations sorted by AQI either way.
                        tabTop.check(R.id.radio_state);
                        radioGroup.check(R.id.radio_aqi);
                        recyclerBottom.setLayoutManager(new LinearLayoutManager(getContext()));
                        // Only the state list is tested here, so a response with only province
                        // stations still shows the empty view until the user switches tabs.
                        if (stateStationInfo == null || stateStationInfo.size() == 0) {
                            EmptyView.setNoData(getContext(), recyclerBottom, true);
                            return;
                        }
                        SortStationUtils.sortData(stateStationInfo, Constant.AQI);
                        StationInfoAdapter mainAdapter = new StationInfoAdapter(R.layout.item_recycler_bottom,
                                stateStationInfo, Constant.AQI);
                        // add the divider only once, refreshes reuse the same list
                        if (recyclerBottom.getItemDecorationCount() == 0) {
                            recyclerBottom.addItemDecoration(new CustomDecoration(getContext(),
                                    LinearLayoutManager.VERTICAL, R.drawable.line_gray, 10));
                        }
                        recyclerBottom.setAdapter(mainAdapter);
                    }
                });
    }

    @OnClick({R.id.tv_child_line, R.id.tv_child_calendar, R.id.tv_child_helper, R.id.tv_child_report,
            R.id.iv_fresh})
    public void onViewClicked(View view) {
        // The refresh icon calls autoRefresh, which runs the same OnRefreshListener as a pull, so
        // every request is sent again.
        switch (view.getId()) {
            case R.id.iv_fresh:
                smartHome.autoRefresh();
                break;
            // Each text tab selects itself, clears the other three and moves the pager to its page
            // index. The report tab never changes the selection.
            case R.id.tv_child_line:
                tvLine.setSelected(true);
                tvChildCalendar.setSelected(false);
                tvChildHelper.setSelected(false);
                tvChildReport.setSelected(false);
                viewpagerChild.setCurrentItem(0, true);
                break;
            case R.id.tv_child_calendar:
                tvLine.setSelected(false);
                tvChildCalendar.setSelected(true);
                tvChildHelper.setSelected(false);
                tvChildReport.setSelected(false);
                viewpagerChild.setCurrentItem(1, true);
                break;
            case R.id.tv_child_helper:
                tvLine.setSelected(false);
                tvChildCalendar.setSelected(false);
                tvChildHelper.setSelected(true);
                tvChildReport.setSelected(false);
                viewpagerChild.setCurrentItem(2, true);
                break;
            // The report page opens only for "14" codes and receives the city name and code. Other
            // regions get a short toast saying the feature is not available for this region.
            case R.id.tv_child_report:
                if (adCode.startsWith("14")) {
                    Intent intent = new Intent(getContext(), EnvironmentProtectionActivity.class);
                    intent.putExtra("city", mParam1.getCity());
                    intent.putExtra("code", adCode);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("该地区暂无此功能");
                }
                break;
        }
    }

    /**
     * Builds two cards, month first and year second. Neither callback stops the refresh spinner.
     */
    private void getFineDay(String adCode) {
        RetrofitUtils.getInstance().getApiService().getFineDayInfo(adCode)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<FineDayInfoBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the grid is still given a two-column layout before the empty
                        // view is set.
                        recyclerDays.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        EmptyView.setNoData(getContext(), recyclerDays, true);
                    }

                    @Override
                    protected void onSuccess(FineDayInfoBean data) {
                        FineDayInfoBean.MonthEntity month = data.getMonth();
                        FineDayInfoBean.YearEntity year = data.getYear();
                        List<FineDayListBean> list = new ArrayList<>();
                        list.add(new FineDayListBean(month.getFineDayCom(), month.getPercent(),
                                month.getFineCount(), "本月优良"));
                        list.add(new FineDayListBean(year.getFineDayCom(), year.getPercent(),
                                year.getFineCount(), "本年优良"));
                        recyclerDays.setLayoutManager(new GridLayoutManager(getContext(), 2));
                        FineDayAdapter adapter = new FineDayAdapter(R.layout.item_good_days, list);
                        recyclerDays.setAdapter(adapter);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                Intent intent = new Intent(getContext(), FineDayCountActivity.class);
                                intent.putExtra("city", mParam1.getCity());
                                intent.putExtra("code", adCode);
                                // Position 0 (month) sends type 1 and position 1 (year) sends type
                                // 2 to the fine-day count page.
                                intent.putExtra("type", position + 1);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Shows the hour, day and month rank strings exactly as returned. Failures are ignored, so the
     * previous texts stay on screen.
     */
    private void getRank(String adCode) {
        RetrofitUtils.getInstance().getApiService().getRankInfo(adCode)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<RankInfoBean>() {
                    @Override
                    protected void onSuccess(RankInfoBean data) {
                        String day = data.getDay();
                        String hour = data.getHour();
                        String month = data.getMonth();
                        tvHourRank.setText(hour);
                        tvDayRank.setText(day);
                        tvMonthRank.setText(month);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Sorts by the checked button's own text, for example the AQI button's label, and passes the
     * same text to the adapter as the metric to display.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = radioGroup.findViewById(checkedId);
        String aqiText = button.getText().toString();
        List<StationDetailBean> chooseList = null;
        // Picks the list from the stored top-tab id, not from tabTop directly. While that id is
        // still 0 the default branch gives an empty list and the empty view.
        switch (checkedRadioButtonId) {
            case R.id.radio_provice:
                chooseList = provinceStationInfo;
                break;
            case R.id.radio_state:
                chooseList = stateStationInfo;
                break;
            case R.id.radio_all:
                chooseList = dataAll;
                break;
            default:
                chooseList = new ArrayList<>();
        }
        SortStationUtils.sortData(chooseList, aqiText);
        if (chooseList == null || chooseList.size() == 0) {
            EmptyView.setNoData(getContext(), recyclerBottom, true);
            return;
        }
        StationInfoAdapter adapter = new StationInfoAdapter(R.layout.item_recycler_bottom, chooseList, aqiText);
        recyclerBottom.setAdapter(adapter);
    }
}
