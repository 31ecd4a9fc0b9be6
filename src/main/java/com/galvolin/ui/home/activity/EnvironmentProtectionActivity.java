/*
 * Displays a city's air-quality report: day counts per quality grade, days per main pollutant, six
 * pollutant shares for the month or the year, the current value against last month and last year,
 * a ranking bar chart, a monthly PM2.5 comparison, and a regional trend. setUpContentView reads
 * the city code from the launching intent and loads the colours. setUpData then starts seven
 * independent requests, one per panel. Each request's success callback turns its response into
 * lists or arrays and fills only its own views. The year and month tabs re-request only the
 * six-pollutant panel, and the share button screenshots the scroll view and opens a share page.
 */
package com.galvolin.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartView;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAOptionsConstructor;
import com.galvolin.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AALabels;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AATitle;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAXAxis;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAYAxis;
import com.galvolin.AAChartCoreLib.AATools.AAGradientColor;
import com.galvolin.AAChartCoreLib.AATools.AALinearGradientDirection;
import com.galvolin.R;
import com.galvolin.adapter.weather.FindDayCountAdapter;
import com.galvolin.adapter.weather.PollutantCountAdapter;
import com.galvolin.base.BaseActivity;
import com.galvolin.bean.FindDayCountBean;
import com.galvolin.bean.PM25RankBean;
import com.galvolin.bean.PieDataEntity;
import com.galvolin.bean.RegionRankBean;
import com.galvolin.bean.weather.AirCountBean;
import com.galvolin.bean.weather.CityIndexDataBean;
import com.galvolin.bean.weather.CurrentMonthDataBean;
import com.galvolin.bean.weather.MainPollutantBean;
import com.galvolin.bean.weather.SixPercentBean;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.more.activity.ShareActivity;
import com.galvolin.utils.ScreenshotUtil;
import com.galvolin.widget.DoubleCircleView;
import com.galvolin.widget.PieChart;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every panel is filled by its own asynchronous callback, so the panels can appear in any order.
 * Every onError override is empty, so a failed request leaves its panel as it was laid out.
 */
public class EnvironmentProtectionActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Although it is named like a title, this is an ImageView. setUpContentView gives it the share
     * icon, and tapping it starts the screenshot-and-share flow in onViewClicked.
     */
    @BindView(R.id.tv_second_title)
    ImageView tvSecondTitle;
    /**
     * The whole scrollable report. Its content is captured as the screenshot handed to the share
     * page.
     */
    @BindView(R.id.nest_scroll)
    NestedScrollView nestScroll;

    /**
     * Three ring pies: grade-day counts (getAirData), main-pollutant day counts
     * (getPollutantData), and month or year pollutant shares with the composite index in the
     * centre (getSixData).
     */
    @BindView(R.id.pie_air)
    PieChart pieAir;
    @BindView(R.id.pie_pollutant)
    PieChart piePollutant;
    @BindView(R.id.pie_six)
    PieChart pieSix;

    /**
     * Each six-column grid sits under the pie of the same topic. recyclerSix belongs with pieAir,
     * recyclerPollutant with piePollutant, and recyclerMonthYear with pieSix.
     */
    @BindView(R.id.recycler_six)
    RecyclerView recyclerSix;
    @BindView(R.id.recycler_pollutant)
    RecyclerView recyclerPollutant;
    @BindView(R.id.recycler_month_year)
    RecyclerView recyclerMonthYear;

    /**
     * chartMonth shows the two-year PM2.5 comparison, chartRank the regional trend, and roundChart
     * the city ranking bar chart.
     */
    @BindView(R.id.chart_month)
    AAChartView chartMonth;
    @BindView(R.id.chart_rank)
    AAChartView chartRank;
    @BindView(R.id.round_chart)
    AAChartView roundChart;

    /**
     * Two-ring comparison views. circleYear compares against the same month last year, and
     * circleMonth compares against last month.
     */
    @BindView(R.id.circle_year)
    DoubleCircleView circleYear;
    @BindView(R.id.circle_month)
    DoubleCircleView circleMonth;


    /**
     * City code from the launching intent's "code" extra. Every request in setUpData and both tab
     * taps pass it to the API.
     */
    private String code;
    /**
     * Colours for the six air-quality grades, resolved once in init. The pie slices and grid cells
     * of getAirData use them.
     */
    private int colorFine;
    private int colorGood;
    private int colorMild;
    private int colorModerate;
    private int colorSevere;
    private int colorSerious;

    /**
     * Colours for the six pollutants, shared by getPollutantData and getSixData so that the same
     * pollutant has the same colour in both panels.
     */
    private int colorPm25;
    private int colorPm10;
    private int colorSo2;
    private int colorCo;
    private int colorNo2;
    private int colorO3;

    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Formats x-axis categories as year-month in getMonthData and getRankData.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Holds the options most recently built by getMonthData or getRankData, whichever callback ran
     * last. Each callback draws its chart from the object it has just built, so the overwrite does
     * not mix the two charts.
     */
    private AAOptions aaOptions;
    /**
     * tvYear and tvMonth act as a two-way tab. Their selected state decides which getSixData
     * response is allowed to draw.
     */
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * ButterKnife.bind must run before any bound view is touched here or in the callbacks.
     * ImmersionBar.setTitleBar lays the toolbar out under the status bar.
     */
    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_environment_protection);
        ButterKnife.bind(this);
        ImmersionBar.setTitleBar(this, toolbar);

        Date now = new Date();
        // The header shows the previous calendar month, not the current one, because getMonthAgo
        // steps the date back one month.
        String monthAgo = getMonthAgo(now);

        // Colours must be resolved before setUpData runs, because every success callback reads
        // these fields.
        init();
        Bundle extras = getIntent().getExtras();
        // The extras bundle is expected to carry both "code" and "city". The code is stored for
        // setUpData, and the city appears only in the header text.
        code = extras.getString("code");
        String city = extras.getString("city");
        // Month starts selected to match the "month" request in setUpData. The check in getSixData
        // compares against this state, so the first response is accepted.
        tvMonth.setSelected(true);
        tvTime.setText(city + "  " + monthAgo);
        tvSecondTitle.setImageResource(R.mipmap.home_icon_share);
    }

    /**
     * Depends on code having been set in setUpContentView. The seven calls do not depend on each
     * other, and their responses may arrive in any order.
     */
    @Override
    protected void setUpData() {
        getPollutantData(code);

        getAirData(code);

        getSixData(code, "month");

        getCurrentData(code);

        getCityData(code);

        getMonthData(code);

        getRankData(code);
    }

    /**
     * Returns the month before nowDate in the year-month pattern shown in the header.
     */
    public static String getMonthAgo(Date nowDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        Calendar c = Calendar.getInstance();
        c.setTime(nowDate);
        // Calendar.add rolls the year back when needed, so a date in January yields December of
        // the previous year.
        c.add(Calendar.MONTH, -1);
        return sdf.format(c.getTime());
    }

    /**
     * Looks up every colour once through ContextCompat, so the callbacks reuse plain ints instead
     * of resolving resources on each response.
     */
    private void init() {
        colorFine = ContextCompat.getColor(getContext(), R.color.color_fine);
        colorGood = ContextCompat.getColor(getContext(), R.color.color_good);
        colorMild = ContextCompat.getColor(getContext(), R.color.color_mild);
        colorModerate = ContextCompat.getColor(getContext(), R.color.color_moderate);
        colorSevere = ContextCompat.getColor(getContext(), R.color.color_severe);
        colorSerious = ContextCompat.getColor(getContext(), R.color.color_serious);

        colorPm25 = ContextCompat.getColor(getContext(), R.color.color_pm25);
        colorPm10 = ContextCompat.getColor(getContext(), R.color.color_pm10);
        colorSo2 = ContextCompat.getColor(getContext(), R.color.color_so2);
        colorCo = ContextCompat.getColor(getContext(), R.color.color_co);
        colorNo2 = ContextCompat.getColor(getContext(), R.color.color_no2);
        colorO3 = ContextCompat.getColor(getContext(), R.color.color_o3);
    }

    /**
     * One handler for the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_second_title, R.id.tv_year, R.id.tv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_second_title:

                // The screenshot is taken at the moment of the tap, so it shows the page as it is
                // then. The 500 ms delay only postpones opening the share page.
                final String bitmapByView = ScreenshotUtil.getBitmapByView(getContext(), nestScroll);
                // 延迟500毫秒跳转到分享页面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ShareActivity receives the value returned by getBitmapByView under the
                        // "path" extra.
                        Intent intent = new Intent(getContext(), ShareActivity.class);
                        intent.putExtra("path", bitmapByView);
                        startActivity(intent);
                    }
                }, 500);

                break;
            // The selected state changes before the request, so the tab updates immediately. Every
            // tap issues a new "year" or "month" request for the pie and grid; an answer for the tab
            // no longer selected is dropped.
            case R.id.tv_year:
                tvYear.setSelected(true);
                tvMonth.setSelected(false);
                getSixData(code, "year");
                break;
            case R.id.tv_month:
                tvYear.setSelected(false);
                tvMonth.setSelected(true);
                getSixData(code, "month");
                break;
        }
    }

    /**
     * 空气质量天数分布
     *
     * @param code 城市编码
     */
    private void getAirData(String code) {
        // Requests the number of days in each air-quality grade for the city.
        RetrofitUtils.getInstance().getApiService().getAirCount(code)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<AirCountBean>() {
                    @Override
                    protected void onSuccess(AirCountBean data) {
                        // dayList always receives all six grades, including zeros, so the
                        // six-column grid is always complete. list receives only the non-zero
                        // grades, so the pie never draws an empty slice.
                        List<PieDataEntity> list = new ArrayList<>();
                        List<FindDayCountBean> dayList = new ArrayList<>();
                        // Example: counts 20, 8, 2, 0, 0, 0 give six grid cells but only three
                        // slices, labelled "优:20天", "良:8天" and "轻度:2天".
                        int fine = data.getI();
                        dayList.add(new FindDayCountBean("" + fine, "优", colorFine));
                        if (fine != 0) {
                            list.add(new PieDataEntity("优:" + fine + "天", fine, colorFine));
                        }
                        int good = data.getIi();
                        dayList.add(new FindDayCountBean("" + good, "良", colorGood));
                        if (good != 0) {
                            list.add(new PieDataEntity("良:" + good + "天", good, colorGood));
                        }
                        int mild = data.getIii();
                        dayList.add(new FindDayCountBean("" + mild, "轻度", colorMild));
                        if (mild != 0) {
                            list.add(new PieDataEntity("轻度:" + mild + "天", mild, colorMild));
                        }
                        int moderate = data.getIv();
                        dayList.add(new FindDayCountBean("" + moderate, "中度", colorModerate));
                        if (moderate != 0) {
                            list.add(new PieDataEntity("中度:" + moderate + "天", moderate, colorModerate));
                        }
                        int severe = data.getV();
                        dayList.add(new FindDayCountBean("" + severe, "重度", colorSevere));
                        if (severe != 0) {
                            list.add(new PieDataEntity("重度:" + severe + "天", severe, colorSevere));
                        }
                        int serious = data.getVi();
                        dayList.add(new FindDayCountBean("" + serious, "严重", colorSerious));
                        if (serious != 0) {
                            list.add(new PieDataEntity("严重:" + serious + "天", serious, colorSerious));
                        }
                        // A span count of 6 puts all six day-count cells on one row.
                        recyclerSix.setLayoutManager(new GridLayoutManager(getContext(), 6));
                        FindDayCountAdapter adapter = new FindDayCountAdapter(R.layout.item_layout_day_count, dayList);
                        recyclerSix.setAdapter(adapter);
                        // The pie is drawn as a ring with centre text. Its data is set before
                        // startAnimation(1000) is called.
                        pieAir.setHollow(true);
                        pieAir.setShowMiddleText(true);
                        pieAir.setDataList(list);
                        pieAir.startAnimation(1000);
                    }

                    // Failures are ignored, so the grid and the pie stay empty.
                    @Override
                    protected void onError(String errorMsg) {
                    }
                });
    }

    /**
     * 主要污染物天数分布
     *
     * @param code 城市编码
     */
    private void getPollutantData(String code) {
        // Requests, for each main pollutant, how many days it was dominant, and fills piePollutant
        // and its grid.
        RetrofitUtils.getInstance().getApiService().getPollutantPercent(code)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<MainPollutantBean>() {
                    @Override
                    protected void onSuccess(MainPollutantBean data) {
                        // Uses the same split as getAirData: all six pollutants go into the grid,
                        // and only non-zero counts become pie slices. Here the slice labels are
                        // the pollutant names without a day count.
                        List<PieDataEntity> list = new ArrayList<>();
                        List<FindDayCountBean> dayList = new ArrayList<>();

                        int pm25 = data.getPm25();
                        dayList.add(new FindDayCountBean("" + pm25, "PM25", colorPm25));
                        if (pm25 != 0) {
                            list.add(new PieDataEntity("PM25", pm25, colorPm25));
                        }
                        int pm10 = data.getPm10();
                        dayList.add(new FindDayCountBean("" + pm10, "PM10", colorPm10));
                        if (pm10 != 0) {
                            list.add(new PieDataEntity("PM10", pm10, colorPm10));
                        }
                        int so2 = data.getSo2();
                        dayList.add(new FindDayCountBean("" + so2, "SO2", colorSo2));
                        if (so2 != 0) {
                            list.add(new PieDataEntity("SO2", so2, colorSo2));
                        }
                        int no2 = data.getNo2();
                        dayList.add(new FindDayCountBean("" + no2, "NO2", colorNo2));
                        if (no2 != 0) {
                            list.add(new PieDataEntity("NO2", no2, colorNo2));
                        }
                        int co = data.getCo();
                        dayList.add(new FindDayCountBean("" + co, "CO", colorCo));
                        if (co != 0) {
                            list.add(new PieDataEntity("CO", co, colorCo));
                        }

                        int o3 = data.getO3();
                        // The ozone entry is labelled "O3_8h" in both the grid and the pie.
                        dayList.add(new FindDayCountBean("" + o3, "O3_8h", colorO3));
                        if (o3 != 0) {
                            list.add(new PieDataEntity("O3_8h", o3, colorO3));
                        }

                        // Uses the same adapter and cell layout as the grade grid, with six
                        // columns.
                        recyclerPollutant.setLayoutManager(new GridLayoutManager(getContext(), 6));
                        FindDayCountAdapter adapter = new FindDayCountAdapter(R.layout.item_layout_day_count, dayList);
                        recyclerPollutant.setAdapter(adapter);
                        piePollutant.setHollow(true);
                        piePollutant.setShowMiddleText(true);
                        piePollutant.setDataList(list);
                        piePollutant.startAnimation(1000);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 六参数饼图
     *
     * @param code 城市编码
     * @param date 月份或年
     */
    private void getSixData(String code, String date) {
        // Fetches pollutant shares for the period in date: "month" from setUpData and the month
        // tab, or "year" from the year tab. The response fills pieSix, its centre text and
        // recyclerMonthYear.
        RetrofitUtils.getInstance().getApiService().getSixPercent(code, date)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<SixPercentBean>() {
                    @Override
                    protected void onSuccess(SixPercentBean data) {
                        // Trace of the check: the year tab is tapped, then the month tab, and the
                        // year response arrives last. isSelected() is false and
                        // "year".equals(date) is true, so they differ and the response returns
                        // without drawing. The month response gives false and false, so it draws.
                        if (tvYear.isSelected() != "year".equals(date)) {
                            return;
                        }
                        List<PieDataEntity> list = new ArrayList<>();
                        List<FindDayCountBean> dayList = new ArrayList<>();

                        // Values arrive as strings. The grid shows the string itself, while the
                        // pie parses it with Float.parseFloat.
                        String pm25 = data.getPm25();
                        dayList.add(new FindDayCountBean(pm25, "PM25", colorPm25));
                        // Only the exact text "0" is left out of the pie. Any other spelling of
                        // zero still becomes a slice.
                        if (!StringUtils.equals("0", pm25)) {
                            list.add(new PieDataEntity("PM25", Float.parseFloat(pm25), colorPm25));
                        }
                        String pm10 = data.getPm10();
                        dayList.add(new FindDayCountBean(pm10, "PM10", colorPm10));
                        if (!StringUtils.equals("0", pm10)) {
                            list.add(new PieDataEntity("PM10", Float.parseFloat(pm10), colorPm10));
                        }
                        String so2 = data.getSo2();
                        dayList.add(new FindDayCountBean(so2, "SO2", colorSo2));
                        if (!StringUtils.equals("0", so2)) {
                            list.add(new PieDataEntity("SO2", Float.parseFloat(so2), colorSo2));
                        }
                        String no2 = data.getNo2();
                        dayList.add(new FindDayCountBean(no2, "NO2", colorNo2));
                        if (!StringUtils.equals("0", no2)) {
                            list.add(new PieDataEntity("NO2", Float.parseFloat(no2), colorNo2));
                        }
                        String co = data.getCo();
                        dayList.add(new FindDayCountBean(co, "CO", colorCo));
                        if (!StringUtils.equals("0", co)) {
                            list.add(new PieDataEntity("CO", Float.parseFloat(co), colorCo));
                        }
                        String o3 = data.getO3();
                        // The grid label is "O3_8h" but the pie slice is labelled "O3", unlike
                        // getPollutantData, which uses "O3_8h" for both.
                        dayList.add(new FindDayCountBean("" + o3, "O3_8h", colorO3));
                        if (!StringUtils.equals("0", o3)) {
                            list.add(new PieDataEntity("O3", Float.parseFloat(o3), colorO3));
                        }

                        // Unlike the other two grids, this one uses PollutantCountAdapter, though
                        // with the same cell layout.
                        recyclerMonthYear.setLayoutManager(new GridLayoutManager(getContext(), 6));
                        PollutantCountAdapter adapter = new PollutantCountAdapter(R.layout.item_layout_day_count, dayList);
                        recyclerMonthYear.setAdapter(adapter);

                        // The composite index is passed to the pie center text unchanged; the
                        // comparison value is the decrease, so a negative one is shown as an
                        // increase without its sign.
                        String composite = data.getComprehensiveIndex();
                        String ir = data.getCom();
                        // Example: a comparison of "-3.5" gives up = true, so the bottom text
                        // reads "同比增加" and the displayed increase is "3.5". A value of "2.1" is
                        // shown as a decrease of "2.1", and a null value counts as not up.
                        boolean up = ir != null && ir.startsWith("-");
                        pieSix.setHasLastText(false);
                        pieSix.setTopText("综合指数：");
                        pieSix.setTotalCount(composite);
                        pieSix.setBottomText(up ? "同比增加" : "同比减少");
                        // setHasLastText(false) and the top, total and bottom texts are set before
                        // the data and animation, so the centre text is ready when the ring is
                        // drawn.
                        pieSix.setIncrease(up ? ir.substring(1) : ir);
                        pieSix.setHollow(true);
                        pieSix.setShowMiddleText(true);
                        pieSix.setDataList(list);
                        pieSix.startAnimation(1000);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 同比环比对比圆圈
     *
     * @param code 城市编码
     */
    private void getCurrentData(String code) {
        // Fetches the current month's value together with last month's and the same month last
        // year, and fills both comparison circles.
        RetrofitUtils.getInstance().getApiService().getCurrentMonthPercent(code)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CurrentMonthDataBean>() {
                    @Override
                    protected void onSuccess(CurrentMonthDataBean data) {
                        String lastMonth = data.getLastMonth();
                        String lastYearMonth = data.getLastYearMonth();
                        String month = data.getMonth();

                        // The three values arrive as strings and must parse as doubles. With month
                        // "4.2" and lastYearMonth "5.0", contrast1 is -0.8 and yearMonth1 is 0.8 / 5.0
                        // = 0.16.
                        double currentData = Double.parseDouble(month);
                        // perData is last month's value and feeds circleMonth. perYearData is last
                        // year's same month and feeds circleYear.
                        double perData = Double.parseDouble(lastMonth);
                        double perYearData = Double.parseDouble(lastYearMonth);

                        // The sign of the difference goes to setUp and its zero test to setZero.
                        // Only the absolute size goes into the percentage.
                        double contrast1 = currentData - perYearData;
                        double yearMonth1 = Math.abs(contrast1) / perYearData;

                        // The percent format uses the default locale with at most two decimals, so
                        // a ratio of 0.1234 is shown as "12.34%".
                        NumberFormat nf = NumberFormat.getPercentInstance();
                        nf.setMaximumFractionDigits(2);

                        // Arc sizes are twelve times the value, truncated by the int cast: 4.2
                        // gives 50 (from 50.4). circleYear puts last year's value outside and the
                        // current value inside. circleMonth below does the opposite.
                        circleYear.setOutPercent((int) (12 * perYearData));
                        // The current value's arc, inner here. circleMonth below places the
                        // current value on the outer ring.
                        circleYear.setInnerPercent((int) (12 * currentData));
                        // setZero receives an exact double comparison, so it is true only when the
                        // two parsed values are identical.
                        circleYear.setZero(contrast1 == 0);
                        circleYear.setUp(currentData > perYearData);
                        circleYear.setCurrentMonthText("本月" + month);
                        circleYear.setPerMonthText("同期" + lastYearMonth);
                        // Example: 0.16 is formatted as "16%" and passed to the circle as text.
                        String format = nf.format(yearMonth1);
                        circleYear.setContrastPercent(format);

                        // circleMonth compares the current month against lastMonth, while
                        // circleYear above uses lastYearMonth. The ratio is computed the same way.
                        double contrast = currentData - perData;
                        // Example: month "4.2" and lastMonth "3.5" give contrast 0.7 and a ratio
                        // of 0.2, shown as "20%" with setUp(true).
                        double yearMonth = Math.abs(contrast) / perData;

                        // The arcs use the same twelve-times truncation as circleYear: 4.2 gives
                        // 50 outer and 3.5 gives 42 inner.
                        circleMonth.setOutPercent((int) (12 * currentData));
                        circleMonth.setInnerPercent((int) (12 * perData));
                        // Both circles show the label "同期" for the comparison value, though
                        // circleMonth's is last month's value.
                        circleMonth.setUp(currentData > perData);
                        circleMonth.setZero(contrast == 0);
                        circleMonth.setCurrentMonthText("本月" + month);
                        circleMonth.setPerMonthText("同期" + lastMonth);
                        String formatMonth = nf.format(yearMonth);
                        circleMonth.setContrastPercent(formatMonth);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 默认城市排名
     *
     * @param code 城市编码
     */
    private void getCityData(String code) {
        // Requests the ranking list for the default cities and draws it as a horizontal bar chart
        // in roundChart.
        RetrofitUtils.getInstance().getApiService().getDefaultCityData(code)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<CityIndexDataBean>>() {
                    @Override
                    protected void onSuccess(List<CityIndexDataBean> data) {
                        // Each row is a [name, value] pair.
                        Object[][] content = new Object[data.size()][2];//  分配空间,分配内存
                        // The name becomes the bar's category label, and the value is parsed to a
                        // float for the bar length. The list order is kept as received.
                        for (int i = 0; i < data.size(); i++) {
                            CityIndexDataBean bean = data.get(i);
                            String name = bean.getName();
                            bean.getRank();
                            String value = bean.getValue();
                            content[i][0] = name;
                            content[i][1] = Float.parseFloat(value);
                        }

                        // Y-axis settings: no grid lines, integer-only ticks, an empty title and
                        // white labels. The chart model below hides this axis.
                        AAYAxis aayAxis = new AAYAxis()
                                .gridLineWidth(0f)
                                .allowDecimals(false)
                                .lineWidth(0f)
                                .title(new AATitle().text(""))
                                .labels(new AALabels()
                                        .style(new AAStyle()
                                                .color("#FFFFFF")))
                                .lineWidth(1f);

                        // The "category" type makes the x axis use each row's name as its label
                        // instead of a number.
                        AAXAxis aaxAxis = new AAXAxis()
                                .gridLineWidth(0f)
                                .lineWidth(0f)
                                .gridLineWidth(0f)
                                .labels(new AALabels()
                                        .style(new AAStyle()
                                                .color("#FFFFFF")))
                                .type("category");

                        // A single series named "排名" holds every [name, value] row.
                        AASeriesElement aaSeriesElement = new AASeriesElement()
                                .name("排名")
                                .data(content);


                        // The model produces the base options: gradient bars with rounded corners,
                        // no legend, no data labels and zooming off. The tooltip, both axes and
                        // the series are then set on the resulting options object.
                        AAOptions aaOptions2 = AAOptionsConstructor.configureChartOptions(new AAChartModel()
                                .chartType("bar")
                                .title("")
                                .subtitle("")
                                .backgroundColor("#1D4963")
                                .dataLabelsEnabled(false)
                                .markerRadius(0f)
                                .yAxisTitle("")
                                .colorsTheme(new Object[]{"#6CEAC9", "#40C5CD"})
                                .gradientColorEnable(true)
                                .yAxisGridLineWidth(0f)
                                .legendEnabled(false)
                                .borderRadius(5.0f)
                                .xAxisVisible(false)
                                .xAxisReversed(false)
                                .yAxisLineWidth(0f)
                                .yAxisVisible(false)
                                .axesTextColor("#FFFFFF")
                                .zoomType("none")

                                .series(new AASeriesElement[]{aaSeriesElement}))

                                .tooltip(new AATooltip()
                                        .useHTML(true)
                                        .headerFormat("<b>{point.key}</b><br>")
                                        .pointFormat("<b>综合指数：{point.y}</b>")
                                        .valueDecimals(2))
                                .yAxis(aayAxis)
                                .xAxis(aaxAxis)
                                .series(new AASeriesElement[]{aaSeriesElement});
                        // The tooltip shows the city name in bold above its value with two
                        // decimals, so a value of 3.456 reads "综合指数：3.46".
                        roundChart.aa_drawChartWithChartOptions(aaOptions2);
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 今年与去年PM2.5逐月对比
     *
     * @param code 城市编码
     */
    private void getMonthData(String code) {
        // Requests monthly PM2.5 for last year and this year and draws both as area curves in
        // chartMonth.
        RetrofitUtils.getInstance().getApiService().getPmCompare(code)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<PM25RankBean>() {
                    @Override
                    protected void onSuccess(PM25RankBean data) {
                        // Only lastYear supplies the month labels. This year's values are matched
                        // to those labels by position.
                        List<PM25RankBean.LastYearEntity> lastYear = data.getLastYear();
                        List<PM25RankBean.YearEntity> year = data.getYear();

                        AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom, "#00FF00", "#00000000");
                        AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom, "#00FFFF", "#00000000");

                        List<Float> pm25 = new ArrayList<>();
                        List<String> time = new ArrayList<>();
                        // Each entry contributes one year-month label and one value, so the two
                        // lists stay the same length.
                        for (int i = 0; i < lastYear.size(); i++) {
                            PM25RankBean.LastYearEntity entity = lastYear.get(i);
                            // The offset passed is zero, so the time point is formatted as-is into
                            // a year-month label.
                            time.add(TimeUtils.getString(entity.getTimePoint(), dateFormat, 0, 86400000));

                            String pm251 = entity.getPm25();
                            // A missing value or the placeholder "—" is plotted as 0, which keeps
                            // the curve continuous instead of failing in Float.valueOf.
                            if (pm251 == null || pm251.equals("—")) {
                                pm251 = "0";
                            }
                            pm25.add(Float.valueOf(pm251));

                        }

                        // Converts the values to an Object array, which is the type the series
                        // data setter takes.
                        Object[] pm25ArrayRemovingDuplicates = pm25.toArray(new Object[0]);
                        String[] categories = time.toArray(new String[0]);


                        // Builds this year's values with the same null and "—" handling, but adds
                        // no labels.
                        List<Float> pm251 = new ArrayList<>();
                        for (int i = 0; i < year.size(); i++) {
                            String pm = year.get(i).getPm25();
                            if (pm == null || pm.equals("—")) {
                                pm = "0";
                            }
                            pm251.add(Float.valueOf(pm));
                        }

                        Object[] pm25ArrayRemovingDuplicates1 = pm251.toArray(new Object[0]);

                        AAMarker marker = new AAMarker();
                        marker.radius = 0f;

                        // Last year is drawn in cyan and this year in green, both with 4-pixel
                        // lines and 30% fill. Markers have radius 0, so only the curves are
                        // visible.
                        AAChartModel aaChartModel = new AAChartModel()
                                .chartType("areaspline")
                                .title("")
                                .subtitle("")
                                .categories(categories)
                                .backgroundColor("#1D4963")
                                .dataLabelsEnabled(false)
                                .markerRadius(0f)
                                .yAxisTitle("")
                                .yAxisGridLineWidth(0f)
                                .markerSymbol("circle")
                                .legendEnabled(false)
                                .borderRadius(0f)
                                .xAxisVisible(true)
                                .xAxisReversed(false)
                                .xAxisGridLineWidth(0f)
                                .yAxisVisible(true)
                                .axesTextColor("#FFFFFF")
                                .zoomType("none")
                                .series(new AASeriesElement[]{
                                        new AASeriesElement().name("去年").lineWidth(4f).fillOpacity(0.3f).color("#00FFFF").data(pm25ArrayRemovingDuplicates),
                                        new AASeriesElement().name("今年").fillOpacity(0.3f).lineWidth(4f).color("#00FF00").data(pm25ArrayRemovingDuplicates1)
                                });


                        // Replaces the model's x axis with white labels over the same categories
                        // and a 20-pixel crosshair that highlights the hovered month.
                        AAXAxis xAxis = new AAXAxis();
                        xAxis.labels(new AALabels().style(new AAStyle().color("#FFFFFF"))).categories(categories);

                        AACrosshair aaCrosshair = new AACrosshair();
                        aaCrosshair.width = 20f;
                        xAxis.crosshair(aaCrosshair);

                        // The axis is assigned after configureChartOptions, so it takes the place
                        // of the axis the model produced.
                        aaOptions = AAOptionsConstructor.configureChartOptions(aaChartModel);
                        aaOptions.xAxis = xAxis;
                        chartMonth.aa_drawChartWithChartOptions(aaOptions);

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * 地区比较
     *
     * @param code 城市编码
     */
    private void getRankData(String code) {
        // Requests the regional series and draws it as one area curve in chartRank.
        RetrofitUtils.getInstance().getApiService().getRegionCompare(code)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<RegionRankBean>>() {
                    @Override
                    protected void onSuccess(List<RegionRankBean> data) {
                        // A null or empty list leaves the chart undrawn, which also protects the
                        // data.get(0) call that follows.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        // The first entry's name labels the whole series. The other entries' names
                        // are not used.
                        String name = data.get(0).getName();
                        List<Float> pm25 = new ArrayList<>();
                        List<String> time = new ArrayList<>();
                        // Builds one year-month label and one value per entry, in the order
                        // received.
                        for (int i = 0; i < data.size(); i++) {
                            RegionRankBean entity = data.get(i);

                            time.add(TimeUtils.getString(entity.getTimePoint(), dateFormat, 0, 86400000));
                            // Unlike getMonthData, values are not checked for null or "—" before
                            // Float.valueOf.
                            pm25.add(Float.valueOf(entity.getValue()));
                        }

                        Object[] pm25ArrayRemovingDuplicates = pm25.toArray(new Object[0]);
                        String[] categories = time.toArray(new String[0]);

                        AAMarker marker = new AAMarker();
                        marker.radius = 0f;

                        // The same area-spline style as chartMonth, but with a single cyan series
                        // at 40% fill.
                        AAChartModel aaChartModel = new AAChartModel()
                                .chartType("areaspline")
                                .title("")
                                .subtitle("")
                                .categories(categories)
                                .backgroundColor("#1D4963")
                                .dataLabelsEnabled(false)
                                .markerRadius(0f)
                                .yAxisTitle("")
                                .yAxisGridLineWidth(0f)
                                .markerSymbol("circle")
                                .legendEnabled(false)
                                .borderRadius(0f)
                                .xAxisVisible(true)
                                .xAxisReversed(false)
                                .xAxisGridLineWidth(0f)
                                .yAxisVisible(true)
                                .axesTextColor("#FFFFFF")
                                .zoomType("none")
                                .series(new AASeriesElement[]{
                                        new AASeriesElement().name(name).lineWidth(4f).fillOpacity(0.4f).color("#00FFFF").data(pm25ArrayRemovingDuplicates)

                                });


                        // reversed(true) draws the categories in the opposite order along the
                        // axis, so the first entry appears at the far end.
                        AAXAxis xAxis = new AAXAxis();
                        xAxis.categories(categories)
                                .labels(new AALabels().style(new AAStyle().color("#FFFFFF")))
                                .reversed(true);

                        AACrosshair aaCrosshair = new AACrosshair();
                        aaCrosshair.width = 20f;
                        xAxis.crosshair(aaCrosshair);

                        // This overwrites the aaOptions field that getMonthData may have set.
                        // chartRank draws from the object built here.
                        aaOptions = AAOptionsConstructor.configureChartOptions(aaChartModel);
                        aaOptions.xAxis = xAxis;
                        chartRank.aa_drawChartWithChartOptions(aaOptions);

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }
}
