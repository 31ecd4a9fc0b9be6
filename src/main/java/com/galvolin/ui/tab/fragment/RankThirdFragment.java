/*
 * Shows a ranking list for one rank type and one period (day, month or year), with a summary row
 * under it, and lets the user re-sort, search, switch type and pick a time. Each request goes
 * through getWhere to one of the two getData overloads, whose success handler replaces top and
 * bottom, sorts top by sortFlag, rebuilds cityRankAdapter and marks the stored selection. The
 * radio group, the header clicks and the search box all work on the shared top, bottom and
 * sortFlag fields, so they change nothing until a response has arrived. The search box and
 * SearchEvent posts on EventBus keep the marked row in step with the SELECT_CITY value held in
 * SPUtils.
 */
package com.galvolin.ui.tab.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galvolin.R;
import com.galvolin.adapter.rank.CityRankAdapter;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.CityRankBean;
import com.galvolin.constant.Constant;
import com.galvolin.event.SearchEvent;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.utils.AqiLevelUtils;
import com.galvolin.utils.DateUtils;
import com.galvolin.utils.LocalUtils;
import com.galvolin.utils.SortIncRankCityUtils;
import com.galvolin.utils.SortRankCityUtils;
import com.galvolin.widget.EmptyView;
import com.galvolin.widget.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排名页：日、月、年
 */
public class RankThirdFragment extends LazyLoadFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Bundle keys for the four newInstance arguments, read back in onCreate: rank type, period,
     * whether the good-day button shows, and the area code.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    @BindView(R.id.radio_day)
    RadioButton radioDay;
    @BindView(R.id.radio_pm25)
    RadioButton radioPm25;
    @BindView(R.id.radio_pm10)
    RadioButton radioPm10;
    @BindView(R.id.radio_so2)
    RadioButton radioSo2;
    @BindView(R.id.radio_no2)
    RadioButton radioNo2;
    @BindView(R.id.radio_co)
    RadioButton radioCo;
    @BindView(R.id.radio_o3)
    RadioButton radioO3;
    @BindView(R.id.radio_group_t)
    RadioGroup radioGroupT;
    @BindView(R.id.line_aqi)
    View lineAqi;
    @BindView(R.id.line_compare)
    View lineCompare;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_rank_value)
    TextView tvRankValue;
    @BindView(R.id.tv_aqi)
    TextView tvAqi;
    @BindView(R.id.tv_compare)
    TextView tvCompare;
    @BindView(R.id.et_rank_search)
    EditText etRankSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_first)
    SmartRefreshLayout smartFirst;
    @BindView(R.id.tv_aqi_value)
    TextView tvAqiValue;
    @BindView(R.id.tv_main_pull)
    TextView tvMainPull;
    @BindView(R.id.tv_main_value)
    TextView tvMainValue;
    @BindView(R.id.tv_station_bottom)
    TextView tvStationBottom;
    @BindView(R.id.tv_compare_bottom)
    TextView tvCompareBottom;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.frame_compare)
    FrameLayout frameCompare;
    @BindView(R.id.recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.layout_compare)
    LinearLayout layoutCompare;
    private static String[] CHANNELS = {Constant.ZZ, Constant.PM2P5, Constant.PM10, Constant.SO2, Constant.NO2, Constant.CO, Constant.O3};

    /**
     * Rank type code sent with each request. The type tabs overwrite it with 9, 10 or 11, but
     * isStation keeps the value worked out from the first one in initV.
     */
    private int mParam1;
    /**
     * Period, compared against Constant.MONTH, DAY and YEAR. It decides how selectTime is built,
     * which picker columns show and whether the change column can show.
     */
    private String mParam2;
    /**
     * Decides whether the good-day radio button is visible.
     */
    private boolean hasFineDay;
    private Drawable drawableStart, drawableDown, drawableUp;
    private Drawable compareDown, compareUp;
    /**
     * Rows of the current response, reordered in place by every sort. It is null until the first
     * successful response, which is what the early returns across this class check. endList rows
     * are appended after each sort so they stay at the end.
     */
    private List<CityRankBean.TopEntity> top, endList = new ArrayList<>();
    /**
     * Summary row of the last non-empty response, read again each time the sort field changes.
     */
    private CityRankBean.BottomEntity bottom;
    /**
     * Adapter of the main list, rebuilt after every sort. The search handlers only change the
     * marks on rows in top and then call notifyDataSetChanged on it.
     */
    private CityRankAdapter cityRankAdapter;
    private String nowDay, nowYear;
    private String selectStation, selectParent;
    private List<String> tabItems = new ArrayList<>();
    private LoadingDialog dialog;
    /**
     * Area code from the arguments. getWhere sends it with the request unless it equals "0"; a
     * null code is sent too.
     */
    private String code;
    /*AQI列排序方向，true为降序图标*/
    private boolean aqiDesc = true;
    /**
     * Decides whether the change column and its values show. It is set only when the rank type is
     * not found in codeList1 and the period is a month, year or day.
     */
    private boolean isCompare = false;
    /**
     * True only when the first rank type is 9. It switches search and selection matching to the
     * parent name plus station name form.
     */
    private boolean isStation;
    /**
     * Period flags set in initV: a day period sets isMonth and isDay, a month period only isMonth,
     * a year period only isYear. They choose the picker columns, the time label format and how a
     * pick builds selectTime.
     */
    private boolean isMonth = true;
    private boolean isDay = true;
    private boolean isYear = false;
    /**
     * Field the list is sorted and the summary is read by. It is the text of the checked radio
     * button, so button labels must match the Constant values compared against it.
     */
    private String sortFlag = Constant.AQI;
    /**
     * Time sent with each request. loadData and the picker set it; pull to refresh and the type
     * tabs send it again unchanged.
     */
    private String selectTime = "";
    /**
     * Direction of the change-column sort. It is flipped before each sort, so the first click
     * sorts with false.
     */
    private boolean isCompareUp = true;
    private String codeList = "2,3,4,6";
    private String codeList1 = "1,2,3,4,5,6";

    public RankThirdFragment() {
        // Required empty public constructor
    }


    /**
     * Puts the arguments in a Bundle instead of fields so onCreate can read them again after the
     * system recreates the fragment.
     */
    public static RankThirdFragment newInstance(int param1, String param2, boolean param3, String param4) {
        RankThirdFragment fragment = new RankThirdFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: type 0, no period, no good-day button
        // and a null code, which getWhere sends as a code.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            hasFineDay = getArguments().getBoolean(ARG_PARAM3);
            code = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rank_third, container, false);
        // Views must be bound before initV and getEtData touch them below.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so SearchEvents only reach the
        // fragment while it has views.
        EventBus.getDefault().register(this);
        // The dialog is passed to each request's scheduler transform in getData.
        dialog = new LoadingDialog(getContext());
        recyclerResult.setLayoutManager(new LinearLayoutManager(getContext()));
        /**
         * 这些排名类型时间不可选，且不显示同比
         */
        if (codeList1.contains(String.valueOf(mParam1))) {
            Drawable time = ActivityCompat.getDrawable(getContext(), R.mipmap.rank_inside_pages_time);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is
            // first sized to its minimum width and height.
            time.setBounds(0, 0, time.getMinimumWidth(), time.getMinimumHeight());
            tvTime.setCompoundDrawables(time, null, null, null);
            tvTime.setClickable(false);
            layoutCompare.setVisibility(View.GONE);
            frameCompare.setVisibility(View.GONE);
        } else {
            // Other types show the change column only for the three known periods; an unknown
            // period leaves it off.
            isCompare = Constant.MONTH.equals(mParam2) || Constant.YEAR.equals(mParam2) || Constant.DAY.equals(mParam2);
        }
        // initV must run before the first request, because it sets isStation and the period flags
        // that the success handler reads.
        initV();
        getEtData();
        radioDay.setVisibility(hasFineDay ? View.VISIBLE : View.GONE);
        radioGroupT.setOnCheckedChangeListener(this);
        // The listener is attached first, but top and bottom are still null here. This first check
        // only marks the button and sets sortFlag to 综指, which reads the same index as AQI.
        radioGroupT.check(R.id.radio_zz);
        // Only pull to refresh is used. It repeats the request with the current type and
        // selectTime.
        smartFirst.setEnableLoadMore(false);
        smartFirst.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWhere(mParam1, selectTime);
            }
        });
        return view;
    }

    @Override
    protected void loadData() {
        // For month and year periods, selectTime becomes the first day of the month or year of
        // this date. For a day period selectTime keeps what it already holds, so the request sends
        // that value.
        Date date = DateUtils.nextDay(-1);
        if (Constant.MONTH.equals(mParam2)) {
            nowDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM"));
            selectTime = nowDay + "-01";
        } else if (Constant.YEAR.equals(mParam2)) {
            nowYear = TimeUtils.date2String(date, new SimpleDateFormat("yyyy"));
            selectTime = nowYear + "-01-01";
        }
        getWhere(mParam1, selectTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        String name = event.name;
        String station = event.station;
        // In station mode the box text is the parent name followed by the station name, the same
        // form that is stored under SELECT_CITY.
        if (isStation) {
            if (station == null) {
                // setText runs the watcher in getEtData. With empty text it clears every mark and
                // any stored selection.
                etRankSearch.setText("");
            } else {
                String result = name + station;
                etRankSearch.setText(result);
                etRankSearch.setSelection(result.length());
            }
            // Before the first load only the text is set; the load marks the stored selection.
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(station) || top == null) {
                return;
            }
            // A row is marked only when its station name contains the event station and its parent
            // name equals the event name exactly. With several matches the last one decides the
            // scroll, and the adapter is refreshed on every pass.
            for (int i = 0; i < top.size(); i++) {
                CityRankBean.TopEntity topEntity = top.get(i);
                String stationName = topEntity.getStationName();
                String parentName = topEntity.getParentName();
                if (stationName.contains(station) && parentName.equals(name)) {
                    topEntity.setSelect(true);
                    LogUtils.e("b");
                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                } else {
                    topEntity.setSelect(false);
                    LogUtils.e("c");
                }
                LogUtils.e("a");
                cityRankAdapter.notifyDataSetChanged();
            }
        } else {
            // The event name must not be null here, since its length is read for the cursor
            // position.
            etRankSearch.setText(name);
            etRankSearch.setSelection(name.length());
            // Outside station mode, an event with an empty name only clears the text, and one
            // before the first load only sets it.
            if (name.isEmpty() || top == null) {
                return;
            }
            // Every row whose station name contains the name is marked; the last match decides the
            // scroll.
            for (int i = 0; i < top.size(); i++) {
                CityRankBean.TopEntity topBean = top.get(i);
                if (topBean.getStationName().contains(name)) {
                    topBean.setSelect(true);
                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                } else {
                    topBean.setSelect(false);
                }
                cityRankAdapter.notifyDataSetChanged();
            }
        }
        // setText above made the watcher build and show the result list, so it is hidden again
        // once the marks are set. The early returns above skip this step.
        recyclerResult.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void getWhere(int mParam1, String selectTime) {
        // Example: with code "0" only type, period and time are sent; with a code such as "3" it
        // is added as a fourth request parameter.
        if ("0".equals(code)) {
            getData(mParam1, mParam2, selectTime, isCompare, isStation);
        } else {
            getData(mParam1, mParam2, selectTime, isCompare, isStation, code);
        }
    }

    /**
     * Loads the sort arrows, the summary icon and the change arrows, and sizes each one so
     * setCompoundDrawables can show it.
     */
    private void initV() {
        drawableStart = getContext().getDrawable(R.mipmap.air_quality_normal);
        drawableDown = getContext().getDrawable(R.mipmap.rank_inside_pages_aqi_sort_un);
        drawableUp = getContext().getDrawable(R.mipmap.rank_inside_pages_aqi_sort);
        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());

        compareDown = getContext().getDrawable(R.mipmap.green_down);
        compareUp = getContext().getDrawable(R.mipmap.red_up);
        compareDown.setBounds(0, 0, compareDown.getMinimumWidth(), compareDown.getMinimumHeight());
        compareUp.setBounds(0, 0, compareUp.getMinimumWidth(), compareUp.getMinimumHeight());
        // This is worked out once from the first type. The tabs made visible here change mParam1
        // later but leave this flag as it is.
        isStation = mParam1 == 9;
        if (isStation) {
            tvAll.setSelected(true);
            tvAll.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.VISIBLE);
            tvProvince.setVisibility(View.VISIBLE);
        }
        tvStation.setVisibility(isStation ? View.VISIBLE : View.GONE);
        tvStationBottom.setVisibility(isStation ? View.VISIBLE : View.GONE);
        // These defaults come from the current clock. For month and year periods, loadData
        // replaces them with the date from DateUtils.nextDay(-1) and builds selectTime from them.
        nowDay = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
        nowYear = TimeUtils.getNowString(new SimpleDateFormat("yyyy"));

        // Any other period leaves the defaults isMonth true, isDay true and isYear false, the same
        // as a day period.
        if (Constant.MONTH.equals(mParam2)) {
            isMonth = true;
            isDay = false;
        } else if (Constant.DAY.equals(mParam2)) {
            isMonth = true;
            isDay = true;
        } else if (Constant.YEAR.equals(mParam2)) {
            isMonth = false;
            isDay = false;
            isYear = true;
        }
    }

    private void getEtData() {
        // onTextChanged handles a cleared box; afterTextChanged builds the result list for any
        // non-empty text.
        etRankSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first response there is nothing to filter or unmark.
                if (top == null || cityRankAdapter == null) {
                    return;
                }
                if (s.length() == 0) {
                    recyclerResult.setVisibility(View.GONE);
                    for (CityRankBean.TopEntity topBean : top) {
                        topBean.setSelect(false);
                    }
                    cityRankAdapter.notifyDataSetChanged();
                    // A cleared box also clears the stored selection and posts an empty
                    // SearchEvent. This happens only when a selection was stored, so clearing the
                    // box again posts nothing.
                    String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                    if (!selectCity.isEmpty()) {
                        SPUtils.getInstance().put(Constant.SELECT_CITY, "");
                        EventBus.getDefault().post(new SearchEvent(""));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s) || top == null) {
                    return;
                }
                final List<CityRankBean.TopEntity> resultList = new ArrayList<>();
                final String city = s.toString();
                if (city.isEmpty()) {
                    return;
                }
                // This is the stored selection at the time of this text change. The click handlers
                // below compare against this copy rather than reading it again.
                final String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                // Station mode matches the query against station or parent names and shows the
                // result list even when nothing matches.
                if (isStation) {
                    for (int j = 0; j < top.size(); j++) {
                        CityRankBean.TopEntity topBean = top.get(j);
                        String stationName = topBean.getStationName();
                        String parentName = topBean.getParentName();
                        if (stationName.contains(city) || parentName.contains(city)) {
                            // Rows enter the result list unmarked. They are the same objects as in
                            // top, so this also clears their marks in the main list.
                            topBean.setSelect(false);
                            resultList.add(topBean);
                        }
                    }
                    recyclerResult.setVisibility(View.VISIBLE);
                    // The result adapter gets the current sortFlag and isCompare, so its rows show
                    // the same value columns as the main list.
                    final CityRankAdapter resultAdapter = new CityRankAdapter(R.layout.item_rank_list, resultList, sortFlag, isCompare, isStation);
                    recyclerResult.setAdapter(resultAdapter);
                    resultAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            CityRankBean.TopEntity topBean = resultList.get(position);
                            selectStation = topBean.getStationName();
                            selectParent = topBean.getParentName();
                            for (int j = 0; j < top.size(); j++) {
                                CityRankBean.TopEntity cityRankBean = top.get(j);
                                String stationName = cityRankBean.getStationName();
                                String parentName = cityRankBean.getParentName();
                                // Both names must be equal, so only the picked row is marked and
                                // every other row is cleared.
                                if (selectStation.equals(stationName) && selectParent.equals(parentName)) {
                                    cityRankBean.setSelect(true);
                                    LogUtils.e("x");
                                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(j, 600);
                                    // selectCity was read when the text changed. When the text was
                                    // filled from a SearchEvent, it already equals the stored
                                    // parent plus station, so picking it does not store and post
                                    // the same selection again. The post also reaches this
                                    // fragment, because it is registered on the main thread.
                                    if (!selectCity.equals(city)) {
                                        SPUtils.getInstance().put(Constant.SELECT_CITY, parentName + stationName);
                                        EventBus.getDefault().post(new SearchEvent(parentName, selectStation.trim()));
                                    }
                                } else {
                                    cityRankBean.setSelect(false);
                                }
                            }
                            cityRankAdapter.notifyDataSetChanged();
                            LogUtils.e("y");
                            recyclerResult.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // Hidden until a match shows it, so no earlier query's results stay.
                    recyclerResult.setVisibility(View.GONE);
                    for (int j = 0; j < top.size(); j++) {
                        CityRankBean.TopEntity topBean = top.get(j);
                        String stationName = topBean.getStationName();
                        // Outside station mode only the station name is searched, by substring.
                        if (stationName.contains(city)) {
                            topBean.setSelect(false);
                            resultList.add(topBean);
                            recyclerResult.setVisibility(View.VISIBLE);
                            // The adapter is rebuilt on every match over the same resultList, so
                            // the last one built lists all matches.
                            final CityRankAdapter resultAdapter = new CityRankAdapter(R.layout.item_rank_list, resultList, sortFlag, isCompare, isStation);
                            recyclerResult.setAdapter(resultAdapter);
                            resultAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    CityRankBean.TopEntity topBean = resultList.get(position);
                                    String stationName = topBean.getStationName();
                                    for (int j = 0; j < top.size(); j++) {
                                        CityRankBean.TopEntity cityRankBean = top.get(j);
                                        String name = cityRankBean.getStationName();
                                        // Matching by contains can mark several rows, for example
                                        // every station whose name includes the picked one; the
                                        // last of them decides the scroll.
                                        if (name.contains(stationName)) {
                                            cityRankBean.setSelect(true);
                                            ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(j, 600);
                                            // Nothing is posted when the picked city is the
                                            // one already stored.
                                            if (!selectCity.equals(stationName)) {
                                                SPUtils.getInstance().put(Constant.SELECT_CITY, stationName);
                                                EventBus.getDefault().post(new SearchEvent(stationName));
                                            }
                                        } else {
                                            cityRankBean.setSelect(false);
                                        }
                                    }
                                    cityRankAdapter.notifyDataSetChanged();
                                    recyclerResult.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches ranking data without an area code. The dialog shows during the request, and
     * AutoDispose ends the subscription with the fragment's lifecycle.
     */
    private void getData(int rankCode, String timeType, String nowTime, final boolean isCompare, final boolean isStation) {
        RetrofitUtils.getInstance()
                .getApiService()
                .getRankData(rankCode, timeType, nowTime)
                .compose(Transformer.switchSchedulers(dialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CityRankBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed request ends the refresh and shows the empty view in the list.
                        // top and bottom keep the previous response.
                        smartFirst.finishRefresh();
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        EmptyView.setNoData(getContext(), recycler, false);
                    }

                    @Override
                    protected void onSuccess(CityRankBean data) {
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        // top is replaced before the empty check. An empty response therefore
                        // leaves top empty but not null, and bottom still holds the previous
                        // summary.
                        top = data.getTop();
                        if (!top.isEmpty()) {
                            String date = top.get(0).getTimePoint();
                            // Keeps the text before the first space of the first row's time point
                            // and formats it again. The zero span leaves the time unshifted, so
                            // only the format changes: day and month periods show year and month,
                            // year periods the year alone.
                            String substring = date.split(" ")[0];
                            if (isMonth) {
                                String endtime = TimeUtils.getString(substring, new SimpleDateFormat("yyyy-MM"), 0, 24 * 60 * 60 * 1000);
                                tvTime.setText(endtime);
                            } else {
                                String endtime = TimeUtils.getString(substring, new SimpleDateFormat("yyyy"), 0, 24 * 60 * 60 * 1000);
                                tvTime.setText(endtime);
                            }
                            // The rows returned by LocalUtils.remove are sorted by sortFlag, and
                            // then endList is appended, so its rows come after the sorted ones.
                            top = LocalUtils.remove(top, endList);
                            SortRankCityUtils.sortData(top, sortFlag, isStation);
                            top.addAll(endList);
                            cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, isCompare, isStation);
                            recycler.setAdapter(cityRankAdapter);
                            // Marks the stored selection again. Outside station mode a row matches
                            // when its station name contains the stored text. In station mode it
                            // matches when the stored text contains both its station and parent
                            // names, as the parent-plus-station form does. Each match scrolls, so
                            // the last one wins.
                            String select = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                            if (!select.isEmpty()) {
                                for (int j = 0; j < top.size(); j++) {
                                    CityRankBean.TopEntity topBean = top.get(j);
                                    String stationName = topBean.getStationName();
                                    String parentName = topBean.getParentName();
                                    if (!isStation && stationName.contains(select)) {
                                        topBean.setSelect(true);
                                        ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(j, 600);
                                        cityRankAdapter.notifyDataSetChanged();
                                    } else if (isStation && select.contains(stationName) && select.contains(parentName)) {
                                        topBean.setSelect(true);
                                        ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(j, 600);
                                        cityRankAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            bottom = data.getBottom();
                            // The summary value follows sortFlag, and the drawable AqiLevelUtils
                            // returns for that value and field becomes its background.
                            String bottomData = getBottomData(bottom, sortFlag);
                            int indexDrawable = AqiLevelUtils.getIndexDrawable(bottomData, sortFlag);
                            tvAqiValue.setBackgroundResource(indexDrawable);
                            tvAqiValue.setText(bottomData);
                            String pollutant = bottom.getPollutant();
                            // Clears any arrow that a good-day summary left on tvMainValue before
                            // new text is set.
                            tvMainValue.setCompoundDrawables(null, null, null, null);
                            setBottomInc(bottom, sortFlag);
                            // Runs after setBottomInc, which also writes the pollutant into
                            // tvMainValue, so this replacement is what finally shows; with the
                            // good-day button checked, the good-day change shows instead.
                            if (Constant.FINE_DAY.equals(sortFlag)) {
                                setBottomFineDay(bottom, sortFlag);
                            } else if (pollutant.contains(Constant.PM25)) {
                                tvMainValue.setText(Constant.PM2P5);
                            } else {
                                tvMainValue.setText(pollutant);
                            }
                        } else {
                            EmptyView.setNoData(getContext(), recycler, false);
                        }
                        smartFirst.finishRefresh();
                    }
                });
    }

    /**
     * Same flow as the overload above, with the area code as a fourth request parameter. One
     * difference is how the selection is found: only station names containing the stored text
     * match, and the search stops at the first match. The other is that tvMainValue's arrow is not
     * cleared before the new text is set.
     */
    private void getData(int rankCode, String timeType, String nowTime, final boolean isCompare, final boolean isStation, String cityCode) {
        RetrofitUtils.getInstance()
                .getApiService()
                .getRankData(rankCode, timeType, nowTime, cityCode)
                .compose(Transformer.switchSchedulers(dialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CityRankBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        smartFirst.finishRefresh();
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        EmptyView.setNoData(getContext(), recycler, false);
                    }

                    @Override
                    protected void onSuccess(CityRankBean data) {
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        top = data.getTop();
                        if (!top.isEmpty()) {
                            String date = top.get(0).getTimePoint();
                            String substring = date.split(" ")[0];
                            if (isMonth) {
                                String endtime = TimeUtils.getString(substring, new SimpleDateFormat("yyyy-MM"), 0, 24 * 60 * 60 * 1000);
                                tvTime.setText(endtime);
                            } else {
                                String endtime = TimeUtils.getString(substring, new SimpleDateFormat("yyyy"), 0, 24 * 60 * 60 * 1000);
                                tvTime.setText(endtime);
                            }
                            top = LocalUtils.remove(top, endList);
                            SortRankCityUtils.sortData(top, sortFlag, isStation);
                            top.addAll(endList);
                            cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, isCompare, isStation);
                            recycler.setAdapter(cityRankAdapter);
                            String select = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                            // The emptiness check in the loop condition skips the search when
                            // nothing is stored; break keeps the first match and its scroll.
                            for (int j = 0; !select.isEmpty() && j < top.size(); j++) {
                                CityRankBean.TopEntity topBean = top.get(j);
                                String stationName = topBean.getStationName();
                                if (stationName.contains(select)) {
                                    topBean.setSelect(true);
                                    cityRankAdapter.notifyDataSetChanged();
                                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(j, 600);
                                    break;
                                }
                            }
                            bottom = data.getBottom();
                            String bottomData = getBottomData(bottom, sortFlag);
                            int indexDrawable = AqiLevelUtils.getIndexDrawable(bottomData, sortFlag);
                            tvAqiValue.setBackgroundResource(indexDrawable);
                            tvAqiValue.setText(bottomData);
                            String pollutant = bottom.getPollutant();
                            setBottomInc(bottom, sortFlag);
                            // Unlike the overload without a code, the pollutant text is shown as
                            // sent.
                            if (Constant.FINE_DAY.equals(sortFlag)) {
                                setBottomFineDay(bottom, sortFlag);
                            } else {
                                tvMainValue.setText(pollutant);
                            }
                        } else {
                            EmptyView.setNoData(getContext(), recycler, false);
                        }
                        smartFirst.finishRefresh();
                    }
                });
    }

    /**
     * Picks the summary's change value for the sort field. AQI and 综指 read the same index change,
     * O3 and O3H read the same ozone change, and the good-day field reads the good-day percentage.
     * A null summary gives an empty string and an unknown field gives "--".
     */
    private String getBottomDataInc(CityRankBean.BottomEntity bottom, String sortFlag) {
        String data;
        if (bottom == null) {
            return "";
        }
        if (Constant.AQI.equals(sortFlag)) {
            data = bottom.getIndexnumIncAvg();
        } else if (Constant.NO2.equals(sortFlag)) {
            data = bottom.getNo2IncAvg();
        } else if (Constant.CO.equals(sortFlag)) {
            data = bottom.getCoIncAvg();
        } else if (Constant.SO2.equals(sortFlag)) {
            data = bottom.getSo2IncAvg();
        } else if (Constant.PM2P5.equals(sortFlag)) {
            data = bottom.getPm25IncAvg();
        } else if (Constant.PM10.equals(sortFlag)) {
            data = bottom.getPm10IncAvg();
        } else if (Constant.O3.equals(sortFlag) || Constant.O3H.equals(sortFlag)) {
            data = bottom.getO3IncAvg();
        } else if (Constant.FINE_DAY.equals(sortFlag)) {
            data = bottom.getGoodDayPercent();
        } else if (Constant.ZZ.equals(sortFlag)) {
            data = bottom.getIndexnumIncAvg();
        } else {
            data = "--";
        }
        return data;
    }

    private void setBottomInc(CityRankBean.BottomEntity bottom, String sortFlag) {
        // Does nothing unless the change column is shown.
        if (isCompare) {
            String data = getBottomDataInc(bottom, sortFlag);
            // The raw text is shown with a percent sign before it is normalised, so a missing
            // value shows as "--%".
            tvCompareBottom.setText(data + "%");
            // Empty, "—" and "--" count as 0, which gets the down arrow, as does any negative
            // value; only values above zero get the up arrow. Example: "1.5" shows up, while "-2"
            // and "--" show down.
            data = StringUtils.isEmpty(data) ||
                    data.equals("—") ||
                    data.equals("--") ? "0" : data;
            if (Double.parseDouble(data) > 0) {
                tvCompareBottom.setCompoundDrawables(compareUp, null, null, null);
            } else {
                tvCompareBottom.setCompoundDrawables(compareDown, null, null, null);
            }
            String pollutant = bottom.getPollutant();
            tvMainValue.setCompoundDrawables(null, null, null, null);
            // Writes the pollutant as sent; both success handlers replace this text right after
            // the call.
            tvMainValue.setText(pollutant);
        }
    }

    /**
     * For the good-day field the change cell shows the good-day percentage with no arrow. The main
     * cell shows the change in good days with an up or down arrow, using the same zero rules as
     * setBottomInc.
     */
    private void setBottomFineDay(CityRankBean.BottomEntity bottom, String sortFlag) {
        String percent = getBottomDataInc(bottom, sortFlag);
        tvCompareBottom.setCompoundDrawables(null, null, null, null);
        tvCompareBottom.setText(percent + "%");

        String comSub = bottom.getGoodDayComSub();
        tvMainValue.setText(comSub);
        comSub = StringUtils.isEmpty(comSub) ||
                comSub.equals("—") ||
                comSub.equals("--") ? "0" : comSub;
        if (Double.parseDouble(comSub) > 0) {
            tvMainValue.setCompoundDrawables(compareUp, null, null, null);
        } else {
            tvMainValue.setCompoundDrawables(compareDown, null, null, null);
        }
    }

    /**
     * Uses the same field mapping as getBottomDataInc, but reads the current values. bottom must
     * be non-null; the callers pass the summary of a non-empty response. The good-day count is
     * turned into text with String.valueOf.
     */
    private String getBottomData(CityRankBean.BottomEntity bottom, String sortFlag) {
        String data;
        if (Constant.AQI.equals(sortFlag)) {
            data = bottom.getIndexnum();
        } else if (Constant.NO2.equals(sortFlag)) {
            data = bottom.getNo2();
        } else if (Constant.CO.equals(sortFlag)) {
            data = bottom.getCo();
        } else if (Constant.SO2.equals(sortFlag)) {
            data = bottom.getSo2();
        } else if (Constant.PM2P5.equals(sortFlag)) {
            data = bottom.getPm25();
        } else if (Constant.PM10.equals(sortFlag)) {
            data = bottom.getPm10();
        } else if (Constant.O3.equals(sortFlag) || Constant.O3H.equals(sortFlag)) {
            data = bottom.getO3();
        } else if (Constant.FINE_DAY.equals(sortFlag)) {
            data = String.valueOf(bottom.getGoodDay());
        } else if (Constant.ZZ.equals(sortFlag)) {
            data = bottom.getIndexnum();
        } else {
            data = "--";
        }
        return data;
    }


    @OnClick({R.id.tv_all, R.id.tv_aqi, R.id.tv_province, R.id.tv_state, R.id.tv_time, R.id.tv_compare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_aqi: {
                if (top == null) {
                    return;
                }
                // aqiDesc is flipped before sorting, so the first click after a load or a field
                // change sorts with false and shows the up arrow. The adapter gets the header
                // text, which onCheckedChanged sets to sortFlag.
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                String title = tvAqi.getText().toString();
                aqiDesc = !aqiDesc;
                tvAqi.setCompoundDrawables(null, null, aqiDesc ? drawableDown : drawableUp, null);
                top = LocalUtils.remove(top, endList);
                SortRankCityUtils.sortDataT(top, sortFlag, aqiDesc, isStation);
                top.addAll(endList);
                cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, title, isCompare, isStation);
                recycler.setAdapter(cityRankAdapter);
                break;
            }
            case R.id.tv_compare:
                if (top == null) {
                    return;
                }
                // Sorts by the change value. isCompareUp is flipped first, so the first click
                // sorts with false and shows the up arrow.
                lineAqi.setVisibility(View.GONE);
                lineCompare.setVisibility(View.VISIBLE);
                isCompareUp = !isCompareUp;
                tvCompare.setCompoundDrawables(null, null, isCompareUp ? drawableDown : drawableUp, null);
                top = LocalUtils.remove(top, endList);
                SortIncRankCityUtils.sortData(top, sortFlag, isCompareUp);
                top.addAll(endList);
                cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, isCompare, isStation, true);
                recycler.setAdapter(cityRankAdapter);
                break;
            case R.id.tv_province:
                // Each of the three type tabs resets the arrow to down, marks only its own tab and
                // reloads with its type: 11 here, 9 for all, 10 for state.
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                tvState.setSelected(false);
                tvProvince.setSelected(true);
                tvAll.setSelected(false);
                mParam1 = 11;
                getSelectData(mParam1);
                break;
            case R.id.tv_all:
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                tvState.setSelected(false);
                tvProvince.setSelected(false);
                tvAll.setSelected(true);
                mParam1 = 9;
                getSelectData(mParam1);
                break;
            case R.id.tv_state:
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                tvState.setSelected(true);
                tvProvince.setSelected(false);
                tvAll.setSelected(false);
                mParam1 = 10;
                getSelectData(mParam1);
                break;
            case R.id.tv_time:
                // The picker ends on today's date. The yyyy-MM-dd text is split into year, month
                // and day, and the month is lowered by one because Calendar months count from 0.
                String now = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
                String[] split = now.split("-");
                Calendar startDate = Calendar.getInstance();
                startDate.set(2018, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
                TimePickerView timePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // If another button was checked, this re-sorts the current rows by 综指
                        // before the reload. RadioGroup calls no listener when the button is
                        // already checked.
                        radioGroupT.check(R.id.radio_zz);
                        // Day periods send the picked day, month periods the first of the picked
                        // month. With neither flag set, a pick does nothing.
                        if (isMonth) {
                            String time = TimeUtils.date2String(date, isDay ? "yyyy-MM-dd" : "yyyy-MM");
                            selectTime = isDay ? time : time + "-01";
                            tvTime.setText(time);
                            getWhere(mParam1, selectTime);
                        } else if (isYear) {
                            String time = TimeUtils.date2String(date, "yyyy");
                            selectTime = time + "-01-01";
                            tvTime.setText(time);
                            getWhere(mParam1, selectTime);
                        }
                    }
                })
                        .setDate(endDate)
                        .setRangDate(startDate, endDate)
                        .setType(new boolean[]{true, isMonth, isDay, false, false, false})
                        .build();
                timePickerView.show();
                break;
        }
    }

    private void getSelectData(int mParam1) {
        // Reloads the period shown, picked or default, under the new type, as a pull to refresh
        // does.
        getWhere(mParam1, selectTime);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // sortFlag comes from the button label, so each label must equal the Constant value the
        // other methods compare it with.
        RadioButton checkedButton = radioGroupT.findViewById(checkedId);
        sortFlag = checkedButton.getText().toString();
        tvAqi.setText(sortFlag);
        // Picks made before the first response only set the flag that response is sorted by.
        if (top == null || bottom == null) {
            return;
        }
        tvAqi.setCompoundDrawables(null, null, drawableDown, null);

        // A new field always starts in descending order with the down arrow, so the next header
        // click sorts ascending.
        aqiDesc = true;
        top = LocalUtils.remove(top, endList);
        SortRankCityUtils.sortData(top, sortFlag, isStation);
        top.addAll(endList);
        cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, isCompare, isStation);
        recycler.setAdapter(cityRankAdapter);
        // Scrolls to each marked row; with several, the last one wins.
        for (int i = 0; i < top.size(); i++) {
            CityRankBean.TopEntity entity = top.get(i);
            if (entity.isSelect()) {
                ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
            }
        }
        String bottomData = getBottomData(bottom, sortFlag);
        int indexDrawable = AqiLevelUtils.getIndexDrawable(bottomData, sortFlag);
        tvAqiValue.setBackgroundResource(indexDrawable);
        tvAqiValue.setText(bottomData);
        // The good-day field changes the headers to ratio and change in percentage points and
        // drops the summary icon. Every other field brings back the icon, white text and the
        // year-on-year and primary-pollutant labels.
        if (Constant.FINE_DAY.equals(sortFlag)) {
            tvCompare.setText("比例");
            tvMainPull.setText("增减百分点");
            tvAqiValue.setCompoundDrawables(null, null, null, null);
            setBottomFineDay(bottom, Constant.FINE_DAY);
        } else {
            tvAqiValue.setCompoundDrawables(drawableStart, null, null, null);
            tvAqiValue.setTextColor(Color.WHITE);
            tvCompare.setText("同比");
            tvMainPull.setText("首要污染物");
            setBottomInc(bottom, sortFlag);
        }
    }

    /**
     * Returns 0; this fragment inflates its layout in onCreateView instead.
     */
    @Override
    protected int initLayoutRes() {
        return 0;
    }

    /**
     * Left empty; setup happens in onCreateView and initV.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
