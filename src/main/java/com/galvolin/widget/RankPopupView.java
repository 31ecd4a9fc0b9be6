/*
 * Shows the same rank-option list as a BasePopup rather than an attached XPopup. create() builds
 * an instance, and initAttributes fixes the content layout, size, focus and background dimming.
 * initViews parses rank_pop.json into a RankListBean and binds its data list to a RankPopAdapter.
 * A tap passes the entry at that position to the optional OnItemSelect listener and then dismisses
 * the popup. The listener is read only when a row is tapped, so it may be set after create().
 */
package com.galvolin.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galvolin.APP;
import com.galvolin.R;
import com.galvolin.adapter.rank.RankPopAdapter;
import com.galvolin.bean.RankListBean;
import com.galvolin.utils.LocalJsonResolutionUtils;
import com.zyyoona7.popup.BasePopup;

import java.util.List;

public class RankPopupView extends BasePopup<RankPopupView> {

    /**
     * Public entry point because the constructor is protected; each call returns a new instance.
     */
    public static RankPopupView create(@NonNull Context context) {
        return new RankPopupView(context);
    }

    private  OnItemSelect onItemSelect;

    protected RankPopupView(@NonNull Context context) {
        // super() takes no arguments, so the context reaches BasePopup through setContext instead.
        super();
        setContext(context);
    }

    /**
     * Can be set or replaced at any point before a tap, since the click handler reads the field
     * when it fires.
     */
    public void onItemSelect(OnItemSelect onItemSelect) {
        this.onItemSelect=onItemSelect;
    }

    public interface OnItemSelect{
       void onItemSelect(RankListBean.DataBean dataBean);
    }

    @Override
    protected void initAttributes() {
        // Wraps the content in both directions, so the popup is only as large as the list needs.
        setContentView(R.layout.layout_pop_window, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取焦点
        setFocusAndOutsideEnable(true)
                //设置背景是否昏暗
                .setBackgroundDimEnable(true)
                //设置昏暗背景的透明度
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view, RankPopupView popupView) {
        // Looked up in the view passed to initViews, which must contain recycler_pop.
        RecyclerView   recyclerView = view.findViewById(R.id.recycler_pop);
        // Uses the application context from APP for both the layout manager and the JSON read, not
        // the popup's own context.
        recyclerView.setLayoutManager(new LinearLayoutManager(APP.getContext()));
        String json = LocalJsonResolutionUtils.getJson(APP.getContext(), "rank_pop.json");
        RankListBean fromJson = GsonUtils.fromJson(json, RankListBean.class);
        List<RankListBean.DataBean> data = fromJson.getData();
        RankPopAdapter rankAdapter = new RankPopAdapter(R.layout.item_rank_pop, data);
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the same data list bound to the adapter, so the entry
                // matches the tapped row.
                RankListBean.DataBean dataBean = data.get(position);
                if (onItemSelect != null) {
                    onItemSelect.onItemSelect(dataBean);
                }
                // Called even when no listener is registered, so a tap always closes the popup.
                dismiss();
            }
        });

    }
}
