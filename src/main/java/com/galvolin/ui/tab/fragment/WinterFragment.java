/*
 * Shows a ranking of cities, or of monitoring stations when the rank type is 9, for one
 * air-quality index picked in a radio group, with a bottom summary of that index, its change
 * figure and the primary pollutant. Data arrives through getData, called by loadData and by
 * pull-to-refresh; its success handler stores the list in top and the summary in bottom, sorts top
 * by sortFlag and rebuilds the adapter. The radio group and the AQI and compare headers re-sort
 * that same top list locally, while the scope tabs fetch a new one, always appending endList after
 * the sorted part. Search text, the stored SELECT_CITY preference and SearchEvent posts on the
 * default EventBus mark matching rows as selected and scroll to them, and this fragment also
 * receives the events it posts itself.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.galvolin.utils.SortIncRankCityUtils;
import com.galvolin.utils.SortRankCityUtils;
import com.galvolin.widget.EmptyView;
import com.galvolin.widget.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment registers itself on radioGroupW in onCreateView, so index switches arrive in
 * onCheckedChanged below.
 */
public class WinterFragment extends LazyLoadFragment implements RadioGroup.OnCheckedChangeListener {
    private static final String ARG_PARAM1 = "param1";//排名类型
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";//是否显示优良天数
    private static final String ARG_PARAM4 = "param4";
    private static String[] CHANNELS = new String[]{Constant.ZZ, Constant.PM2P5,
            Constant.PM10, Constant.SO2, Constant.NO2, Constant.CO, Constant.O3};
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_rank_value)
    TextView tvRankValue;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_aqi)
    TextView tvAqi;
    @BindView(R.id.tv_aqi_value)
    TextView tvAqiValue;
    @BindView(R.id.et_rank_search)
    EditText etRankSearch;
    @BindView(R.id.tv_main_value)
    TextView tvMainValue;
    @BindView(R.id.tv_main_pull)
    TextView tvMainPull;
    @BindView(R.id.tv_compare_bottom)
    TextView tvCompareBottom;
    @BindView(R.id.tv_compare)
    TextView tvCompare;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.frame)
    LinearLayout frame;
    @BindView(R.id.smart_first)
    SmartRefreshLayout smartFirst;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_result)
    RecyclerView recyclerResult;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_station_bottom)
    TextView tvStationBottom;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.frame_main_pull)
    FrameLayout frameMainPull;
    @BindView(R.id.line_aqi)
    View lineAqi;
    @BindView(R.id.line_compare)
    View lineCompare;
    @BindView(R.id.radio_zz)
    RadioButton radioZz;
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
    @BindView(R.id.radio_day)
    RadioButton radioDay;
    @BindView(R.id.radio_group_w)
    RadioGroup radioGroupW;
    private String codeList = "2,3,4,6";
    /**
     * Appended to top after every sort, so whatever it holds stays in the last rows whatever the
     * order; the same list instance is reused on each sort.
     */
    private List<CityRankBean.TopEntity> endList = new ArrayList<>();
    /**
     * Flipped before each compare sort, so the first tap on tv_compare sorts with false and shows
     * the up icon.
     */
    private boolean isCompareUp = true;//同比升降控制
    /**
     * Ranking from the last successful response, re-sorted or replaced on each sort; null until
     * then, and every handler that reads rows checks this first.
     */
    private List<CityRankBean.TopEntity> top;
    private CityRankBean.BottomEntity bottom;
    /**
     * Set once in initV from the initial rank type; the scope tabs change mParam1 to 10 or 11
     * without recomputing it, so those lists keep the station layout and station matching rules.
     */
    private boolean isStation;//是否是站点，作为界面显示通用使用
    /**
     * drawableUp and drawableDown are the header sort arrows; up and Down are the rising and
     * falling markers for the bottom change values.
     */
    private Drawable drawableUp;
    private Drawable Down;
    private Drawable up;
    private Drawable drawableDown;
    private Drawable drawableStart;
    private CityRankAdapter cityRankAdapter;

    /**
     * Rank type sent to getRankData; starts from the argument and is replaced by 9, 10 or 11
     * through the scope tabs.
     */
    private int mParam1;//排名类型
    private String mParam2;
    private boolean hasFineDay;//是否显示优良天数
    private String code;

    /**
     * Station and parent names of the last clicked station search result, compared by exact
     * equality against every row.
     */
    private String selectStation;
    private String selectParent;
    private LoadingDialog dialog;
    private List<String> tabItems = new ArrayList<>();
    /**
     * Direction for the tv_aqi sort; reset to true on each index switch and toggled before
     * sorting, so the first tap after a switch passes false and shows the up arrow.
     */
    private boolean isAqiDesc = true;
    /**
     * Label of the checked radio button, used as the key for sorting, adapter display and bottom
     * lookup; it holds Constant.AQI only until radioGroupW.check in onCreateView replaces it.
     */
    private String sortFlag = Constant.AQI;


    /**
     * Packs the four values into the argument bundle, which Android keeps across fragment
     * recreation; onCreate reads them back by the same keys.
     */
    public static WinterFragment newInstance(int param1, String param2, boolean param3, String param4) {
        WinterFragment fragment = new WinterFragment();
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
        // Without arguments the fields keep their defaults: rank type 0, so not a station ranking,
        // and the good-day option hidden.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            hasFineDay = getArguments().getBoolean(ARG_PARAM3);
            code = getArguments().getString(ARG_PARAM4);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_winter, container, false);
        // Views must be bound before initV, which reads them. The EventBus registration here is
        // undone in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        //加载对话框
        dialog = new LoadingDialog(getContext());
        //设置第一个recycle管理器
        recyclerResult.setLayoutManager(new LinearLayoutManager(getContext()));
        //初始化控件
        initV();
        getEtData();//搜索功能
        //是否显示优良天数
        radioDay.setVisibility(hasFineDay ? View.VISIBLE : View.GONE);
        //指标切换
        radioGroupW.setOnCheckedChangeListener(this);
        // Checking here fires onCheckedChanged at once, but it returns early because top and
        // bottom are still null, after setting sortFlag to 综指, which reads the same index as AQI.
        radioGroupW.check(R.id.radio_zz);//默认选择综合指数
        //刷新监听
        smartFirst.setEnableLoadMore(false);
        // Refresh reloads the current mParam1, so after a scope tab it refreshes that scope; both
        // outcomes of getData call finishRefresh, which stops the spinner.
        smartFirst.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                getData(mParam1);
            }
        });
        return view;
    }

    /**
     * Fills the lazy-load hook with a fetch of the rank type the fragment currently holds.
     */
    @Override
    protected void loadData() {
        //加载数据
        getData(mParam1);
    }

    @Override
    protected void initView() {

    }

    /**
     * onCreateView is overridden and inflates fragment_winter itself, so the view shown here does
     * not come from this resource id.
     */
    @Override
    protected int initLayoutRes() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs on the main thread for every SearchEvent on the default bus, including those this
     * fragment posts from its own search clicks. Setting the search text fires the TextWatcher,
     * whose afterTextChanged can open the result list; the final step hides it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        String name = event.name;
        String station = event.station;
        if (isStation) {//搜索是站点情况
            if (station == null) {
                etRankSearch.setText("");
            } else {
                // For a station the text is the parent name followed by the station name, the same
                // form stored in SELECT_CITY; for name "A" and station "B" it shows "AB" with the
                // cursor at the end.
                String search = name + station;
                etRankSearch.setText(search);
                etRankSearch.setSelection(search.length());
            }
            //name是父地区，station是站点
            // Before the first load only the text is set; the load marks the stored selection.
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(station) || top == null) {
                return;
            }
            //父地区和站点都在，才有此种选中形式
            for (int i = 0; i < top.size(); i++) {
                CityRankBean.TopEntity entity = top.get(i);
                String stationName = entity.getStationName();
                String parentName = entity.getParentName();
                // The parent must equal the event name exactly while the station only has to
                // contain the event station, which the poster trimmed; each match is selected and
                // the scroll ends on the last one, 600 pixels below the list's start edge.
                if (stationName.contains(station) && parentName.equals(name)) {
                    entity.setSelect(true);
                    LogUtils.e("b");
                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                } else {
                    entity.setSelect(false);
                    LogUtils.e("c");
                }
                LogUtils.e("a");
                cityRankAdapter.notifyDataSetChanged();
            }
        } else {//是市级排名
            // City mode shows the bare name; a row is selected when its name contains it, so a
            // short name can select several rows.
            etRankSearch.setText(name);
            etRankSearch.setSelection(name.length());
            // Before the first load only the text is set; the load marks the stored selection.
            if (name.isEmpty() || top == null) {
                return;
            }
            for (int i = 0; i < top.size(); i++) {
                CityRankBean.TopEntity entity = top.get(i);
                if (entity.getStationName().contains(name)) {
                    entity.setSelect(true);
                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                } else {
                    entity.setSelect(false);
                }
                cityRankAdapter.notifyDataSetChanged();
            }
        }
        // Hides the result list that the setText above may have opened through afterTextChanged.
        recyclerResult.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The three scope tabs reload from the server with a new rank type and reset the AQI arrow;
     * the two sort headers re-sort the loaded list locally and rebuild the adapter, and do nothing
     * before the first load.
     */
    @OnClick({R.id.tv_aqi, R.id.tv_all, R.id.tv_state, R.id.tv_province, R.id.tv_compare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                //AQI默认降序排列
                tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                tvState.setSelected(false);
                tvProvince.setSelected(false);
                tvAll.setSelected(true);
                // 9, 10 and 11 are sent as the rank type for the three tabs; the response replaces
                // top and getData sorts it by the current sortFlag.
                mParam1 = 9;
                getData(mParam1);
                break;
            case R.id.tv_state:
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                //AQI默认降序排列
                tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                tvState.setSelected(true);
                tvProvince.setSelected(false);
                tvAll.setSelected(false);
                mParam1 = 10;
                getData(mParam1);
                break;
            case R.id.tv_province:
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                //AQI默认降序排列
                tvAqi.setCompoundDrawables(null, null, drawableDown, null);
                tvState.setSelected(false);
                tvProvince.setSelected(true);
                tvAll.setSelected(false);
                mParam1 = 11;
                getData(mParam1);
                break;
            case R.id.tv_aqi:
                if (top == null) return;
                lineAqi.setVisibility(View.VISIBLE);
                lineCompare.setVisibility(View.GONE);
                // The header text, which onCheckedChanged sets to sortFlag, is passed to the
                // adapter as its index key.
                String oldText = tvAqi.getText().toString();
                // Toggled before use: from the default true the first tap sorts with false and
                // shows the up arrow.
                isAqiDesc = !isAqiDesc;
                tvAqi.setCompoundDrawables(null, null, isAqiDesc ? drawableDown : drawableUp, null);
                //移除末尾项，排序后再追加到列表末尾
                top = LocalUtils.remove(top, endList);
                // sortDataT is called only here and takes the direction flag; the other sorts use
                // sortData, which has none, so this is the path where the AQI order can flip.
                SortRankCityUtils.sortDataT(top, sortFlag, isAqiDesc, isStation);
                top.addAll(endList);
                // A new adapter is built rather than notifying the old one, so cityRankAdapter
                // must be reassigned here; the search and event handlers later call
                // notifyDataSetChanged on this field.
                cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, oldText, true, isStation);
                recycler.setAdapter(cityRankAdapter);
                break;
            case R.id.tv_compare:
                if (top == null) return;
                lineAqi.setVisibility(View.GONE);
                lineCompare.setVisibility(View.VISIBLE);
                // Toggled before use, so the icon and the sort both follow the new value.
                isCompareUp = !isCompareUp;
                //同比
                tvCompare.setCompoundDrawables(null, null, isCompareUp ? drawableDown : drawableUp, null);
                //移除末尾项，按照同比排序后再追加到列表末尾
                top = LocalUtils.remove(top, endList);
                SortIncRankCityUtils.sortData(top, sortFlag, isCompareUp);
                top.addAll(endList);
                //创建同比adapter
                cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, true, isStation, true);
                recycler.setAdapter(cityRankAdapter);
                break;
        }
    }

    /**
     * Fetches the ranking for type, composing Transformer.switchSchedulers with the loading
     * dialog, and disposes the subscription at the matching end event of this fragment's lifecycle
     * through AutoDispose.
     */
    private void getData(int type) {
        RetrofitUtils.getInstance().getApiService()
                .getRankData(type)
                .compose(Transformer.switchSchedulers(dialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<CityRankBean>() {

                    @Override
                    protected void onError(String errorMsg) {
                        // A failed load stops the spinner and shows the empty view in the main
                        // list; top and bottom keep their previous values.
                        smartFirst.finishRefresh();
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        EmptyView.setNoData(getContext(), recycler, false);
                    }

                    @Override
                    protected void onSuccess(CityRankBean data) {
                        //设置第二个recycle管理器
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        // top is replaced by the server list, so selection flags set on the old
                        // rows are lost; the stored SELECT_CITY below restores them.
                        top = data.getTop();
                        if (!top.isEmpty()) {
                            //设置时间
                            String time = top.get(0).getTimePoint().split(" ")[0];
                            tvTime.setText(time);
                            //移除末尾项，排序后再追加到列表末尾
                            top = LocalUtils.remove(top, endList);
                            //按当前指标排序
                            SortRankCityUtils.sortData(top, sortFlag, isStation);
                            top.addAll(endList);
                            //创建adapter
                            cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, true, isStation);
                            recycler.setAdapter(cityRankAdapter);
                            //根据缓存中已选的城市自动选中该条数据
                            String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                            if (!selectCity.isEmpty()) {
                                for (int i = 0; i < top.size(); i++) {
                                    CityRankBean.TopEntity entity = top.get(i);
                                    String stationName = entity.getStationName();
                                    String parentName = entity.getParentName();
                                    if (!isStation && stationName.contains(selectCity)) {
                                        entity.setSelect(true);
                                        ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                                        cityRankAdapter.notifyDataSetChanged();
                                    } else if (isStation && selectCity.contains(stationName) && selectCity.contains(parentName)) {
                                        entity.setSelect(true);
                                        ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                                        cityRankAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            //底部AQI样式
                            bottom = data.getBottom();
                            String result = getBottomData(bottom, sortFlag);
                            //底部aqi数据
                            int resId = AqiLevelUtils.getIndexDrawable(result, sortFlag);
                            tvAqiValue.setBackgroundResource(resId);
                            tvAqiValue.setText(result);
                            //首要污染物
                            String bottomPullutant = bottom.getPollutant();
                            // Clears a marker left by setBottomFineDay; in the non-good-day branch
                            // setBottomInc then rewrites this text, applying the PM25 mapping.
                            tvMainValue.setCompoundDrawables(null, null, null, null);
                            tvMainValue.setText(bottomPullutant);
                            //底部同比；选中优良天数时为优良天数增减
                            if (Constant.FINE_DAY.equals(sortFlag)) {
                                setBottomFineDay(bottom, sortFlag);
                            } else {
                                setBottomInc(bottom, sortFlag);
                            }
                        } else {
                            //加载数据无记录
                            EmptyView.setNoData(getContext(), recycler, false);
                        }
                        //结束刷新
                        smartFirst.finishRefresh();
                    }
                });
    }


    /**
     * setCompoundDrawables draws each drawable with the bounds it already has, so every icon gets
     * bounds from its minimum size here before any header or bottom value uses it.
     */
    private void initV() {

        drawableStart = getContext().getDrawable(R.mipmap.air_quality_normal);
        drawableDown = getContext().getDrawable(R.mipmap.rank_inside_pages_aqi_sort_un);
        drawableUp = getContext().getDrawable(R.mipmap.rank_inside_pages_aqi_sort);

        drawableStart.setBounds(0, 0, drawableStart.getMinimumWidth(), drawableStart.getMinimumHeight());
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());

        Down = getContext().getDrawable(R.mipmap.green_down);
        up = getContext().getDrawable(R.mipmap.red_up);
        Down.setBounds(0, 0, Down.getMinimumWidth(), Down.getMinimumHeight());
        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());

        //类型9为站点排名
        isStation = mParam1 == 9;
        //站点排名时显示分类tab
        if (isStation) {
            tvAll.setSelected(true);
            tvAll.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.VISIBLE);
            tvProvince.setVisibility(View.VISIBLE);
        }
        //站点排名时才显示站点文字
        tvStation.setVisibility(isStation ? View.VISIBLE : View.GONE);
        tvStationBottom.setVisibility(isStation ? View.VISIBLE : View.GONE);

    }

    /**
     * Wires live search. Clearing the text drops every selection and the stored SELECT_CITY and
     * tells other pages; non-empty text lists matching rows in recyclerResult, and clicking one
     * selects the matching rows in the main list, scrolls to them, then stores and broadcasts the
     * choice.
     */
    private void getEtData() {
        etRankSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Before the first load there are no rows or adapter to update.
                if (top == null || cityRankAdapter == null)
                    return;
                //实时监听，如果输入框内容被清空，则清除搜索结果页面数据，取消记录，取消选中
                if (s.length() == 0) {
                    recyclerResult.setVisibility(View.GONE);
                    //全部设置为未选择
                    for (CityRankBean.TopEntity entity : top) {
                        entity.setSelect(false);
                    }
                    cityRankAdapter.notifyDataSetChanged();
                    //缓存中是否记录位置
                    String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                    // Erasing and posting happen only when something was stored, so the
                    // SearchEvent("") this fragment receives back, which clears the text again,
                    // finds nothing stored and does not post once more.
                    if (!selectCity.isEmpty()) {
                        SPUtils.getInstance().put(Constant.SELECT_CITY, "");
                        //去除其他页面的选中信息
                        EventBus.getDefault().post(new SearchEvent(""));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // resultList is new on each change, and the click listeners created below keep
                // reading the list made with them.
                List<CityRankBean.TopEntity> resultList = new ArrayList<>();
                String contentStr = edt.toString();//搜索内容
                if (contentStr.isEmpty() || top == null) return;
                //当前已有的选择项
                String selectCity = SPUtils.getInstance().getString(Constant.SELECT_CITY, "");
                //是（地区·站点）
                if (isStation) {
                    for (int i = 0; i < top.size(); i++) {
                        CityRankBean.TopEntity entity = top.get(i);
                        String stationName = entity.getStationName();
                        String parentName = entity.getParentName();
                        //站点名或父地区名包含搜索内容
                        if (stationName.contains(contentStr) || parentName.contains(contentStr)) {
                            entity.setSelect(false);
                            //展示搜索列表
                            resultList.add(entity);
                        }
                    }
                    //显示第一个recycle
                    recyclerResult.setVisibility(View.VISIBLE);
                    //展示第一个搜索结果列表
                    CityRankAdapter adapter = new CityRankAdapter(R.layout.item_rank_list, resultList, sortFlag, true, isStation);
                    recyclerResult.setAdapter(adapter);
                    //第一个recycle被点击后，继续处理其他事件
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            CityRankBean.TopEntity topEntity = resultList.get(position);
                            selectStation = topEntity.getStationName();
                            selectParent = topEntity.getParentName();
                            for (int i = 0; i < top.size(); i++) {
                                CityRankBean.TopEntity entity = top.get(i);
                                String stationName = entity.getStationName();
                                String parentName = entity.getParentName();
                                //只有同时存在父地区和站点，才是我们点击的目标
                                if (selectStation.equals(stationName) && selectParent.equals(parentName)) {
                                    entity.setSelect(true);
                                    LogUtils.e("x");
                                    ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                                    //站点
                                    if (!selectCity.equals(contentStr)) {
                                        //已选择的和搜索内容不同，保存地区名和站点名
                                        SPUtils.getInstance().put(Constant.SELECT_CITY, parentName + stationName);
                                        //通知其他页面同步选中
                                        EventBus.getDefault().post(new SearchEvent(parentName, selectStation.trim()));
                                    }
                                } else {
                                    entity.setSelect(false);
                                }
                            }
                            // The main adapter is refreshed once after every row flag is set, then
                            // the result list closes.
                            cityRankAdapter.notifyDataSetChanged();
                            LogUtils.e("y");
                            //选中了去除搜索列表，不选中搜索列表还存在
                            recyclerResult.setVisibility(View.GONE);
                        }
                    });
                } else {
                    //无匹配时不留上次的搜索列表
                    recyclerResult.setVisibility(View.GONE);
                    // City mode hides the list first, so with no match nothing stays open. For
                    // each match a new adapter over the growing resultList is set, so the last
                    // one, holding every match, is the one left in place.
                    for (int i = 0; i < top.size(); i++) {
                        CityRankBean.TopEntity entity = top.get(i);
                        if (entity.getStationName().contains(contentStr)) {
                            entity.setSelect(false);
                            //展示搜索列表
                            resultList.add(entity);

                            //显示第一个recycle
                            recyclerResult.setVisibility(View.VISIBLE);
                            //展示第一个搜索结果列表
                            CityRankAdapter adapter = new CityRankAdapter(R.layout.item_rank_list, resultList, sortFlag, true, isStation);
                            recyclerResult.setAdapter(adapter);
                            //第一个recycle被点击后，继续处理其他事件
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                    // The clicked name is matched by contains, so rows whose names
                                    // include it are selected too; SELECT_CITY becomes the clicked
                                    // name and a SearchEvent is posted only when it differs from
                                    // what was stored.
                                    CityRankBean.TopEntity topEntity = resultList.get(position);
                                    String station = topEntity.getStationName();
                                    for (int i = 0; i < top.size(); i++) {
                                        CityRankBean.TopEntity entity = top.get(i);
                                        String stationName = entity.getStationName();
                                        if (stationName.contains(station)) {
                                            entity.setSelect(true);
                                            ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
                                            //市级
                                            if (!selectCity.equals(station)) {
                                                //已选择的不是点击的城市，保存市名
                                                SPUtils.getInstance().put(Constant.SELECT_CITY, station);
                                                EventBus.getDefault().post(new SearchEvent(station));

                                            }
                                        } else {
                                            entity.setSelect(false);
                                        }
                                    }
                                    cityRankAdapter.notifyDataSetChanged();
                                    //选中了去除搜索列表，不选中搜索列表还存在
                                    recyclerResult.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    //底部同比数据
    private String getBottomDataInc(CityRankBean.BottomEntity bottom, String sortFlag) {
        // Maps sortFlag to the change value of the summary: AQI and ZZ both give the index change,
        // O3 and O3H share the O3 value, FINE_DAY gives the good-day percentage, and any other
        // label gives "--". bottom must not be null here.
        if (Constant.AQI.equals(sortFlag)) {
            return bottom.getIndexnumIncAvg();
        } else if (Constant.NO2.equals(sortFlag)) {
            return bottom.getNo2IncAvg();
        } else if (Constant.CO.equals(sortFlag)) {
            return bottom.getCoIncAvg();
        } else if (Constant.SO2.equals(sortFlag)) {
            return bottom.getSo2IncAvg();
        } else if (Constant.PM2P5.equals(sortFlag)) {
            return bottom.getPm25IncAvg();
        } else if (Constant.PM10.equals(sortFlag)) {
            return bottom.getPm10IncAvg();
        } else if (Constant.O3.equals(sortFlag) || Constant.O3H.equals(sortFlag)) {
            return bottom.getO3IncAvg();
        } else if (Constant.FINE_DAY.equals(sortFlag)) {
            return bottom.getGoodDayPercent();
        } else if (Constant.ZZ.equals(sortFlag)) {
            return bottom.getIndexnumIncAvg();
        } else {
            return "--";
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // sortFlag is taken from the button's label, so each label must equal one of the Constant
        // values. Any other label makes getBottomData and getBottomDataInc return "--". It is set
        // before the checks below, so the first response is sorted by it.
        sortFlag = ((RadioButton) radioGroupW.findViewById(checkedId)).getText().toString();
        tvAqi.setText(sortFlag);
        if (top == null) {
            return;
        }
        if (bottom == null) {
            return;
        }
        // A switch resets the AQI header to descending and sorts with sortData, which has no
        // direction flag.
        lineAqi.setVisibility(View.VISIBLE);
        lineCompare.setVisibility(View.GONE);
        tvAqi.setCompoundDrawables(null, null, drawableDown, null);
        isAqiDesc = true;
        //移除末尾项，排序后再追加到列表末尾
        top = LocalUtils.remove(top, endList);
        SortRankCityUtils.sortData(top, sortFlag, isStation);
        top.addAll(endList);
        //创建adapter
        cityRankAdapter = new CityRankAdapter(R.layout.item_rank_list, top, sortFlag, true, isStation);
        recycler.setAdapter(cityRankAdapter);
        //切换指标后，滑动到已选中项
        for (int i = 0; i < top.size(); i++) {
            CityRankBean.TopEntity topEntity = top.get(i);
            if (topEntity.isSelect()) {
                ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(i, 600);
            }
        }
        //底部aqi数据
        String result = getBottomData(bottom, sortFlag);

        int resId = AqiLevelUtils.getIndexDrawable(result, sortFlag);
        tvAqiValue.setBackgroundResource(resId);
        tvAqiValue.setText(result);
        // Good-day mode relabels the compare and pollutant columns and drops the start icon from
        // the value; other indices restore those labels, the icon and white text.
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
     * Writes the change value with a percent sign and picks the marker by sign, counting empty,
     * "—" and "--" as 0. Only values above 0 get the rising marker: "3.2" shows up, while "-1.5",
     * "0" and "--" show down.
     */
    private void setBottomInc(CityRankBean.BottomEntity bottom, String sortFlag) {
        String incDataBottom = getBottomDataInc(bottom, sortFlag);
        tvCompareBottom.setText(incDataBottom + "%");
        if (Double.parseDouble(StringUtils.isEmpty(incDataBottom) || incDataBottom.equals("—") || incDataBottom.equals("--") ? "0" : incDataBottom) > 0) {
            tvCompareBottom.setCompoundDrawables(up, null, null, null);
        } else {
            tvCompareBottom.setCompoundDrawables(Down, null, null, null);
        }
        //首要污染物
        String pullutant = bottom.getPollutant();
        tvMainValue.setCompoundDrawables(null, null, null, null);
        //首要污染物含PM25时，显示改为PM2P5
        if (pullutant.contains(Constant.PM25)) {
            tvMainValue.setText(Constant.PM2P5);
        } else {
            tvMainValue.setText(pullutant);
        }
    }

    /**
     * For the good-day index the percentage goes to the compare column without a marker, and the
     * pollutant column shows the good-day difference, marked by the same sign rule as
     * setBottomInc.
     */
    private void setBottomFineDay(CityRankBean.BottomEntity bottom, String sortFlag) {
        String incDataBottom = getBottomDataInc(bottom, sortFlag);
        tvCompareBottom.setCompoundDrawables(null, null, null, null);
        tvCompareBottom.setText(incDataBottom + "%");
        //优良天数增减
        String comFineDay = bottom.getGoodDayComSub();
        tvMainValue.setText(comFineDay);
        if (Double.parseDouble(StringUtils.isEmpty(comFineDay) || comFineDay.equals("—") || comFineDay.equals("--") ? "0" : comFineDay) > 0) {
            tvMainValue.setCompoundDrawables(up, null, null, null);
        } else {
            tvMainValue.setCompoundDrawables(Down, null, null, null);
        }
    }

    //底部AQI数据
    private String getBottomData(CityRankBean.BottomEntity bottom, String sortFlag) {
        // Returns the summary value for sortFlag, or "--" when there is no summary or the label is
        // unknown; AQI and ZZ share the index value, O3 and O3H share O3, and FINE_DAY turns the
        // good-day count into text.
        if (bottom == null) return "--";
        if (Constant.AQI.equals(sortFlag)) {
            return bottom.getIndexnum();
        } else if (Constant.NO2.equals(sortFlag)) {
            return bottom.getNo2();
        } else if (Constant.CO.equals(sortFlag)) {
            return bottom.getCo();
        } else if (Constant.SO2.equals(sortFlag)) {
            return bottom.getSo2();
        } else if (Constant.PM2P5.equals(sortFlag)) {
            return bottom.getPm25();
        } else if (Constant.PM10.equals(sortFlag)) {
            return bottom.getPm10();
        } else if (Constant.O3.equals(sortFlag) || Constant.O3H.equals(sortFlag)) {
            return bottom.getO3();
        } else if (Constant.FINE_DAY.equals(sortFlag)) {
            return String.valueOf(bottom.getGoodDay());
        } else if (Constant.ZZ.equals(sortFlag)) {
            return bottom.getIndexnum();
        } else {
            return "--";
        }
    }
}
