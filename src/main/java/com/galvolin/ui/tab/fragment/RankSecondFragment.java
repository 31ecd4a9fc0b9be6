/*
 * Shows a ranking of places or stations for one rank type, range and date, fetched from the rank
 * API, and lets the user re-sort it by the pollutant chosen in a radio group or by the change
 * column. Loads, pull-to-refresh, date picks and the three tab buttons all go through getWhere,
 * which picks one of the two getData overloads. On success these store the rows in top and the
 * summary in bottom, sort the rows, rebuild the list adapter, and restore the selection saved
 * under SELECT_CITY. The search field filters top into a second list; tapping a result marks and
 * scrolls to the row, saves it and posts a SearchEvent. The fragment receives that event again in
 * onSearchEvent, as it is registered on the bus. top, endList, sortFlag, isCompare and
 * cityRankAdapter are shared by all these paths, and any of them may replace top or the adapter.
 */
package com.galvolin.ui.tab.fragment;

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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The radio group reports the chosen pollutant through onCheckedChanged below.
 */
public class RankSecondFragment extends LazyLoadFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Rank type sent to the API. A value of 9 at view creation turns on station mode, and the
     * three tab buttons later replace it with 9, 10 or 11.
     */
    private int mParam1;
    /**
     * Range sent to the API. It is compared with MONTH, DAY and YEAR to set the picker columns and
     * isCompare.
     */
    private String mParam2;
    /**
     * Taken from the third newInstance argument. "0" selects the request without a city code; any
     * other value, null included, is sent as the city code.
     */
    private String code;

    /**
     * 城市数据
     */
    private List<CityRankBean.TopEntity> top;
    /**
     * Summary row from the last successful load. onCheckedChanged re-sorts only when both this and
     * top are set.
     */
    private CityRankBean.BottomEntity bottom;
    /**
     * Adapter of the main list, rebuilt on every load and re-sort. The search watcher and click
     * handlers touch it only after a load has set it.
     */
    private CityRankAdapter cityRankAdapter;
    /**
     * Rows kept out of every sort: each sort removes them from top first and appends them again
     * afterwards.
     */
    private List<CityRankBean.TopEntity> endList = new ArrayList<>();
    /** true降序 aq箭头未点击为降序 */
    private boolean isAqiDown = true;
    /** false 初始没有箭头 */
    private boolean isCompare = false;
    /**
     * Passed to Transformer.switchSchedulers on every request.
     */
    private LoadingDialog loadingDialog;
    /** 可以按照月查询时间 */
    private boolean isMonth = true;
    /**
     * Together with isMonth, chooses which date columns the time picker shows.
     */
    private boolean isDay = true;
    /** 按照这些参数排序*/
    private String sortFlag = Constant.AQI;

    /**
     * Sort arrows for the AQI and change headers. Their bounds are set in onCreateView because
     * setCompoundDrawables draws nothing without bounds.
     */
    private Drawable drawableUp;
    private Drawable drawableDown;
    /**
     * Direction of the change sort. It is flipped before use, so the first tap sorts with false
     * and shows the up arrow.
     */
    private boolean isCompareUp = true;

    /**
     * Change arrows for the summary row, loaded again on each setBottomInc call.
     */
    private Drawable down;
    private Drawable up;
    /**
     * Date sent to the API as yyyy-MM-dd. It starts from DateUtils.nextHour(-1) and is replaced by
     * each date picked.
     */
    private String nowDay;
    /**
     * Set once from mParam1 == 9 in onCreateView. In station mode rows are matched by station name
     * plus parent name rather than by name alone.
     */
    private boolean isStation;
    /**
     * Station and parent names of the last search result tapped in station mode.
     */
    private String selectStation;
    private String selectParent;

    private String codeList = "2,3,4,6";
    /**
     * Membership test by substring on the number as text. Rank type 5 gives "5", which is found,
     * so the time picker and the compare column are turned off; type 9 gives "9", which is not
     * found.
     */
    private String codeList1 = "1,3,4,5,6,2";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.radio_aqi)
    RadioButton radioAqi;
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
    @BindView(R.id.radio_group)
    RadioGroup radioGroupSecond;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_aqi_value)
    TextView tvAqiValue;
    @BindView(R.id.tv_main_value)
    TextView tvMainValue;
    @BindView(R.id.tv_rank_value)
    TextView tvRankValue;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_aqi)
    TextView tvAqi;
    @BindView(R.id.tv_main_pull)
    TextView tvMainPull;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_compare)
    TextView tvCompare;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.frame_compare)
    FrameLayout frameCompare;
    @BindView(R.id.layout_compare)
    LinearLayout layoutCompare;
    @BindView(R.id.et_rank_search)
    EditText etRankSearch;
    @BindView(R.id.tv_compare_bottom)
    TextView tvCompareBottom;
    @BindView(R.id.smart_first)
    SmartRefreshLayout smartFirst;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.line_aqi)
    View lineAqi;
    @BindView(R.id.line_compare)
    View lineCompare;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_station_bottom)
    TextView tvStationBottom;

    /**
     * The arguments bundle goes to mParam1, mParam2 and code, in that order, and is kept across
     * fragment re-creation.
     */
    public static RankSecondFragment newInstance(int rankType, String type, String day) {
        RankSecondFragment fragment = new RankSecondFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, rankType);
        args.putString(ARG_PARAM2, type);
        args.putString(ARG_PARAM3, day);
        fragment.setArguments(args);
        return fragment;
    }

    public RankSecondFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 stays 0 and both strings stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            code = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_second, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        recyclerResult.setLayoutManager(new LinearLayoutManager(getContext()));
        // The change column is shown only for a rank type outside codeList1 whose range is month,
        // year or day.
        if (!codeList1.contains(String.valueOf(mParam1))){
            isCompare = Constant.MONTH.equals(mParam2) || Constant.YEAR.equals(mParam2) || Constant.DAY.equals(mParam2);
        }
        loadingDialog = new LoadingDialog(getActivity());

        drawableDown = getContext().getDrawable(R.mipmap.rank_inside_pages_aqi_sort_un);
        drawableUp = getContext().getDrawable(R.mipmap.rank_inside_pages_aqi_sort);
        // Setting bounds to the intrinsic minimum size makes the later setCompoundDrawables calls
        // draw these icons.
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());

        String codeNumber = String.valueOf(mParam1);
        isStation = mParam1 == 9;
        if (codeList1.contains(codeNumber)){ //无下来框、按钮
            Drawable drawable = ActivityCompat.getDrawable(getContext(), R.mipmap.rank_inside_pages_time);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTime.setCompoundDrawables(drawable, null, null, null);
            tvTime.setClickable(false);
            layoutCompare.setVisibility(View.GONE);
            frameCompare.setVisibility(View.GONE);
        }
        if (isStation){ //国家站排名添加全国省份按钮
            // Pre-selects the all-country tab, matching the starting rank type 9 that turned
            // station mode on.
            tvAll.setSelected(true);
            tvAll.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.VISIBLE);
            tvProvince.setVisibility(View.VISIBLE);
        }

        tvStation.setVisibility(isStation ? View.VISIBLE : View.GONE);
        tvStationBottom.setVisibility(isStation ? View.VISIBLE : View.GONE);

        //用来改变月日选择器的样式
        if (Constant.MONTH.equals(mParam2)){
            // Month range shows the year and month columns, day range adds the day column, and
            // year range shows the year only. Any other range keeps both flags true.
            isMonth = true;
            isDay = false;
        }else if (Constant.DAY.equals(mParam2)){
            isMonth = true;
            isDay = true;
        }else if (Constant.YEAR.equals(mParam2)){
            isMonth = false;
            isDay = false;
        }
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Starting request date, formatted to match what the date picker writes later.
        nowDay = TimeUtils.date2String(DateUtils.nextHour(-1), dateFormat);
        LogUtils.e(nowDay);
        // The listener is set before check so that the check can reach onCheckedChanged. With no
        // data loaded yet, that call only sets sortFlag and the header labels.
        radioGroupSecond.setOnCheckedChangeListener(this);
        radioGroupSecond.check(R.id.radio_aqi);

        // Attaches the search watcher, which does nothing until the first load has set top and the
        // adapter.
        getEtData();


        // Pull-to-refresh repeats the current request. Each getData callback ends the refresh on
        // success and on error.
        smartFirst.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWhere(mParam1);
            }
        });



        return view;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event){
        String cityName = event.name;
        String station = event.station;

        // Station events carry a parent name and a station name; city events carry only a name.
        if (isStation){
            if (station == null){
                // setText fires the TextWatcher below, which opens the result list. The last line of
                // this method hides it again after the rows are marked.
                etRankSearch.setText("");
            }else {
                String s = cityName + station;
                etRankSearch.setText(s);
                etRankSearch.setSelection(s.length());
            }

            // A station row needs both its parent name and its station name, so an event missing
            // either, or one before the first load, only updates the field.
            if (StringUtils.isEmpty(cityName) || StringUtils.isEmpty(station) || top == null){
                return;
            }

            // Marks every matching row and scrolls to each in turn, so the last match ends up in
            // view. The adapter is notified once per row.
            for (int i = 0; i < top.size(); i++) {
                CityRankBean.TopEntity topEntity = top.get(i);

                String name = topEntity.getStationName();
                String parentName = topEntity.getParentName();
                // The parent must equal the event's name exactly, while the station only has to
                // contain the event's station. For parent "P" and station "S", a row "S2" under
                // "P" is marked and a row "S" under "Q" is not.
                if (name.contains(station) && parentName.equals(cityName)){
                    topEntity.setSelect(true);
                    LogUtils.e("b");
                    ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(i,600);
                }else {
                    topEntity.setSelect(false);
                    LogUtils.e("c");
                }
                LogUtils.e("a");
                cityRankAdapter.notifyDataSetChanged();
            }

        }else {
            // In city mode only the name is used. An empty name clears the field, and the watcher
            // then clears the selection. Before the first load only the field is filled.
            etRankSearch.setText(cityName);
            etRankSearch.setSelection(cityName.length());

            // Fills the field first; this setText fires the watcher, which opens the result list
            // for the name.
            if (cityName.isEmpty() || top == null){
                return;
            }

            for (int i = 0; i < top.size(); i++) {
                CityRankBean.TopEntity topEntity = top.get(i);
                String name = topEntity.getStationName();
                // Substring match: an event name "Ab" marks both "Ab" and "Abc".
                if (name.contains(cityName)){
                    topEntity.setSelect(true);
                    ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(i,600);
                }else {
                    topEntity.setSelect(false);
                }
                cityRankAdapter.notifyDataSetChanged();
            }
        }


        // Hides the result list that the setText calls above opened through the watcher. This line
        // is not reached when the method returns early.
        recyclerResult.setVisibility(View.GONE);
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutRes() {
        // This fragment inflates its layout itself in onCreateView.
        return 0;
    }



    @Override
    protected void loadData() {
        // Starts the first request with the arguments read in onCreate.
        getWhere(mParam1);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered with the views, as onCreateView registers again when they are made again.
        EventBus.getDefault().unregister(this);
    }

    private void getWhere(int type){
        // Writing the literal first keeps a null code from throwing here; null goes to the
        // city-code overload.
        if ("0".equals(code)){
            getData(type,mParam2,nowDay,isCompare,isStation);
        }else {
            getData(type,mParam2,nowDay,isCompare,isStation,code);
        }
    }


    private void getEtData(){
        etRankSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field removes every row mark and hides the result list. Empty text
                // is handled here because afterTextChanged returns on empty text.
                if (top != null && cityRankAdapter != null && s.length() == 0){
                    recyclerResult.setVisibility(View.GONE);

                    for (CityRankBean.TopEntity topEntity : top) {
                        topEntity.setSelect(false);
                    }
                    cityRankAdapter.notifyDataSetChanged();

                    //移除
                    String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                    // The saved value is cleared before posting, which ends the chain: the event
                    // sets the field empty again, this watcher runs again, finds nothing saved and
                    // posts nothing.
                    if (!selectCity.isEmpty()){
                        SPUtils.getInstance().put(Constant.SELECT_CITY, "");
                        EventBus.getDefault().post(new SearchEvent(""));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is handled in onTextChanged above.
                if (StringUtils.isEmpty(s)){
                    return;
                }

                if (top != null && cityRankAdapter != null){

                    List<CityRankBean.TopEntity> simpleList = new ArrayList<>();

                    String searchText = s.toString();
                    if (searchText.isEmpty()){
                        return;
                    }

                    // Read when the text changes, not when a result is tapped. The click handlers
                    // below compare against this snapshot; a city is saved and posted only when it
                    // is not the one saved.
                    String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");


                    if (isStation){ //国家站
                        // In station mode a row matches when its station name or its parent name
                        // contains the query.
                        for (int h = 0; h < top.size(); h++) {
                             CityRankBean.TopEntity topEntity = top.get(h);
                             String name = topEntity.getStationName();
                             String parentName = topEntity.getParentName();
                            if (name.contains(searchText) || parentName.contains(searchText)){
                                // These are the same objects held in top, so unmarking them here
                                // also unmarks them in the main list when it is next redrawn.
                                topEntity.setSelect(false);
                                simpleList.add(topEntity);
                            }
                        }
                        recyclerResult.setVisibility(View.VISIBLE);
                        // In station mode the result adapter is built once, after all matches are
                        // collected, and the list is shown even when nothing matched.
                        CityRankAdapter adapter = new CityRankAdapter(R.layout.item_rank_list,
                                simpleList, sortFlag, isCompare,isStation);
                        recyclerResult.setAdapter(adapter);

                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // The position indexes the filtered list, not top.
                                CityRankBean.TopEntity selected = simpleList.get(position);
                                selectStation = selected.getStationName();
                                selectParent = selected.getParentName();

                                for (int t = 0; t < top.size(); t++) {
                                    CityRankBean.TopEntity topEntity = top.get(t);
                                    String name = topEntity.getStationName();
                                    String parentName = topEntity.getParentName();

                                    // Both names must match exactly, so only the tapped station is
                                    // marked. Every other row is unmarked.
                                    if (selectStation.equals(name)&& selectParent.equals(parentName)){
                                        topEntity.setSelect(true);
                                        LogUtils.e("x");
                                        ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(t,600);

                                        // The snapshot is compared with the query, not with the
                                        // saved text. If the saved text were "PS" and the query
                                        // "PS", nothing is saved or posted.
                                        if (!selectCity.equals(searchText)){
                                            // The saved text is parent name followed by station
                                            // name. The station branch of the getData overload
                                            // without a city code looks for both inside it.
                                            SPUtils.getInstance().put(Constant.SELECT_CITY, parentName + name);
                                            EventBus.getDefault().post(new SearchEvent(parentName, selectStation.trim()));
                                        }

                                    }else {
                                        topEntity.setSelect(false);
                                    }
                                }
                                cityRankAdapter.notifyDataSetChanged();
                                LogUtils.e("y");
                                recyclerResult.setVisibility(View.GONE);
                            }
                        });
                    }else {
                        // Hidden until a match shows it, so no earlier query's results stay.
                        recyclerResult.setVisibility(View.GONE);
                        // In city mode only the row name is searched.
                        for (int h = 0; h < top.size(); h++) {
                            CityRankBean.TopEntity topEntity = top.get(h);
                            String name = topEntity.getStationName();
                            // The result adapter is rebuilt on each match and ends up holding the
                            // full match list.
                            if (name.contains(searchText)){
                                topEntity.setSelect(false);
                                simpleList.add(topEntity);
                                recyclerResult.setVisibility(View.VISIBLE);
                                CityRankAdapter adapter = new CityRankAdapter(R.layout.item_rank_list,
                                        simpleList, sortFlag, isCompare,isStation);
                                recyclerResult.setAdapter(adapter);

                                adapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        // The name of the tapped result is used as a substring
                                        // against every row in top.
                                        String name = simpleList.get(position).getStationName();

                                        for (int t = 0; t < top.size(); t++) {
                                            CityRankBean.TopEntity topEntity = top.get(t);
                                            String stationName = topEntity.getStationName();
                                            // Marks every row containing the tapped name: tapping
                                            // "Ab" marks "Ab" and "Abc", and the view scrolls to
                                            // the last one.
                                            if (stationName.contains(name)){
                                                topEntity.setSelect(true);
                                                ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(t,600);
                                                //保存选择的城市
                                                if (!selectCity.equals(name)){
                                                    // Posting the name comes back through onSearchEvent,
                                                    // which writes it into the field and marks the rows
                                                    // again.
                                                    SPUtils.getInstance().put(Constant.SELECT_CITY, name);
                                                    EventBus.getDefault().post(new SearchEvent(name));
                                                }
                                            }else {
                                                topEntity.setSelect(false);
                                            }
                                        }
                                        // The main adapter is notified once after all rows are
                                        // marked, and then the result list is hidden.
                                        cityRankAdapter.notifyDataSetChanged();

                                        recyclerResult.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * City-code variant. Unlike the overload below, it restores only the first saved match and shows
     * PM2P5 for a pollutant containing PM25.
     */
    private void getData(int code,String range,String time,boolean isCompare,boolean isStation,String cityCode){
        // The loading dialog is handed to the scheduler transformer, and AutoDispose ends the
        // subscription with the fragment's lifecycle.
        RetrofitUtils.getInstance().getApiService().getRankData(code, range, time, cityCode)
                .compose(Transformer.switchSchedulers(loadingDialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CityRankBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On error the refresh spinner is stopped and the list is given a fresh
                        // layout manager before EmptyView fills it.
                        smartFirst.finishRefresh();
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        EmptyView.setNoData(getContext(),recycler,false);
                    }

                    @Override
                    protected void onSuccess(CityRankBean data) {
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

                        top = data.getTop();
                        if (!top.isEmpty()){
                            // Only the part of the first row's time point before the first space
                            // is shown. For "A B" the header shows "A".
                            String[] split = top.get(0).getTimePoint().split(" ");
                            tvTime.setText(split[0]);

                            // Rows in endList are taken out, the rest are sorted by the current
                            // pollutant, and endList is appended so it stays at the bottom.
                            top =  LocalUtils.remove(top, endList); //移除截断数据
                            SortRankCityUtils.sortData(top,sortFlag,isStation);
                            top.addAll(endList); // 不参与排序截断数据添加到末尾

                            cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, isCompare,isStation);
                            recycler.setAdapter(cityRankAdapter);
                            // Only the first row whose name contains the saved text is marked and
                            // scrolled to, because the loop breaks there.
                            String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                            if (!selectCity.isEmpty()){
                                for (int i = 0; i < top.size(); i++) {
                                    CityRankBean.TopEntity topEntity = top.get(i);
                                    String name = topEntity.getStationName();
                                    if (name.contains(selectCity)){
                                        topEntity.setSelect(true);
                                        cityRankAdapter.notifyDataSetChanged();
                                        ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(i,600);
                                        break;
                                    }
                                }
                            }

                            bottom = data.getBottom();
                            // The summary value follows the current sortFlag, and its level picks
                            // the background drawable.
                            String result = getBottomData(bottom, sortFlag);
                            int indexDrawable = AqiLevelUtils.getIndexDrawable(result,sortFlag);
                            tvAqiValue.setBackgroundResource(indexDrawable);
                            tvAqiValue.setText(result);
                            String pull = bottom.getPollutant();
                            if (pull.contains(Constant.PM25)){
                                tvMainValue.setText(Constant.PM2P5);
                            }else {
                                tvMainValue.setText(pull);
                            }
                            // Fills the change column only when isCompare is set.
                            setBottomInc(bottom,sortFlag);
                        }else {
                            EmptyView.setNoData(getContext(),recycler,false);
                        }
                        smartFirst.finishRefresh();
                    }
                });
    }

    private void getData(int code,String range,String time,boolean isCompare,boolean isStation){
        // Same request without a city code. Its callbacks follow the overload above apart from the
        // selection restore and the pollutant text.
        RetrofitUtils.getInstance().getApiService().getRankData(code, range, time)
                .compose(Transformer.switchSchedulers(loadingDialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CityRankBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        smartFirst.finishRefresh();
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        EmptyView.setNoData(getContext(),recycler,false);
                    }

                    @Override
                    protected void onSuccess(CityRankBean data) {
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

                        top = data.getTop();
                        // An empty result leaves top as an empty list and keeps the previous
                        // bottom, and the list shows the empty view.
                        if (!top.isEmpty()){
                            //日期
                            String[] split = top.get(0).getTimePoint().split(" ");
                            tvTime.setText(split[0]);
                            top =  LocalUtils.remove(top, endList); //移除截断数据
                            SortRankCityUtils.sortData(top,sortFlag,isStation);
                            top.addAll(endList); // 不参与排序截断数据添加到末尾
                            //适配器
                            cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, isCompare,isStation);
                            recycler.setAdapter(cityRankAdapter);

                            String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");

                            if (!selectCity.isEmpty()){
                                for (int i = 0; i < top.size(); i++) {
                                    CityRankBean.TopEntity topEntity = top.get(i);
                                    String name = topEntity.getStationName();
                                    String parentName = topEntity.getParentName();
                                    // In city mode every row containing the saved text is marked,
                                    // and the last one ends up scrolled into view.
                                    if (!isStation){
                                        if (name.contains(selectCity)){
                                            topEntity.setSelect(true);
                                            ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(i,600);
                                            cityRankAdapter.notifyDataSetChanged();
                                        }
                                    }else { // 国家站定位 ，要判断对应的市
                                        // The saved text is parent name followed by station name,
                                        // so both must occur in it. Saved "PS" marks a row named
                                        // "S" under parent "P".
                                        if (selectCity.contains(name) && selectCity.contains(parentName)){
                                            topEntity.setSelect(true);
                                            ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(i,600);
                                            cityRankAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            }

                            bottom = data.getBottom();
                            String result = getBottomData(bottom, sortFlag);
                            int indexDrawable = AqiLevelUtils.getIndexDrawable(result,sortFlag);
                            tvAqiValue.setBackgroundResource(indexDrawable);
                            tvAqiValue.setText(result);
                            String pull = bottom.getPollutant();
                            // Here the pollutant is shown exactly as received.
                            tvMainValue.setText(pull);
                            setBottomInc(bottom,sortFlag);
                        }else {
                            EmptyView.setNoData(getContext(),recycler,false);
                        }
                        smartFirst.finishRefresh();
                    }
                });
    }

    /**
     * Picks the summary field shown for the sort key. AQI and ZZ both read the index; O3, O3H and
     * FINE_DAY read O3; any other key gives "--".
     */
    private String getBottomData(CityRankBean.BottomEntity bottom,String sortFlag){
        if (Constant.AQI.equals(sortFlag)){
            return bottom.getIndexnum();
        }else if (Constant.NO2.equals(sortFlag)){
            return bottom.getNo2();
        }else if (Constant.CO.equals(sortFlag)){
            return bottom.getCo();
        }else if (Constant.SO2.equals(sortFlag)){
            return bottom.getSo2();
        }else if (Constant.PM2P5.equals(sortFlag)){
            return bottom.getPm25();
        }else if (Constant.PM10.equals(sortFlag)){
            return bottom.getPm10();
        }else if (Constant.O3.equals(sortFlag) || Constant.O3H.equals(sortFlag)){
            return bottom.getO3();
        }else if (Constant.ZZ.equals(sortFlag)){
            return bottom.getIndexnum();
        }else if (Constant.FINE_DAY.equals(sortFlag)){
            return bottom.getO3();
        }else {
            return "--";
        }
    }

    /**
     * The change counterpart of getBottomData. Plain O3 is not listed here, so it falls through to
     * "--".
     */
    private String getBottomDataInc(CityRankBean.BottomEntity bottom,String sortFlag){
        if (Constant.AQI.equals(sortFlag)){
            return bottom.getIndexnumIncAvg();
        }else if (Constant.NO2.equals(sortFlag)){
            return bottom.getNo2IncAvg();
        }else if (Constant.CO.equals(sortFlag)){
            return bottom.getCoIncAvg();
        }else if (Constant.SO2.equals(sortFlag)){
            return bottom.getSo2IncAvg();
        }else if (Constant.PM2P5.equals(sortFlag)){
            return bottom.getPm25IncAvg();
        }else if (Constant.PM10.equals(sortFlag)){
            return bottom.getPm10IncAvg();
        }else if (Constant.O3H.equals(sortFlag)){
            return bottom.getO3IncAvg();
        }else if (Constant.ZZ.equals(sortFlag)){
            return bottom.getIndexnumIncAvg();
        }else if (Constant.FINE_DAY.equals(sortFlag)){
            return bottom.getO3IncAvg();
        }else {
            return "--";
        }

    }

    private void setBottomInc(CityRankBean.BottomEntity bottom,String sortFlag){
        // Without the change column the summary change is left untouched.
        if (!isCompare){
            return;
        }
        String incAqi = getBottomDataInc(bottom, sortFlag);

        down = getContext().getDrawable(R.mipmap.green_down);
        up = getContext().getDrawable(R.mipmap.red_up);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
        // The raw text gets a percent sign, so "--" is shown as "--%".
        tvCompareBottom.setText(incAqi + "%");

        double increase = 0;
        // Empty text, "—" and "--" count as zero. Any other text that is not a number makes
        // parseDouble throw.
        if (StringUtils.isEmpty(incAqi) || incAqi.equals("—") || incAqi.equals("--")){
            increase = 0;
        }else {
            increase = Double.parseDouble(incAqi);
        }
        // Only a positive change gets the up arrow. For "3.5" the up arrow is shown; for "-2", "0"
        // or "--" the down arrow is shown.
        if (increase > 0){
            tvCompareBottom.setCompoundDrawables(up,null,null,null);
        }else {
            tvCompareBottom.setCompoundDrawables(down,null,null,null);
        }
    }

    @OnClick({R.id.tv_aqi, R.id.tv_compare, R.id.tv_time, R.id.tv_all, R.id.tv_province, R.id.tv_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_aqi:
                // Sorting needs loaded rows, so the tap is ignored before the first load.
                if (top == null){
                    return;
                }
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                //点击时根据isAqiDown状态改变箭头
                String key = tvAqi.getText().toString();
                // The direction flips on each tap. It starts true, so the first tap sorts with
                // false and shows the up arrow.
                isAqiDown = !isAqiDown;
                tvAqi.setCompoundDrawables(null, null, isAqiDown ? drawableDown : drawableUp, null);

                top = LocalUtils.remove(top, endList); //移除
                // endList is again kept out of the sort and appended after it.
                SortRankCityUtils.sortDataT(top,sortFlag,isAqiDown,isStation);//排序
                top.addAll(endList);
                // The header text is passed as the adapter key. onCheckedChanged sets that text to
                // the same label as sortFlag.
                cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, key, isCompare,isStation);
                recycler.setAdapter(cityRankAdapter);
                break;
            case R.id.tv_compare:
                lineAqi.setVisibility(View.GONE);
                lineCompare.setVisibility(View.VISIBLE);
                // The change sort shares the arrow icons with the AQI header but keeps its own
                // direction flag.
                isCompareUp = !isCompareUp;
                tvCompare.setCompoundDrawables(null, null, isCompareUp ? drawableDown : drawableUp, null);
                top = LocalUtils.remove(top, endList);
                SortIncRankCityUtils.sortData(top,sortFlag,isCompareUp);
                top.addAll(endList);
                // The extra true argument is passed only when the list is sorted by change.
                cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, isCompare,isStation,true);
                recycler.setAdapter(cityRankAdapter);
                break;
            case R.id.tv_time:
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String nowString = TimeUtils.getNowString(dateFormat);
                String[] split = nowString.split("-");
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so 0 is January. endDate below subtracts 1 from
                // the parsed month for the same reason.
                startDate.set(2018, 0, 1);
                Calendar endDate = Calendar.getInstance();
                // The end date is today, split from yyyy-MM-dd, with the month lowered by one for
                // Calendar. The picker opens on it and allows nothing later.
                endDate.set(Integer.parseInt(split[0]),Integer.parseInt(split[1]) - 1,Integer.parseInt(split[2]));

                TimePickerBuilder pickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date becomes the request date and the header text.
                        nowDay = TimeUtils.date2String(date,"yyyy-MM-dd");
                        tvTime.setText(nowDay);
                        // The pollutant is reset to AQI before the reload, so the new data is
                        // first sorted by AQI.
                        radioGroupSecond.check(R.id.radio_aqi);
                        getWhere(mParam1);
                    }
                });
                // The flags are year, month, day, hour, minute and second. Year is always shown
                // and the time columns never are, so a year range picks a year only.
                pickerView.setDate(endDate).setRangDate(startDate,endDate) //默认选中日期，可选时间区间
                        .setType(new boolean[]{true, isMonth, isDay, false, false, false}).build().show();
                break;
            case R.id.tv_all: //全国
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                tvState.setSelected(false);
                tvProvince.setSelected(false);
                tvAll.setSelected(true);
                // Each tab resets the AQI arrow, selects itself and reloads with its rank type.
                // isStation is not recomputed, so station matching stays as set in onCreateView.
                mParam1 = 9;
                getWhere(mParam1);
                break;
            case R.id.tv_state: //国家站
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                tvState.setSelected(true);
                tvProvince.setSelected(false);
                tvAll.setSelected(false);
                mParam1 = 10;
                getWhere(mParam1);
                break;
            case R.id.tv_province: //省级
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                tvState.setSelected(false);
                tvProvince.setSelected(true);
                tvAll.setSelected(false);
                mParam1 = 11;
                getWhere(mParam1);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        lineAqi.setVisibility(View.VISIBLE);
        lineCompare.setVisibility(View.GONE);

        // The checked button's label becomes the sort key, so the pollutant constants must match
        // the button texts.
        RadioButton button = group.findViewById(checkedId);
        String label = button.getText().toString();
        sortFlag = label;
        // FINE_DAY has no average caption; every other pollutant shows "平均值".
        if (label.equals(Constant.FINE_DAY)){
            tvRankValue.setText("");
        }else {
            tvRankValue.setText("平均值");
        }

        tvAqi.setText(label);
        // Before a load only the label and sort key change; the next load sorts with them.
        if (top == null || bottom == null){
            return;
        }

        tvAqi.setCompoundDrawables(null, null, drawableDown, null);
        // A new pollutant always starts in descending order with the down arrow, and the next AQI
        // tap then flips it to ascending.
        isAqiDown = true;
        top =  LocalUtils.remove(top, endList); //移除截断数据
        SortRankCityUtils.sortData(top,label,isStation);//排序
        top.addAll(endList); // 不参与排序截断部分添加到末尾

        cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, label, isCompare,isStation);
        recycler.setAdapter(cityRankAdapter);

        // Scrolls to each marked row in turn, so the last marked row ends up in view after the
        // re-sort.
        for (int i = 0; i < top.size(); i++) {
            CityRankBean.TopEntity topEntity = top.get(i);
            if (topEntity.isSelect()){
                ((LinearLayoutManager)recycler.getLayoutManager()).scrollToPositionWithOffset(i,600);
            }
        }
        // The summary value, level colour and change column are refreshed for the new pollutant
        // from the bottom already loaded, with no new request.
        String result = getBottomData(bottom, sortFlag);
        int indexDrawable = AqiLevelUtils.getIndexDrawable(result,sortFlag);
        tvAqiValue.setBackgroundResource(indexDrawable);
        tvAqiValue.setText(result);
        setBottomInc(bottom,sortFlag);
    }
}
