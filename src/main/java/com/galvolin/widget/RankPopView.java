/*
 * Shows an attached popup listing rank options parsed from rank_pop.json and hands the tapped
 * option to a registered callback. When the popup's content is created, onCreate reads the JSON
 * through LocalJsonResolutionUtils and parses it into a RankListBean with GsonUtils. It then binds
 * that bean's data list to a RankPopAdapter. On a tap it reports the entry at that position and
 * dismisses. The callback lives in a plain field, so it can be registered any time before a tap.
 */
package com.galvolin.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.AttachPopupView;
import com.galvolin.R;
import com.galvolin.adapter.rank.RankPopAdapter;
import com.galvolin.bean.RankListBean;
import com.galvolin.utils.LocalJsonResolutionUtils;

import java.util.List;

public class RankPopView extends AttachPopupView {

    /**
     * Null until onItemSelect(...) is called; a tap with no listener only dismisses the popup.
     */
    private OnItemSelect onItemSelect;
    public RankPopView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView   recyclerView = findViewById(R.id.recycler_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        String json = LocalJsonResolutionUtils.getJson(getContext(), "rank_pop.json");
        RankListBean fromJson = GsonUtils.fromJson(json, RankListBean.class);
        List<RankListBean.DataBean> data = fromJson.getData();
        RankPopAdapter rankAdapter = new RankPopAdapter(R.layout.item_rank_pop, data);

        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the same list given to the adapter, so the entry matches
                // the tapped row.
                RankListBean.DataBean dataBean = data.get(position);
                if (onItemSelect != null) {
                    onItemSelect.onItemSelect(dataBean);
                }
                // Runs whether or not a listener is set, so each tap closes the popup.
                dismiss();
            }
        });
    }

    public void onItemSelect(OnItemSelect onItemSelect) {
        this.onItemSelect = onItemSelect;
    }

    public interface OnItemSelect{
        void onItemSelect(RankListBean.DataBean dataBean);
    }

    @Override
    protected int getImplLayoutId() {
        // onCreate looks up recycler_pop in this layout, so the layout must contain that view.
        return R.layout.layout_pop_window;
    }
}
