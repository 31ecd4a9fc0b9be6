/*
 * Lets the user pick a region and hands it back to the calling activity as a HotCityBean in the
 * "hotCity" result extra. Lists come from the API service and HotCityAdapter draws them as
 * 4-column grids. setUpData loads the children of code "14" into recyclerCity. Picking an entry
 * whose parentCode is "14" loads that entry's children into recyclerCounty, and picking any other
 * entry finishes with RESULT_OK. Each edit in etSearch runs searchCity and shows the matches in
 * recyclerSearch. Selection is stored on the beans through setSelect, and every click handler
 * clears it on the other beans of the same list.
 */
package com.galvolin.ui.tab.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.galvolin.R;
import com.galvolin.adapter.home.HotCityAdapter;
import com.galvolin.base.BaseActivity;
import com.galvolin.bean.HotCityBean;
import com.galvolin.bean.LocationBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 首页搜索城市
 */
public class SearchCityActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.recycler_city)
    RecyclerView recyclerCity;
    @BindView(R.id.recycler_county)
    RecyclerView recyclerCounty;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.recycler_province)
    RecyclerView recyclerProvince;

    @BindView(R.id.tip_county)
    TextView tipCounty;

    /**
     * Labels that getSon keeps in its first, collapsed group. Any other label goes behind the "更多"
     * entry.
     */
    private static String[] CHANNEL = new String[]{"山西", "河北", "河南", "山东", "北京", "天津", "陕西", "更多"};

    /**
     * Arrays.asList returns a fixed-size view over CHANNEL, and getSon only calls contains on it.
     */
    private List<String> defaultList = Arrays.asList(CHANNEL);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_seach_city);
        // Every @BindView field stays null until this call, so it has to come before any use of
        // the views.
        ButterKnife.bind(this);
        // Pads the toolbar so it sits below the status bar in ImmersionBar's immersive layout.
        ImmersionBar.setTitleBar(this, toolbar);

        // Hawk returns null when nothing has been stored under Constant.LOCATION, so a location
        // has to be saved before this screen opens.
        LocationBean locationBean = Hawk.get(Constant.LOCATION);
        String city = locationBean.getCity();
        tvCity.setText("定位地址：" + city);


        // The box is hidden but the watcher below is still attached, so any text set on it still
        // triggers searchCity.
        etSearch.setVisibility(View.INVISIBLE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends one request per edit, carrying the whole current text rather than just the
                // changed part.
                String text = s.toString();
                searchCity(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts the drill-down: it fetches the children of "14" with no parent bean in front and
     * draws them in recyclerCity, and setData then decides whether the county row is needed.
     */
    @Override
    protected void setUpData() {
        getSecondLevel(null, "14", recyclerCity);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Fetches the parameterless getHotCity list into recyclerCity with the first item preselected.
     * A click here only moves the selection and does not return a result.
     */
    private void getData() {
        // AutoDispose disposes the subscription at the matching lifecycle event, so a late
        // response does not reach the callbacks after the activity is gone.
        RetrofitUtils.getInstance().getApiService().getHotCity()
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<HotCityBean>>() {
                    @Override
                    protected void onSuccess(List<HotCityBean> data) {


                        recyclerCity.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        HotCityBean locationBean = data.get(0);
                        String value = locationBean.getValue();
                        locationBean.setSelect(true);
                        HotCityAdapter hotCityAdapter = new HotCityAdapter(R.layout.item_search_city, data, true);
                        recyclerCity.setAdapter(hotCityAdapter);

                        hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                HotCityBean locationBean = data.get(position);
                                locationBean.setSelect(true);
                                // Single selection: mark the clicked bean and clear all the others
                                // before the full refresh.
                                for (int i = 0; i < data.size(); i++) {
                                    if (i != position) {
                                        HotCityBean locationBean1 = data.get(i);
                                        locationBean1.setSelect(false);
                                    }
                                }
                                //刷新全部
                                adapter.notifyDataSetChanged();
                                String value = locationBean.getValue();
                            }
                        });


                    }

                    @Override
                    protected void onError(String e) {

                    }
                });
    }


    /**
     * 获取二级地址
     */
    private void getSon(HotCityBean bean, String code, RecyclerView recyclerView) {


        // Fetches the children of code and splits them into two lists. Labels found in defaultList
        // go to same, with "山西" moved to the front and selected. All other labels go to list. The
        // grid over same ends in a "更多" entry that expands it with list, and list ends in "收起",
        // which restores the snapshot copy.
        RetrofitUtils.getInstance().getApiService().getHotCity(code)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<HotCityBean>>() {
                    @Override
                    protected void onSuccess(List<HotCityBean> data) {


                        List<HotCityBean> same = new ArrayList<>();
                        List<HotCityBean> list = new ArrayList<>();
                        for (HotCityBean datum : data) {
                            String label = datum.getLabel();
                            // Example: labels [河北, 山西, 广东] give same = [山西, 河北], with 山西 selected,
                            // and list = [广东].
                            if (defaultList.contains(label) && label.equals("山西")) {
                                datum.setSelect(true);
                                same.add(0, datum);
                            } else if (defaultList.contains(label)) {
                                same.add(datum);
                            } else {
                                list.add(datum);
                            }
                        }

                        // The first entry of same drives the city grid, which loads that entry's
                        // children with the entry itself prepended. The county row stays visible
                        // only when the entry's value is "14".
                        HotCityBean locationBean = same.get(0);
                        String value = locationBean.getValue();
                        if(!value.equals("14")) {
                            tipCounty.setVisibility(View.GONE);
                            recyclerCounty.setVisibility(View.GONE);
                        }
                        getSecondLevel(locationBean,value,recyclerCity);
                        // copy is taken before "更多" is appended, and the same "更多" bean is then
                        // added to copy, so collapsing brings back the short group with its more
                        // entry at the end.
                        List<HotCityBean> copy = new ArrayList<>(same);
                        HotCityBean collapseBean = new HotCityBean();
                        collapseBean.setLabel("收起");
                        list.add(collapseBean);


                        HotCityBean moreBean = new HotCityBean();
                        moreBean.setLabel("更多");
                        same.add(moreBean);
                        copy.add(moreBean);


                        if (bean != null) {
                            data.add(0, bean);
                        }

                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        // The adapter holds the list object same, so the edits in the click
                        // handler below change what it shows.
                        final HotCityAdapter hotCityAdapter = new HotCityAdapter(R.layout.item_search_city, same, true);
                        recyclerView.setAdapter(hotCityAdapter);

                        hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                HotCityBean locationBean = same.get(position);
                                String label = locationBean.getLabel();
                                String value = locationBean.getValue();

                                // Expanding removes the trailing "更多" and then appends list. For
                                // example, [山西, 河北, 更多] with list [广东, 收起] becomes [山西, 河北, 广东,
                                // 收起]. Click positions always index same, so they stay valid after
                                // each change.
                                if (label.equals("更多")) {
                                    same.remove(same.size() - 1);
                                    same.addAll(list);
                                    hotCityAdapter.setNewInstance(same);
                                    hotCityAdapter.notifyDataSetChanged();
                                } else if (label.equals("收起")) {
                                    // same is refilled in place because it is a captured local and
                                    // cannot be reassigned inside the listener.
                                    same.clear();
                                    same.addAll(copy);
                                    hotCityAdapter.setNewInstance(same);
                                    hotCityAdapter.notifyDataSetChanged();
                                    hotCityAdapter.notifyDataSetChanged();
                                } else {

                                    same.get(position).setSelect(true);
                                    for (int i = 0; i < same.size(); i++) {
                                        if (i != position) {
                                            HotCityBean locationBean1 = same.get(i);
                                            locationBean1.setSelect(false);
                                        }
                                    }
                                    hotCityAdapter.notifyDataSetChanged();

                                    // Loads the chosen entry's children into recyclerCity with the
                                    // entry as their first item.
                                    getSecondLevel(locationBean,value, recyclerCity);

                                }
                            }
                        });
                    }

                    @Override
                    protected void onError(String e) {

                    }
                });
    }

    /**
     * 获取二级地址
     */
    private void getSecondLevel(HotCityBean bean, String code, RecyclerView recyclerView) {


        // Fetches the children of code and passes them to setData for the given RecyclerView. A
        // non-null bean is inserted at index 0 first.
        RetrofitUtils.getInstance().getApiService().getHotCity(code)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<HotCityBean>>() {
                    @Override
                    protected void onSuccess(List<HotCityBean> data) {

                        if (bean != null) {
                            // The parent therefore becomes the first, preselected item. In
                            // recyclerCounty, picking it returns the parent itself.
                            data.add(0, bean);
                        }
                        setData(recyclerView, data);
                    }

                    // Errors are ignored, and the target list keeps whatever it showed before.
                    @Override
                    protected void onError(String e) {

                    }
                });
    }


    /**
     * 设置数据
     */
    private void setData(RecyclerView recyclerView, List<HotCityBean> data) {
        // The view's id picks the layout and the click behaviour. recycler_province has no
        // handling.
        switch (recyclerView.getId()) {
            case R.id.recycler_city:
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                HotCityBean locationBean = data.get(0);
                String value = locationBean.getValue();
                String parentCode = locationBean.getParentCode();
                // Only a first item whose value is not "14" but whose parentCode is "14" gets its
                // children loaded into recyclerCounty. The "14" item itself, or an item with
                // another parent, hides the county tip and list.
                if (!value.equals("14")) {
                    if (parentCode.equals("14")) {
                        getSecondLevel(locationBean, value, recyclerCounty);
                    } else {
                        tipCounty.setVisibility(View.GONE);
                        recyclerCounty.setVisibility(View.GONE);
                    }
                } else {
                    tipCounty.setVisibility(View.GONE);
                    recyclerCounty.setVisibility(View.GONE);
                }


                locationBean.setSelect(true);
                HotCityAdapter hotCityAdapter = new HotCityAdapter(R.layout.item_search_city, data, true);
                recyclerView.setAdapter(hotCityAdapter);

                hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        HotCityBean locationBean = data.get(position);
                        locationBean.setSelect(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                HotCityBean locationBean1 = data.get(i);
                                locationBean1.setSelect(false);
                            }
                        }
                        //刷新全部
                        adapter.notifyDataSetChanged();
                        String value = locationBean.getValue();
                        String parentCode = locationBean.getParentCode();
                        // Same rule as the initial check. A child of "14" refills the county list
                        // and makes it visible again, because an earlier branch may have hidden
                        // it. Any other item is the final choice.
                        if (!value.equals("14")) {
                            if (parentCode.equals("14")) {
                                getSecondLevel(locationBean, value, recyclerCounty);
                                tipCounty.setVisibility(View.VISIBLE);
                                recyclerCounty.setVisibility(View.VISIBLE);
                            } else {
                                //返回上个界面
                                HotCityBean hotCityBean = data.get(position);
                                Intent intent = new Intent();
                                intent.putExtra("hotCity", hotCityBean);
                                // setResult has to run before finish so that the caller receives
                                // RESULT_OK with the "hotCity" extra.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            //返回上个界面
                            HotCityBean hotCityBean = data.get(position);
                            Intent intent = new Intent();
                            intent.putExtra("hotCity", hotCityBean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                });


                break;

            // County entries use item_second_city. The first entry is preselected, and any click
            // returns the clicked bean as the final choice.
            case R.id.recycler_county:

                recyclerCounty.setLayoutManager(new GridLayoutManager(getContext(), 4));
                HotCityBean countyBean = data.get(0);
                countyBean.setSelect(true);

                HotCityAdapter countyAdapter = new HotCityAdapter(R.layout.item_second_city, data, false);
                recyclerCounty.setAdapter(countyAdapter);
                countyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        HotCityBean locationBean = data.get(position);
                        locationBean.setSelect(true);
                        for (int i = 0; i < data.size(); i++) {
                            if (i != position) {
                                HotCityBean locationBean1 = data.get(i);
                                locationBean1.setSelect(false);
                            }
                        }
                        //刷新全部
                        adapter.notifyDataSetChanged();
                        String value = locationBean.getValue();
                        HotCityBean hotCityBean = data.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("hotCity", hotCityBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

                break;

            case R.id.recycler_province:

                break;
        }


    }


    /**
     * 搜索地址
     */
    private void searchCity(String search) {
        // Queries getSearchCity with the raw text. A null or empty response hides recyclerSearch.
        // Otherwise a new vertical adapter is built for each response, and clicking a match
        // returns it in the same way the grids do.
        RetrofitUtils.getInstance().getApiService().getSearchCity(search)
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
                            HotCityAdapter hotCityAdapter = new HotCityAdapter(R.layout.item_result_city, data, false);
                            recyclerSearch.setAdapter(hotCityAdapter);

                            hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    //返回上个界面
                                    HotCityBean hotCityBean = data.get(position);
                                    Intent intent = new Intent();
                                    intent.putExtra("hotCity", hotCityBean);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    protected void onError(String e) {

                    }
                });


    }
}
