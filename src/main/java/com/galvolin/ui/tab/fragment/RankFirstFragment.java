/*
 * Shows a ranking list of cities or stations for one date type, fetched from the rank API, with a
 * pollutant selector, a sort-direction toggle and a search box that highlights matching rows. The
 * arguments from newInstance choose the request. getWhere picks a getData overload, and each
 * successful answer replaces top, sorts it by flag and installs a fresh CityHourRankAdapter. The
 * list top, the pollutant flag and the saved SELECT_CITY preference are shared by the request
 * callbacks, the radio group, the header taps, the text watcher and the SearchEvent subscriber,
 * and each handler leaves the rows alone until a load has set top. Picks are also posted through
 * EventBus, so a choice made here comes back to onSearchEvent as well.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.galvolin.R;
import com.galvolin.adapter.rank.CityHourRankAdapter;
import com.galvolin.adapter.rank.CityRankAdapter;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.CityRankBean;
import com.galvolin.constant.Constant;
import com.galvolin.event.SearchEvent;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.utils.AqiLevelUtils;
import com.galvolin.utils.LocalUtils;
import com.galvolin.utils.SortRankCityUtils;
import com.galvolin.widget.EmptyView;
import com.galvolin.widget.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own RadioGroup listener, so a pollutant change re-sorts the loaded rows in place
 * without a new request.
 */
public class RankFirstFragment extends LazyLoadFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Bundle keys for the three newInstance arguments, read back in onCreate into mParam1, mParam2
     * and mParam3.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_aqi)
    TextView tvAqi;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_rank_value)
    TextView tvRankValue;
    @BindView(R.id.tv_aqi_value)
    TextView tvAqiValue;
    @BindView(R.id.tv_main_value)
    TextView tvMainValue;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_station_bottom)
    TextView tvStationBottom;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smart_first)
    SmartRefreshLayout smartFirst;
    @BindView(R.id.radio_co)
    RadioButton radioCo;
    @BindView(R.id.radio_no2)
    RadioButton radioNo2;
    @BindView(R.id.radio_so2)
    RadioButton radioSo2;
    @BindView(R.id.radio_pm25)
    RadioButton radioPm25;
    @BindView(R.id.radio_pm10)
    RadioButton radioPm10;
    @BindView(R.id.radio_o3)
    RadioButton radioO3;
    @BindView(R.id.radio_aqi)
    RadioButton radioAqi;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.frame_aqi)
    FrameLayout frameAqi;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.layout_bottom)
    ConstraintLayout layoutBottom;
    @BindView(R.id.frame_bottom)
    FrameLayout frameBottom;
    @BindView(R.id.recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_main_pull)
    TextView tvMainPull;
    @BindView(R.id.et_rank_search)
    EditText etRankSearch;
    /**
     * Request code passed to getRankData; 9 turns on station mode in onCreateView, and the header
     * taps overwrite it with 9, 10 or 11 so that a later pull-to-refresh repeats the last chosen
     * code.
     */
    private int mParam1;
    /**
     * Date type sent with each request; MONTH, YEAR or DAY also switch on the isCompare field.
     */
    private String mParam2;
    /**
     * Pollutant argument; the string "0" selects the request without a pollutant, and any other
     * value, null included, is sent as the pollutant.
     */
    private String mParam3;

    /**
     * Fixed once in onCreateView from the initial code, so switching to code 10 or 11 later keeps
     * station matching and the station labels on.
     */
    private boolean isStation;
    private CityHourRankAdapter cityRankAdapter;
    /**
     * Flipped by each tv_aqi tap after the arrow is chosen, and reset to true by a pollutant
     * change.
     */
    private boolean ascending = true; //正序是true，逆序是false
    /**
     * Rows taken out of top before sorting or reversing and appended afterwards, so whatever it
     * holds stays at the tail of the list.
     */
    private List<CityRankBean.TopEntity> endList = new ArrayList<>();
    /**
     * Pollutant key that drives sorting, the adapters and the bottom value; it is replaced by the
     * label of the checked radio button.
     */
    private String flag = Constant.AQI;
    /**
     * Ranking rows of the last successful load, shared by every handler; null until then, and the
     * handlers stop before touching rows while it is null.
     */
    private List<CityRankBean.TopEntity> top;
    /**
     * Summary row of the last load with rows, read again for the bottom value when the pollutant
     * changes.
     */
    private CityRankBean.BottomEntity bottom;
    private String codeList = "2346";
    private boolean isCompare;
    private Drawable drawableDown;
    private Drawable drawableUp;
    private LoadingDialog dialog;
    /**
     * Station and parent of the last tapped station result; both names are compared, so stations
     * with the same name under different parents stay apart.
     */
    private String selectStation;
    private String selectParent;


    /**
     * Packs the code, date type and pollutant into the arguments, so they come back in onCreate
     * when the fragment is recreated.
     */
    public static RankFirstFragment newInstance(int param1, String param2, String param3) {
        RankFirstFragment fragment = new RankFirstFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, code 0 and null strings, so getWhere
        // takes the pollutant overload with a null pollutant.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    protected int initLayoutRes() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * The lazy first load sorts its answer by the pollutant flag current when the answer arrives.
     */
    @Override
    protected void loadData() {
        getWhere(mParam1);
    }

    @Override
    protected void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_first, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so search events arrive while the
        // views exist.
        EventBus.getDefault().register(this);
        recyclerResult.setLayoutManager(new LinearLayoutManager(getContext()));
        dialog = new LoadingDialog(getContext());
        drawableDown = getContext().getDrawable(R.mipmap.rank_inside_pages_aqi_sort_un);
        drawableUp = getContext().getDrawable(R.mipmap.rank_inside_pages_aqi_sort);
        // setCompoundDrawables draws a drawable with the bounds already set on it, so each arrow
        // gets its own minimum size here; without this step the arrows would have empty bounds and
        // not show.
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        isStation = mParam1 == 9;
        // In station mode the all, province and state filters are shown with all preselected,
        // which matches code 9; otherwise they keep the visibility given in the layout.
        if (isStation){
            tvAll.setSelected(true);
            tvAll.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.VISIBLE);
            tvProvince.setVisibility(View.VISIBLE);
        }
        tvStation.setVisibility(isStation ? View.VISIBLE : View.GONE);
        tvStationBottom.setVisibility(isStation ? View.VISIBLE : View.GONE);
        // Kept in the field for the search-result and pollutant-change adapters; the adapters
        // built in getData take a parameter of the same name instead.
        isCompare = Constant.MONTH.equals(mParam2) || Constant.YEAR.equals(mParam2) || Constant.DAY.equals(mParam2);
        radioGroup.setOnCheckedChangeListener(this);
        // Checking AQI fires onCheckedChanged at once; with top still null it only sets flag and
        // the header text to the AQI label.
        radioGroup.check(R.id.radio_aqi);
        //编辑框
        getEtData();
        // Only pull-to-refresh is used; it reloads with the current mParam1, which the header taps
        // may have changed.
        smartFirst.setEnableLoadMore(false);
        smartFirst.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWhere(mParam1);
            }
        });
        return view;
    }

    /**
     * Receives every SearchEvent, including the ones this fragment posts itself from the search
     * results. Before a successful load has set top and cityRankAdapter it only fills the box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // Setting the box text below fires the text watcher, whose afterTextChanged builds and
        // shows the result list again; that is why the list is hidden at the end of this method.
        String name = event.name;
        String station = event.station;
        if (isStation) {
            if (station==null){
                etRankSearch.setText("");
            }else {
                // For name "A" and station "B" the box shows "AB" with the cursor at 2, the same
                // parent-plus-station form that a result tap saves under SELECT_CITY.
                String search = name + station;
                etRankSearch.setText(search);
                etRankSearch.setSelection(search.length());
            }
            // The early returns leave the result list as the text watcher has just made it.
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(station) || top == null) return;
            for (int i = 0; i < top.size(); i++) {
                CityRankBean.TopEntity topEntity = top.get(i);
                String stationName = topEntity.getStationName();
                String parentName = topEntity.getParentName();
                // A row matches when its station name contains the station and its parent name
                // equals the name exactly. Each match is selected and scrolled to 600 pixels below
                // the top, so the last match ends in view, and all other rows are cleared.
                if (stationName.contains(station) && (parentName.equals(name))) {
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
            // City events match any row whose name contains the text, with the same select, scroll
            // and clear rules as station mode.
            etRankSearch.setText(name);
            etRankSearch.setSelection(name.length());
            if (name.isEmpty() || top == null) return;
            for (int i = 0; i < top.size(); i++) {
                CityRankBean.TopEntity topEntity = top.get(i);
                if (topEntity.getStationName().contains(name)) {
                    topEntity.setSelect(true);
                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                } else {
                    topEntity.setSelect(false);
                }
                cityRankAdapter.notifyDataSetChanged();
            }
        }
        // Runs after setText, so it hides the result list that the text watcher has just shown.
        recyclerResult.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView; a view that is created again registers
        // again.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Chooses the request from mParam3; both branches ask with an empty area and isCompare false,
     * and the results arrive through the getData callbacks.
     */
    private void getWhere(int code) {
        if ("0".equals(mParam3)) {
            getData(code, mParam2, "", false, isStation);
        } else {
            getData(code, mParam2, "", false, isStation, mParam3);
        }
    }


    /**
     * 获取et数据
     */
    private void getEtData() {
        // Two handlers act on each edit: onTextChanged resets the list when the box becomes empty,
        // and afterTextChanged builds the result list for non-empty text.
        etRankSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before a load there is no list to reset.
                if (top == null || cityRankAdapter == null) return;
                if (s.length() == 0) {
                    recyclerResult.setVisibility(View.GONE);
                    //当数据为0的时候,显示所有数据,并且刷新
                    for (CityRankBean.TopEntity topEntity : top) {
                        topEntity.setSelect(false);
                    }
                    // Clearing a saved choice posts an empty SearchEvent, which comes back to
                    // onSearchEvent and may set the box text again. The preference is cleared
                    // first, so that second pass finds it empty and posts nothing more.
                    String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                    if (!selectCity.isEmpty()) {
                        SPUtils.getInstance().put(Constant.SELECT_CITY, "");
                        EventBus.getDefault().post(new SearchEvent(""));
                    }
                    cityRankAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke makes a new result list and adapter, and the click listener keeps
                // this list, so a position refers to the list on screen.
                List<CityRankBean.TopEntity> resultList = new ArrayList<>();
                String searchCity = s.toString();
                if (searchCity.isEmpty() || top == null) return;
                // Read once per keystroke and captured by the click listeners below. It is
                // compared when a result is tapped, not when the text is typed.
                String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                if (isStation) {
                    //站点查询
                    for (int i = 0; i < top.size(); i++) {
                        CityRankBean.TopEntity topEntity = top.get(i);
                        String city = topEntity.getStationName();
                        String parentName = topEntity.getParentName();
                        // Station mode matches the text against either the station or the parent
                        // name, so typing a parent lists all of its stations; matches are cleared
                        // here, so only a later tap selects a row.
                        if (city.contains(searchCity) || parentName.contains(searchCity)) {
                            topEntity.setSelect(false);
                            resultList.add(topEntity);
                        }
                    }
                    recyclerResult.setVisibility(View.VISIBLE);
                    CityRankAdapter resultAdapter = new CityRankAdapter(R.layout.item_rank_list, resultList, flag, isCompare, isStation);
                    recyclerResult.setAdapter(resultAdapter);
                    resultAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // The tapped result is looked up in top by equal station and parent
                            // names, not by position, because top and the result list are ordered
                            // differently.
                            CityRankBean.TopEntity topEntity = resultList.get(position);
                            selectStation = topEntity.getStationName();
                            selectParent = topEntity.getParentName();
                            for (int i = 0; i < top.size(); i++) {
                                CityRankBean.TopEntity topEntity1 = top.get(i);
                                String stationName = topEntity1.getStationName();
                                String parentName = topEntity1.getParentName();
                                if (selectStation.equals(stationName) && selectParent.equals(parentName)) {
                                    topEntity1.setSelect(true);
                                    LogUtils.e("x");
                                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                                    //把选中的城市存入缓存
                                    if (!selectCity.equals(searchCity)) {
                                        // searchCity is the typed text and selectCity the value
                                        // saved when this result list was built. After a tap the
                                        // event rewrites the box to parent plus station, so
                                        // tapping the same result in the rebuilt list finds them
                                        // equal and neither saves nor posts.
                                        SPUtils.getInstance().put(Constant.SELECT_CITY, parentName + stationName);
                                        // The post comes back to onSearchEvent, which rewrites the
                                        // box, selects the same row again and hides the result
                                        // list.
                                        EventBus.getDefault().post(new SearchEvent(parentName,selectStation.trim()));
                                    }
                                } else {
                                    topEntity1.setSelect(false);
                                }
                            }
                            cityRankAdapter.notifyDataSetChanged();
                            LogUtils.e("y");
                            recyclerResult.setVisibility(View.GONE);
                        }
                    });
                } else {
                    LogUtils.e("z");
                    //城市查询
                    for (int i = 0; i < top.size(); i++) {
                        CityRankBean.TopEntity topEntity = top.get(i);
                        String city = topEntity.getStationName();
                        if (city.contains(searchCity)) {
                            topEntity.setSelect(false);
                            resultList.add(topEntity);
                        }
                    }
                    recyclerResult.setVisibility(View.VISIBLE);
                    CityRankAdapter resultAdapter = new CityRankAdapter(R.layout.item_rank_list, resultList, flag, isCompare, isStation);
                    recyclerResult.setAdapter(resultAdapter);
                    resultAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            CityRankBean.TopEntity topEntity = resultList.get(position);
                            String clickedCity = topEntity.getStationName();
                            for (int i = 0; i < top.size(); i++) {
                                CityRankBean.TopEntity topEntity1 = top.get(i);
                                String stationName = topEntity1.getStationName();
                                // Matching by contains selects every row whose name includes the
                                // tapped name, so a short name can select several rows, and the
                                // scroll ends on the last of them.
                                if (stationName.contains(clickedCity)) {
                                    topEntity1.setSelect(true);
                                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                                    //把选中的城市存入缓存
                                    if (!selectCity.equals(clickedCity)) {
                                        // Stored only when the saved city is another one, which
                                        // avoids posting again a city already saved and shared.
                                        SPUtils.getInstance().put(Constant.SELECT_CITY, clickedCity);
                                        EventBus.getDefault().post(new SearchEvent(clickedCity));
                                    }

                                } else {
                                    topEntity1.setSelect(false);
                                }
                            }
                            cityRankAdapter.notifyDataSetChanged();
                            recyclerResult.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }


    /**
     * 获取网络请求数据
     */
    private void getData(int code, String dateType, String area, boolean isCompare, boolean isStation, String pollutant) {
        // Requests with a pollutant; AutoDispose ties the subscription to this fragment's
        // lifecycle, so the callbacks stop once the matching end event has passed.
        RetrofitUtils.getInstance()
                .getApiService()
                .getRankData(code, dateType, area, pollutant)
                .compose(Transformer.switchSchedulers(dialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CityRankBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the refresh spinner stops and the list shows the empty view,
                        // while top, bottom and the bottom texts keep the previous load.
                        smartFirst.finishRefresh();
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        EmptyView.setNoData(getContext(), recycler, false);
                    }

                    @Override
                    protected void onSuccess(CityRankBean data) {
                        // The layout manager is replaced on every answer, and the scroll calls
                        // below rely on it being a LinearLayoutManager.
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        // top is replaced even when the answer is empty, so the handlers then see
                        // an empty list rather than the old one.
                        top = data.getTop();
                        if (!top.isEmpty()) {
                            // The time shown is taken from the first row as received, before
                            // sorting.
                            String timePoint = top.get(0).getTimePoint();
                            tvTime.setText(timePoint);
                            top = LocalUtils.remove(top, endList);
                            //根据当前选择的污染物,进行排序
                            SortRankCityUtils.sortData(top, flag, isStation);
                            top.addAll(endList);
                            // A new adapter is built for each load with rows, and the search and
                            // event handlers refresh whichever one the field holds.
                            cityRankAdapter = new CityHourRankAdapter(R.layout.item_rank_list, top, flag, isCompare, isStation);
                            recycler.setAdapter(cityRankAdapter);
                            // Restores the highlight of a city chosen earlier and saved under
                            // SELECT_CITY. Only the first row whose name contains it is selected;
                            // a station's row is matched as in the overload below.
                            String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                            if (!selectCity.isEmpty()) {
                                for (int i = 0; i < top.size(); i++) {
                                    CityRankBean.TopEntity topEntity = top.get(i);
                                    String stationName = topEntity.getStationName();
                                    if (!isStation ? stationName.contains(selectCity)
                                            : selectCity.contains(stationName) && selectCity.contains(topEntity.getParentName())) {
                                        topEntity.setSelect(true);
                                        ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                                        cityRankAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                            // The bottom is updated only when rows came back; an empty answer
                            // keeps the previous bottom.
                            bottom = data.getBottom();
                            String bottomData = getBottomData(bottom, flag);
                            // AqiLevelUtils gets the value string and the flag to pick a
                            // background; the "--" fallback from getBottomData goes through it
                            // too.
                            int indexDrawable = AqiLevelUtils.getIndexDrawable(bottomData, flag);
                            tvAqiValue.setBackgroundResource(indexDrawable);
                            tvAqiValue.setText(bottomData);
                            // This overload shows the pollutant text as received, while the
                            // overload below replaces any text containing PM25 with the PM2P5
                            // label.
                            String mainValue = bottom.getPollutant();
                            tvMainValue.setText(mainValue);

                        } else {
                            EmptyView.setNoData(getContext(), recycler, false);
                        }
                        smartFirst.finishRefresh();
                    }
                });
    }


    /**
     * Same flow as the pollutant overload, used when mParam3 is "0"; its restore loop does not
     * stop at the first match.
     */
    private void getData(int code, String dateType, String area, boolean isCompare, boolean isStation) {
        RetrofitUtils.getInstance()
                .getApiService()
                .getRankData(code, dateType, area)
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
                        //根据当前选择的污染物,进行排序
                        if (!top.isEmpty()) {
                            String timePoint = top.get(0).getTimePoint();
                            tvTime.setText(timePoint);
                            top = LocalUtils.remove(top, endList);
                            SortRankCityUtils.sortData(top, flag, isStation);
                            top.addAll(endList);
                            cityRankAdapter = new CityHourRankAdapter(R.layout.item_rank_list, top, flag, isCompare, isStation);
                            recycler.setAdapter(cityRankAdapter);
                            String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                            if (!selectCity.isEmpty()) {
                                for (int i = 0; i < top.size(); i++) {
                                    CityRankBean.TopEntity topEntity = top.get(i);
                                    String stationName = topEntity.getStationName();
                                    String parentName = topEntity.getParentName();
                                    // Every matching row is selected and scrolled to, so the last
                                    // match ends in view; rows that do not match continue without
                                    // a scroll.
                                    if (!isStation && stationName.contains(selectCity)) {
                                        topEntity.setSelect(true);
                                    } else if (isStation && (selectCity.contains(stationName) && selectCity.contains(parentName))) {
                                        topEntity.setSelect(true);
                                    } else {
                                        continue;
                                    }
                                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                                    cityRankAdapter.notifyDataSetChanged();
                                }
                            }
                            bottom = data.getBottom();
                            String bottomData = getBottomData(bottom, flag);
                            int indexDrawable = AqiLevelUtils.getIndexDrawable(bottomData, flag);
                            tvAqiValue.setBackgroundResource(indexDrawable);
                            tvAqiValue.setText(bottomData);
                            String mainValue = bottom.getPollutant();
                            // For example, a value containing the PM25 constant is shown as the
                            // PM2P5 label instead of the raw text.
                            if (mainValue.contains(Constant.PM25)) {
                                tvMainValue.setText(Constant.PM2P5);
                            } else {
                                tvMainValue.setText(mainValue);
                            }
                        } else {
                            EmptyView.setNoData(getContext(), recycler, false);
                        }
                        smartFirst.finishRefresh();
                    }
                });

    }


    /**
     * 获取底部数据
     */
    private String getBottomData(CityRankBean.BottomEntity rankBean, String flag) {

        // Picks the summary field named by flag, so a flag of Constant.NO2 yields getNo2(); a flag
        // matching none of the seven constants gives "--".
        if (Constant.AQI.equals(flag)) {
            return rankBean.getIndexnum();
        } else if (Constant.NO2.equals(flag)) {
            return rankBean.getNo2();
        } else if (Constant.CO.equals(flag)) {
            return rankBean.getCo();
        } else if (Constant.SO2.equals(flag)) {
            return rankBean.getSo2();
        } else if (Constant.PM2P5.equals(flag)) {
            return rankBean.getPm25();
        } else if (Constant.PM10.equals(flag)) {
            return rankBean.getPm10();
        } else if (Constant.O3.equals(flag)) {
            return rankBean.getO3();
        }
        return "--";
    }

    /**
     * The three filter taps keep exactly one of all, province and state selected, store the new
     * code in mParam1 so that refresh repeats it, and reload.
     */
    @OnClick({R.id.tv_all, R.id.tv_aqi, R.id.tv_province, R.id.tv_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                tvState.setSelected(false);
                tvProvince.setSelected(false);
                tvAll.setSelected(true);
                mParam1 = 9;
                getWhere(9);
                break;
            case R.id.tv_aqi:
                // The header text is the current flag, set in onCheckedChanged, so the new adapter
                // gets the same key.
                String key = tvAqi.getText().toString();
                // The arrow shows the state before the toggle: from ascending, the up arrow
                // appears and ascending becomes false.
                if (ascending) {
                    tvAqi.setCompoundDrawables(null, null, drawableUp, null);
                } else {
                    tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                }
                ascending = !ascending;
                // Without a load only the arrow and the direction change.
                if (top == null) return;
                top = LocalUtils.remove(top, endList);
                // Reversing without re-sorting flips whatever order the list has, and the endList
                // rows are appended afterwards so they stay last.
                Collections.reverse(top);
                top.addAll(endList);
                cityRankAdapter = new CityHourRankAdapter(R.layout.item_rank_list, top, key, isCompare, isStation);
                recycler.setAdapter(cityRankAdapter);
                break;
            case R.id.tv_province:
                tvState.setSelected(false);
                tvProvince.setSelected(true);
                tvAll.setSelected(false);
                mParam1 = 11;
                getWhere(11);
                break;
            case R.id.tv_state:
                tvState.setSelected(true);
                tvProvince.setSelected(false);
                tvAll.setSelected(false);
                mParam1 = 10;
                getWhere(10);
                break;
        }
    }

    /**
     * Runs for the initial AQI check in onCreateView and for every later pick.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton selectButton = group.findViewById(checkedId);
        // The button label is used as the pollutant key, so each label must equal the Constant
        // value it stands for. It is kept before any data exists, so the first load sorts by it.
        String label = selectButton.getText().toString();
        flag = label;
        tvAqi.setText(label);
        // Both top and bottom must come from a load before the rows are re-sorted; until then only
        // flag and the header change, and the next load sorts by the new flag.
        if (top == null)
            return;
        if (bottom == null)
            return;
        // A new pollutant always restarts in the default sort direction with the down arrow, as
        // on the other pages; the first tv_aqi tap then reverses it and shows the up arrow.
        tvAqi.setCompoundDrawables(null, null, drawableDown, null);
        top = LocalUtils.remove(top, endList);
        ascending = true;
        SortRankCityUtils.sortData(top, flag, isStation);
        top.addAll(endList);
        cityRankAdapter = new CityHourRankAdapter(R.layout.item_rank_list, top, flag, isCompare, isStation);
        recycler.setAdapter(cityRankAdapter);

        // Selections survive re-sorting because they are stored on the row objects; the list
        // scrolls to the first selected row.
        for (int i = 0; i < top.size(); i++) {
            if (top.get(i).isSelect()) {
                ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                break;
            }
        }
        //改变底部的数值
        String bottomData = getBottomData(bottom, flag);
        // Only the bottom value and its background change here; the main pollutant text from the
        // load stays as it was.
        int indexDrawable = AqiLevelUtils.getIndexDrawable(bottomData, flag);
        tvAqiValue.setBackgroundResource(indexDrawable);
        tvAqiValue.setText(bottomData);
    }
}
