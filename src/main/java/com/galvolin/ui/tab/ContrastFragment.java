/*
 * Compares air-quality readings for three cities. It requests per-city lists keyed by city code,
 * draws them as three spline series in the chart, and fills the bottom list from the same lists.
 * defaultCity holds the three codes, and each city button swaps one code through
 * SearchCityActivity. The tab buttons set type, isMonth and isYear and choose which request to
 * send. Each successful response stores firstData, secondData and thirdData and redraws both views
 * for AQI. After that, the spinner redraws only the chart for another index, the two mirrored
 * radio groups rebuild only the list, and scrolling past layoutTop reveals layoutHide.
 */
package com.galvolin.ui.tab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartView;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAOptionsConstructor;
import com.galvolin.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AALabels;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAXAxis;
import com.galvolin.R;
import com.galvolin.adapter.contrast.ContrastInfoAdapter;
import com.galvolin.base.BaseActivity;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.ContrastBean;
import com.galvolin.bean.HotCityBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.more.activity.ShareActivity;
import com.galvolin.ui.tab.activity.SearchCityActivity;
import com.galvolin.utils.ScreenshotUtil;
import com.galvolin.widget.CustomDecoration;
import com.galvolin.widget.EmptyView;
import com.galvolin.widget.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment registers itself as listener for the spinner, for both radio groups and for the
 * scroll view in onCreateView, so each interface method runs against the same shared fields.
 */
public class ContrastFragment extends LazyLoadFragment implements AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.AAChartView)
    AAChartView AAChartView;

    /**
     * Passed to ContrastInfoAdapter as its last argument. It is "day" after the year tab, a
     * refresh or a city change, "24" after either 24-hour tab, and "week" after the month tab.
     */
    private String type = "day";//动态点击选择day、24、week 3种
    /**
     * Must always hold exactly three comma-separated codes, because both response handlers split
     * it and read indexes 0, 1 and 2. The city callbacks replace one slot and rejoin the three
     * parts.
     */
    private String defaultCity = "140100,140200,140800";
    /**
     * Together with isYear, this picks the x-axis label format in setLineCharData. Both true gives
     * "yy.MM", isMonth alone gives "MM.dd", and neither gives the time after the first space.
     * onCheckedChanged also passes !isMonth to the list adapter as its 24-hour flag.
     */
    private boolean isMonth = true;
    private boolean isYear = false;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_second_title)
    ImageView tvSecondTitle;
    @BindView(R.id.recycler_bottom)
    RecyclerView recyclerBottom;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.smart_contrast)
    SmartRefreshLayout smartContrast;
    @BindView(R.id.tv_half_day)
    TextView tvHalfDay;
    @BindView(R.id.tv_all_day)
    TextView tvAllDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_first_city)
    TextView tvFirstCity;
    @BindView(R.id.tv_second_city)
    TextView tvSecondCity;
    @BindView(R.id.tv_third_city)
    TextView tvThirdCity;
    @BindView(R.id.radio_so2)
    RadioButton radioSo2;
    @BindView(R.id.radio_no2)
    RadioButton radioNo2;
    @BindView(R.id.radio_pm10)
    RadioButton radioPm10;
    @BindView(R.id.radio_pm25)
    RadioButton radioPm25;
    @BindView(R.id.radio_o3)
    RadioButton radioO3;
    @BindView(R.id.radio_co)
    RadioButton radioCo;
    @BindView(R.id.radio_aqi)
    RadioButton radioAqi;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_first_hide)
    TextView tvFirstHide;
    @BindView(R.id.tv_second_hide)
    TextView tvSecondHide;
    @BindView(R.id.tv_third_hide)
    TextView tvThirdHide;
    @BindView(R.id.layout_hide)
    ConstraintLayout layoutHide;
    @BindView(R.id.radio_aqi_hide)
    RadioButton radioAqiHide;
    @BindView(R.id.radio_co_hide)
    RadioButton radioCoHide;
    @BindView(R.id.radio_no2_hide)
    RadioButton radioNo2Hide;
    @BindView(R.id.radio_o3_hide)
    RadioButton radioO3Hide;
    @BindView(R.id.radio_pm10_hide)
    RadioButton radioPm10Hide;
    @BindView(R.id.radio_pm25_hide)
    RadioButton radioPm25Hide;
    @BindView(R.id.radio_so2_hide)
    RadioButton radioSo2Hide;
    @BindView(R.id.radio_group_hide)
    RadioGroup radioGroupHide;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_day_hide)
    TextView tvDayHide;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.layout_top)
    ConstraintLayout layoutTop;
    @BindView(R.id.layout_visible)
    ConstraintLayout layoutVisible;
    /**
     * Rebuilt from scratch on every setLineCharData call, then handed whole to the chart view.
     */
    private AAOptions aaOptions;
    /**
     * Shown while the share screenshot is taken and dismissed when ShareActivity is started.
     */
    private LoadingDialog loadingDialog;


    public ContrastFragment() {
        // Required empty public constructor
    }

    /**
     * The two strings travel in the arguments bundle, which the framework keeps across fragment
     * recreation, rather than in constructor parameters.
     */
    public static ContrastFragment newInstance(String param1, String param2) {
        ContrastFragment fragment = new ContrastFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contrast_one, container, false);
        // Must run before any @BindView field is used, because every line below reads those
        // fields.
        ButterKnife.bind(this, view);
        // Lets ImmersionBar adjust the toolbar for the status bar area.
        ImmersionBar.setTitleBar(this, toolbar);

        loadingDialog = new LoadingDialog(getContext());
        toolbarTitle.setText("对比");
        tvSecondTitle.setImageResource(R.mipmap.home_icon_share);

        recyclerBottom.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerBottom.addItemDecoration(new CustomDecoration(getContext(), OrientationHelper.VERTICAL, R.drawable.line_green, 30));
        EmptyView.setNoData(getContext(), recyclerBottom, true);
        // Only pull-to-refresh is offered; the list never pages.
        smartContrast.setEnableLoadMore(false);

        // A pull returns the screen to the daily view. It resets type, isMonth, the tab selection
        // and the radio labels and checks, then requests daily data. Unlike the year tab, it fills
        // the spinner from contrast_params_zz rather than contrast_params_hour.
        smartContrast.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 初始化信息
                type = "day";
                isMonth = true;
                tvHalfDay.setSelected(false);
                tvAllDay.setSelected(false);
                tvMonth.setSelected(false);
                tvYear.setSelected(true);
                radioAqi.setText("AQI");
                radioAqiHide.setText("AQI");
                radioO3.setText("O3_8h");
                radioO3Hide.setText("O3_8h");
                radioGroup.check(R.id.radio_aqi);
                radioGroupHide.check(R.id.radio_aqi_hide);
                getData(defaultCity, "", "", "day", false);
                allItems = Arrays.asList(getResources().getStringArray(R.array.contrast_params_zz));
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, allItems);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting a new adapter puts the spinner back on its first entry.
                spinner.setAdapter(adapter);
            }
        });

        // Each listener is attached before its group's check call, so the check already goes
        // through onCheckedChanged. That handler stops before building a list adapter, because
        // firstData is still null here.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.radio_aqi);
        radioGroupHide.setOnCheckedChangeListener(this);
        radioGroupHide.check(R.id.radio_aqi_hide);
        // Draws a one-point placeholder so the chart area is not blank before the first response.
        initChart();

        // Marks the daily tab as selected, matching the initial type "day" and isMonth true.
        tvYear.setSelected(true);
        allItems = Arrays.asList(getResources().getStringArray(R.array.contrast_params_hour));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, allItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        // The offset is in pixels and moves the drop-down list down from the spinner.
        spinner.setDropDownVerticalOffset(90);

        // The spinner recreates its selected view when the selection or adapter changes. This
        // listener is never removed, so after a layout pass it restyles a selected view that has
        // no drop-down icon yet to white 14sp text with the icon. Restyling only then keeps it
        // from requesting a new layout pass after every one.
        ViewTreeObserver vto = spinner.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (spinner != null) {
                    TextView view = (TextView) spinner.getSelectedView();
                    // Index 2 of getCompoundDrawables is the right-hand drawable. Its absence
                    // marks a selected view that has not been restyled yet.
                    if (view != null && view.getCompoundDrawables()[2] == null) {
                        view.setTextColor(0xFFFFFFFF);
                        view.setTextSize(14);
                        final Drawable drawable = getContext().getDrawable(R.mipmap.contrast_tab_drop_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        view.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            }
        });

        // onScrollChange uses this to show or hide layoutHide.
        scrollView.setOnScrollChangeListener(this);

        return view;
    }

    @Override
    protected int initLayoutRes() {
        // Returns the same layout that onCreateView inflates.
        return R.layout.fragment_contrast_one;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // Requests daily data for the current three cities with the 24-hour flag off, the same
        // call a refresh or a city change makes.
        getData(defaultCity, "", "", "day", false);
    }

    @Override
    protected void initData() {

    }

    //获取对比数据
    private void getData(String citys, String start_time, String end_time, String type, boolean is24H) {
        RetrofitUtils.getInstance().getApiService().getContrastList(citys, start_time, end_time, type)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<Map<String, List<ContrastBean>>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        smartContrast.finishRefresh();
                    }

                    @Override
                    protected void onSuccess(Map<String, List<ContrastBean>> data) {
                        // The codes come from defaultCity when the response arrives, not from the
                        // citys argument. If a city is swapped while a request is in flight, the
                        // newer codes are used for the lookup.
                        String[] cityCodes = defaultCity.split(",");

                        // Map.get yields null for a code the response does not contain.
                        firstData = data.get(cityCodes[0]);
                        secondData = data.get(cityCodes[1]);
                        thirdData = data.get(cityCodes[2]);
                        //更新chart view数据
                        setLineCharData(firstData, secondData, thirdData, Constant.AQI);

                        // 更新recycler数据
                        recyclerBottom.setLayoutManager(new LinearLayoutManager(getContext()));
                        // ContrastFragment.this.type reaches the field, because this method's own
                        // type parameter shadows it. The adapter therefore gets "day", "24" or
                        // "week", not the request argument, which is "" for 24-hour requests.
                        ContrastInfoAdapter adapter = new ContrastInfoAdapter(R.layout.item_constrast_bottom, firstData, secondData, thirdData, Constant.AQI, is24H, ContrastFragment.this.type);
                        recyclerBottom.setAdapter(adapter);
                        smartContrast.finishRefresh();
                    }
                });
    }

    /**
     * The month tab's request. It uses the two-argument getContrastList overload with only the
     * city codes and type. Its handling matches getData, except that an empty map returns at once.
     */
    private void getWeekData(String citys, String type, boolean is24H) {
        RetrofitUtils.getInstance().getApiService().getContrastList(citys, type)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<Map<String, List<ContrastBean>>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        smartContrast.finishRefresh();
                    }

                    @Override
                    protected void onSuccess(Map<String, List<ContrastBean>> data) {
                        // An empty map leaves the stored lists, chart and list unchanged.
                        if (data.isEmpty()) return;
                        String[] cityCodes = defaultCity.split(",");

                        firstData = data.get(cityCodes[0]);
                        secondData = data.get(cityCodes[1]);
                        thirdData = data.get(cityCodes[2]);
                        //更新chart view数据
                        setLineCharData(firstData, secondData, thirdData, Constant.AQI);

                        // 更新recycler数据
                        recyclerBottom.setLayoutManager(new LinearLayoutManager(getContext()));
                        ContrastInfoAdapter adapter = new ContrastInfoAdapter(R.layout.item_constrast_bottom, firstData, secondData, thirdData, Constant.AQI, is24H, ContrastFragment.this.type);
                        recyclerBottom.setAdapter(adapter);
                        smartContrast.finishRefresh();
                    }
                });
    }

    /**
     * The latest per-city series, in the order of the codes in defaultCity. Both the spinner and
     * the radio handlers read them; only the response handlers assign them, and the tab buttons
     * clear firstData.
     */
    private List<ContrastBean> firstData;
    private List<ContrastBean> secondData;
    private List<ContrastBean> thirdData;
    /**
     * The entries currently backing the spinner; each tab or refresh replaces them with a fresh
     * string-array resource.
     */
    private List<String> allItems;

    /**
     * Every button here first resets both radio groups to AQI. The chart and list built after a
     * reload are drawn for AQI, so the radio state matches them; a city change puts the spinner
     * back on its first entry, which draws AQI, likewise.
     */
    @OnClick({R.id.tv_first_city, R.id.tv_half_day, R.id.tv_month, R.id.tv_all_day, R.id.tv_second_city, R.id.tv_second_title, R.id.tv_third_city, R.id.tv_year})
    public void onViewClicked(View view) {
        // Built for every click but launched only by the three city cases.
        Intent intent = new Intent(getContext(), SearchCityActivity.class);
        radioGroup.check(R.id.radio_aqi);
        radioGroupHide.check(R.id.radio_aqi_hide);
        switch (view.getId()) {
            case R.id.tv_first_city:
                // The callback receives the result code and data from SearchCityActivity. Nothing
                // changes unless the result is RESULT_OK.
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {

                            // The picked city arrives as a serializable HotCityBean under
                            // "hotCity". Its label is shown on the three text views for this slot,
                            // and its value is the code sent to the API.
                            HotCityBean hotCity = (HotCityBean) data.getExtras().getSerializable("hotCity");
                            LogUtils.e(hotCity.getLabel());
                            String city = hotCity.getValue();
                            // Rewrites slot 0 and rejoins the three codes. For example, codes
                            // "a,b,c" with pick "x" become "x,b,c".
                            String[] cityCodes = defaultCity.split(",");
                            cityCodes[0] = city;
                            defaultCity = cityCodes[0] + "," + cityCodes[1] + "," + cityCodes[2];
                            // Series names in the chart are read from tvFirstCity when the chart
                            // is drawn, so the label set below becomes the legend entry.
                            getData(defaultCity, "", "", "day", false);
                            spinner.setSelection(0);

                            tvFirstCity.setText(hotCity.getLabel());
                            tvFirstHide.setText(hotCity.getLabel());
                            tvFirst.setText(hotCity.getLabel());

                            // A city change always reloads the daily view, so the tab selection and
                            // the O3 button's label are reset to match.
                            tvHalfDay.setSelected(false);
                            tvAllDay.setSelected(false);
                            tvMonth.setSelected(false);
                            tvYear.setSelected(true);
                            type = "day";
                            isMonth = true;
                            radioO3.setText("O3_8h");
                            radioO3Hide.setText("O3_8h");
                        }
                    }
                });
                break;
            case R.id.tv_second_city:
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            HotCityBean hotCity = (HotCityBean) data.getExtras().getSerializable("hotCity");
                            LogUtils.e(hotCity.getLabel());
                            tvSecondCity.setText(hotCity.getLabel());

                            String city = hotCity.getValue();
                            String[] cityCodes = defaultCity.split(",");
                            // Same rewrite as the first city, on slot 1.
                            cityCodes[1] = city;
                            defaultCity = cityCodes[0] + "," + cityCodes[1] + "," + cityCodes[2];

                            tvSecond.setText(hotCity.getLabel());
                            tvSecondHide.setText(hotCity.getLabel());
                            getData(defaultCity, "", "", "day", false);
                            spinner.setSelection(0);

                            tvHalfDay.setSelected(false);
                            tvAllDay.setSelected(false);
                            tvMonth.setSelected(false);
                            tvYear.setSelected(true);
                            type = "day";
                            isMonth = true;
                            radioO3.setText("O3_8h");
                            radioO3Hide.setText("O3_8h");
                        }
                    }
                });
                break;
            case R.id.tv_third_city:
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            HotCityBean hotCity = (HotCityBean) data.getExtras().getSerializable("hotCity");
                            LogUtils.e(hotCity.getLabel());
                            tvThirdCity.setText(hotCity.getLabel());

                            String city = hotCity.getValue();
                            String[] cityCodes = defaultCity.split(",");
                            // Same rewrite as the first city, on slot 2.
                            cityCodes[2] = city;
                            defaultCity = cityCodes[0] + "," + cityCodes[1] + "," + cityCodes[2];

                            tvThird.setText(hotCity.getLabel());
                            tvThirdHide.setText(hotCity.getLabel());
                            getData(defaultCity, "", "", "day", false);
                            spinner.setSelection(0);

                            tvHalfDay.setSelected(false);
                            tvAllDay.setSelected(false);
                            tvMonth.setSelected(false);
                            tvYear.setSelected(true);
                            type = "day";
                            isMonth = true;
                            radioO3.setText("O3_8h");
                            radioO3Hide.setText("O3_8h");
                        }
                    }
                });
                break;
            case R.id.tv_second_title:
                // The screenshot is taken right away, from the fragment's whole root view, and its
                // file path goes to ShareActivity as the "path" extra. The start itself waits 500
                // ms while the loading dialog shows.
                loadingDialog.show();
                final String path = ScreenshotUtil.screenShotView(getView());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent1 = new Intent(getContext(), ShareActivity.class);
                        intent1.putExtra("path", path);
                        LogUtils.e(path);
                        startActivity(intent1);
                        loadingDialog.dismiss();
                    }
                }, 500);

                break;
            case R.id.tv_half_day:
                // The 24-hour views label the ozone button "O3" where the daily and month views
                // use "O3_8h". The button text is what onCheckedChanged hands to the list adapter.
                radioO3.setText("O3");
                radioO3Hide.setText("O3");
                // Emptying firstData makes onItemSelected skip redrawing when the new spinner
                // adapter resets the selection. The chart keeps its old contents until the
                // response arrives.
                if (firstData != null) {
                    firstData.clear();
                }
                type = "24";
                // isMonth false makes the x axis show only the time of day, and makes
                // onCheckedChanged pass true as the 24-hour flag.
                isMonth = false;
                isYear = false;
                tvHalfDay.setSelected(true);
                tvAllDay.setSelected(false);
                tvYear.setSelected(false);
                tvMonth.setSelected(false);
                // Sends "24" as the start time with an empty type, and sets the 24-hour flag for
                // the list.
                getData(defaultCity, "24", "", "", true);
                allItems = Arrays.asList(getResources().getStringArray(R.array.contrast_params));
                ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, allItems);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter2);
                break;
            // Sends the same request as the half-day tab. It also restores the AQI button label.
            case R.id.tv_all_day:
                type = "24";

                radioAqi.setText("AQI");
                radioAqiHide.setText("AQI");
                radioO3.setText("O3");
                radioO3Hide.setText("O3");
                if (firstData != null) {
                    firstData.clear();
                }
                isMonth = false;
                isYear = false;
                tvHalfDay.setSelected(false);
                tvAllDay.setSelected(true);
                tvYear.setSelected(false);
                tvMonth.setSelected(false);
                getData(defaultCity, "24", "", "", true);
                allItems = Arrays.asList(getResources().getStringArray(R.array.contrast_params));
                ArrayAdapter<String> adapter3 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, allItems);
                adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter3);
                break;
            case R.id.tv_month:
                // isMonth true gives "MM.dd" labels for the weekly points fetched by getWeekData.
                type = "week";
                radioAqi.setText("AQI");
                radioAqiHide.setText("AQI");
                radioO3.setText("O3_8h");
                radioO3Hide.setText("O3_8h");
                if (firstData != null) {
                    firstData.clear();
                }

                isMonth = true;
                isYear = false;
                tvHalfDay.setSelected(false);
                tvAllDay.setSelected(false);
                tvYear.setSelected(false);
                tvMonth.setSelected(true);
                getWeekData(defaultCity, type, false);
                allItems = Arrays.asList(getResources().getStringArray(R.array.contrast_params_hour));
                ArrayAdapter<String> adapter4 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, allItems);
                adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter4);
                break;
            case R.id.tv_year:
                // The daily view, set up the same way as the initial screen, a refresh or a city
                // change.
                type = "day";
                radioAqi.setText("AQI");
                radioAqiHide.setText("AQI");
                radioO3.setText("O3_8h");
                radioO3Hide.setText("O3_8h");
                if (firstData != null) {
                    firstData.clear();
                }
                isYear = false;
                isMonth = true;
                tvHalfDay.setSelected(false);
                tvAllDay.setSelected(false);
                tvMonth.setSelected(false);
                tvYear.setSelected(true);
                getData(defaultCity, "", "", "day", false);
                allItems = Arrays.asList(getResources().getStringArray(R.array.contrast_params_hour));
                ArrayAdapter<String> adapter6 = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, allItems);
                adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter6);
                break;
        }
    }

    //折线图
    private void setLineCharData(List<ContrastBean> firstData, List<ContrastBean> secondData, List<ContrastBean> thirdData, String index) {

        List<Object> first = new ArrayList<>();
        List<String> x = new ArrayList<>();
        java.lang.Boolean enabled = false;
        for (int i = 0; i < firstData.size(); i++) {
            ContrastBean contrastBean = firstData.get(i);
            String time = contrastBean.getTimePoint();
            String[] timeY = time.split(" ");
            // timePoint is parsed with the pattern "yyyy/MM/dd HH:mm" for the month and year
            // formats.
            Date date = TimeUtils.string2Date(time, "yyyy/MM/dd HH:mm");
            if (isMonth && isYear) {
                x.add(TimeUtils.date2String(date, "yy.MM"));
            } else if (isMonth) {
                x.add(TimeUtils.date2String(date, "MM.dd"));
            } else {
                // The part after the first space, so a point at 13:00 is labelled "13:00".
                x.add(timeY[1]);
            }

            // index picks the reading through getCurrentData; one that matches no constant yields
            // "0", which is drawn as a gap.
            String data = getCurrentData(contrastBean, index);
            if (data == null || data.equals("—")) {
                data = "0";
            }
            if (data.equals("0")) {
                //不能加"0"，这样折线不是断的；
                first.add(null);
            } else {
                first.add(Float.valueOf(data));
            }
        }
        Object[] data1 = first.toArray();
        String[] name = x.toArray(new String[0]);

        List<Object> second = new ArrayList<>();
        for (int i = 0; i < secondData.size(); i++) {
            String data = getCurrentData(secondData.get(i), index);
            if (data == null || data.equals("—")) {
                data = "0";
            }
            if (data.equals("0")) {
                //不能加"0"，这样折线不是断的；
                second.add(null);
            } else {
                second.add(Float.valueOf(data));
            }
        }
        Object[] data2 = second.toArray();

        List<Object> third = new ArrayList<>();
        for (int i = 0; i < thirdData.size(); i++) {
            String data = getCurrentData(thirdData.get(i), index);
            if (data == null || data.equals("—")) {
                data = "0";
            }
            if (data.equals("0")) {
                //不能加"0"，这样折线不是断的；
                third.add(null);
            } else {
                third.add(Float.valueOf(data));
            }
        }
        Object[] data3 = third.toArray();
        AAScrollablePlotArea scrollablePlotArea = new AAScrollablePlotArea().minWidth(1000);
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("spline")
                .title("")
                .subtitle("")
                .backgroundColor("#1B293B")
                .dataLabelsEnabled(enabled).markerRadius(0f)//折线上点的大小
                .borderRadius(0f)
                .yAxisTitle("")
                .yAxisGridLineWidth(0f).markerSymbol("circle").legendEnabled(true)
                .xAxisVisible(true).xAxisReversed(true).xAxisGridLineWidth(0f).yAxisVisible(true)
                .axesTextColor("#FFFFFF")
                .series(new AASeriesElement[]{
                        new AASeriesElement().name(tvFirstCity.getText().toString()).lineWidth(1f).color("#4FE5AD").data(data1)
                        , new AASeriesElement().name(tvSecondCity.getText().toString()).lineWidth(1f).color("#39ACD3").data(data2)
                        , new AASeriesElement().name(tvThirdCity.getText().toString()).lineWidth(1f).color("#FFDE00").data(data3)
                });

        // The axis set here replaces the whole xAxis built from the model, so its categories and
        // reversed flag are what the chart uses. Reversed puts the first category at the
        // right-hand end.
        AAXAxis axis = new AAXAxis().categories(name).labels(new AALabels().style(new AAStyle().color("#FFFFFF"))).reversed(true);
        //竖线
        AACrosshair crosshair = new AACrosshair();
        crosshair.width = (1f);
        crosshair.color = ("#FFFFFF");
        axis.crosshair(crosshair);

        aaOptions = AAOptionsConstructor.configureChartOptions(aaChartModel);
        aaOptions.xAxis = axis;
        //null值处断开折线
        aaOptions.plotOptions.series.connectNulls(enabled);
        aaOptions.plotOptions.series.events = new HashMap<>();
        // Draws from full options rather than the model, so the replaced axis and series settings
        // above take effect.
        AAChartView.aa_drawChartWithChartOptions(aaOptions);
    }

    /**
     * Maps an index label to one field of the bean. AQI and ZZ both read getIndexnum, and O3 and
     * O3H both read getO3. A label that matches no constant returns "0", so in setLineCharData
     * every point for it becomes a gap.
     */
    private String getCurrentData(ContrastBean contrastBean, String index) {
        String data = "0";
        if (Constant.AQI.equals(index) || Constant.ZZ.equals(index)) {
            data = contrastBean.getIndexnum();
        } else if (Constant.PM2P5.equals(index)) {
            data = contrastBean.getPm25();
        } else if (Constant.PM10.equals(index)) {
            data = contrastBean.getPm10();
        } else if (Constant.O3.equals(index) || Constant.O3H.equals(index)) { //O3
            data = contrastBean.getO3();
        } else if (Constant.CO.equals(index)) { //CO
            data = contrastBean.getCo();
        } else if (Constant.SO2.equals(index)) { //SO2
            data = contrastBean.getSo2();
        } else if (Constant.NO2.equals(index)) { //NO2
            data = contrastBean.getNo2();
        }
        return data;
    }

    /**
     * Redraws only the chart, using the selected entry's text as the index; the list keeps its
     * current adapter. Nothing is drawn before the first response, or after a tab button has
     * emptied firstData.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (firstData == null || firstData.isEmpty()) {
            return;
        }
        setLineCharData(firstData, secondData, thirdData, spinner.getSelectedItem().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's text is the index given to the list adapter. So "O3" and "O3_8h"
        // pick different columns even though they are the same button.
        RadioButton rb = group.findViewById(checkedId);
        String selectRb = rb.getText().toString();
        boolean checked = rb.isChecked();
        // Checking one group's button checks its twin in the other group, which calls this method
        // again for that group. The second call stops, because setChecked on a button that is
        // already checked does nothing. One tap therefore rebuilds the list adapter once per
        // group.
        switch (checkedId) {
            case R.id.radio_aqi:
                radioAqiHide.setChecked(checked);
                break;
            case R.id.radio_aqi_hide:
                radioAqi.setChecked(true);
                break;
            case R.id.radio_co:
                radioCoHide.setChecked(true);
                break;
            case R.id.radio_co_hide:
                radioCo.setChecked(true);
                break;
            case R.id.radio_no2:
                radioNo2Hide.setChecked(true);
                break;
            case R.id.radio_no2_hide:
                radioNo2.setChecked(true);
                break;
            case R.id.radio_o3:
                radioO3Hide.setChecked(true);
                break;
            case R.id.radio_o3_hide:
                radioO3.setChecked(true);
                break;
            case R.id.radio_pm10:
                radioPm10Hide.setChecked(true);
                break;
            case R.id.radio_pm10_hide:
                radioPm10.setChecked(true);
                break;
            case R.id.radio_pm25:
                radioPm25Hide.setChecked(true);
                break;
            case R.id.radio_pm25_hide:
                radioPm25.setChecked(true);
                break;
            case R.id.radio_so2:
                radioSo2Hide.setChecked(true);
                break;
            case R.id.radio_so2_hide:
                radioSo2.setChecked(true);
                break;
        }
        // Nothing is built before all three lists have arrived.
        if (null == firstData || null == secondData || null == thirdData) return;
        // Rebuilds only the list; the chart keeps the index chosen in the spinner.
        ContrastInfoAdapter adapter = new ContrastInfoAdapter(R.layout.item_constrast_bottom, firstData, secondData, thirdData, selectRb, !isMonth, type);
        recyclerBottom.setAdapter(adapter);
    }

    /**
     * Draws a single-point placeholder series from a plain chart model. It is replaced by the
     * first setLineCharData call.
     */
    private void initChart() {
        java.lang.Boolean dataLabelsEnabled = false;
        float marker = 0f;

        Object[] data1 = new Object[]{
                0
        };
        AASeriesElement element = new AASeriesElement().name("flag").lineWidth(3f).color("#3FC5CD").data(data1);

        AAChartModel aaChartModel = new AAChartModel()
                .chartType("spline")
                .title("")
                .subtitle("")
                .backgroundColor("#0E1725")
                .dataLabelsEnabled(dataLabelsEnabled).markerRadius(marker)//折线上点的大小
                .yAxisTitle("")
                .yAxisGridLineWidth(0.1f).markerSymbol("circle").legendEnabled(false)
                .borderRadius(0f)
                .xAxisVisible(true).xAxisGridLineWidth(0f).yAxisVisible(true).zoomType("none")
                .series(new AASeriesElement[]{
                        element
                });

        AAChartView.aa_drawChartWithChartModel(aaChartModel);
    }

    /**
     * Shows layoutHide once the scroll offset passes layoutTop's measured height plus 10 pixels.
     * INVISIBLE rather than GONE keeps its layout space when hidden.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LogUtils.e(v.getScaleY() + "  " + scrollY);
        if (scrollY > layoutTop.getMeasuredHeight() + 10) {
            layoutHide.setVisibility(View.VISIBLE);
        } else {
            layoutHide.setVisibility(View.INVISIBLE);
        }
    }
}
