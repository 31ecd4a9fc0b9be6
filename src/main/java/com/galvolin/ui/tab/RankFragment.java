/*
 * Shows a ranking screen made of three grids and opens RankDetailActivity for the tapped cell.
 * loadData fills the three-column top grid from the rank_grid.json asset, then setMid fills the
 * three-column middle grid from rank_mid.json, then getCity requests a city list over the network
 * and fills the four-column bottom grid when the response arrives. onCreateView must run first,
 * because ButterKnife.bind there fills the view fields that every grid uses. Each tap packs type,
 * title, hasWinter and hasFineDay into intent extras. City taps also pass the city's value as
 * code, a fixed type of 8 and noTitle set to true.
 */
package com.galvolin.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.galvolin.R;
import com.galvolin.adapter.rank.RankBottomAdapter;
import com.galvolin.adapter.rank.RankListAdapter;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.CityBean;
import com.galvolin.bean.RankListBean;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.tab.activity.RankDetailActivity;
import com.galvolin.utils.LocalJsonResolutionUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

/**
 * 排名
 */
public class RankFragment extends LazyLoadFragment {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView through
     * RankFragment_ViewBinding, and they stay null until that call.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_second_title)
    ImageView tvSecondTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_rank_top)
    RecyclerView recyclerRankTop;
    @BindView(R.id.recycler_rank_bottom)
    RecyclerView recyclerRankBottom;
    @BindView(R.id.recycler_rank_mid)
    RecyclerView recyclerRankMid;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The system needs a public no-argument constructor to recreate fragments, so arguments travel
     * in the Bundle that newInstance sets rather than through a constructor.
     */
    public RankFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RankFragment.
     */
    public static RankFragment newInstance(String param1, String param2) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        // Binding must come before the toolbar and title calls below, since those calls read
        // fields that ButterKnife fills here.
        ButterKnife.bind(this, view);
        ImmersionBar.setTitleBar(this, toolbar);
        toolbarTitle.setText("城市排名");
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // The asset is parsed and its result used without a check, so rank_grid.json must exist
        // and hold an object with a data list.
        String json = LocalJsonResolutionUtils.getJson(getContext(), "rank_grid.json");
        RankListBean rankListBean = GsonUtils.fromJson(json, RankListBean.class);
        List<RankListBean.DataBean> data = rankListBean.getData();
        // Three columns, so a list of 7 items lays out as rows of 3, 3 and 1.
        recyclerRankTop.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RankListAdapter rankListAdapter = new RankListAdapter(R.layout.item_rank_top, data);
        recyclerRankTop.setAdapter(rankListAdapter);
        rankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes data, the same list object handed to the adapter, so the tapped
                // cell and the item read here match only while both refer to one list.
                RankListBean.DataBean dataBean = data.get(position);
                int type = dataBean.getType();
                String text = dataBean.getText();
                boolean hasWinter = dataBean.isHasWinter();
                boolean hasFineDay = dataBean.isHasFineDay();
                Intent intent = new Intent(getContext(), RankDetailActivity.class);
                // RankDetailActivity reads these four extra keys in setUpContentView, so renaming
                // a key here needs the same change there.
                intent.putExtra("type", type);
                intent.putExtra("title", text);
                intent.putExtra("hasWinter", hasWinter);
                intent.putExtra("hasFineDay", hasFineDay);
                startActivity(intent);
            }
        });
        // The middle grid is built right after the top one, from its own file, and the bottom
        // grid from the city list.
        setMid();
        getCity();
    }

    private void setMid() {
        // This builds the middle grid the same way as the top one, but from rank_mid.json and into
        // recyclerRankMid. It reuses item_rank_top as the cell layout and sends the same four
        // extras on a tap.
        String json = LocalJsonResolutionUtils.getJson(getContext(), "rank_mid.json");
        RankListBean rankListBean = GsonUtils.fromJson(json, RankListBean.class);
        List<RankListBean.DataBean> data = rankListBean.getData();
        recyclerRankMid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RankListAdapter rankListAdapter = new RankListAdapter(R.layout.item_rank_top, data);
        recyclerRankMid.setAdapter(rankListAdapter);
        rankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                RankListBean.DataBean dataBean = data.get(position);
                int type = dataBean.getType();
                String text = dataBean.getText();
                boolean hasWinter = dataBean.isHasWinter();
                boolean hasFineDay = dataBean.isHasFineDay();
                Intent intent = new Intent(getContext(), RankDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("title", text);
                intent.putExtra("hasWinter", hasWinter);
                intent.putExtra("hasFineDay", hasFineDay);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the city list with argument 14. switchSchedulers is applied before subscribing, and
     * AutoDispose ties the subscription to this fragment's lifecycle, so the subscription is
     * disposed at the matching lifecycle end event.
     */
    private void getCity() {
        RetrofitUtils.getInstance().getApiService()
                .getCity(14)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<CityBean>>() {

                    @Override
                    protected void onSuccess(List<CityBean> data) {
                        // The bottom grid gets its layout manager and adapter only here, so it has
                        // neither until a response succeeds. It stays that way on error, since
                        // onError does nothing.
                        recyclerRankBottom.setLayoutManager(new GridLayoutManager(RankFragment.this.getContext(), 4));
                        RankBottomAdapter rankBottomAdapter = new RankBottomAdapter(R.layout.item_rank_city, data);
                        recyclerRankBottom.setAdapter(rankBottomAdapter);
                        rankBottomAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                CityBean cityBean = data.get(position);
                                String label = cityBean.getLabel();
                                String value = cityBean.getValue();

                                Intent intent = new Intent(RankFragment.this.getContext(), RankDetailActivity.class);
                                // City cells always open the detail screen as type 8 with
                                // hasWinter false and hasFineDay true, whatever the city. The
                                // city's value goes in as code, and noTitle true makes the detail
                                // screen take that code and leave its title unclickable.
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
                    protected void onError(String errorMessage) {

                    }


                });
    }

    /**
     * Returns the same layout that onCreateView inflates directly.
     */
    @Override
    protected int initLayoutRes() {
        return R.layout.fragment_rank;
    }
}
