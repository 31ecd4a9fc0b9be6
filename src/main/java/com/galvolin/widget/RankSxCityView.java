/*
 * Shows an attached popup listing the CityBean entries a caller supplies and reports the tapped
 * city to a registered callback. The list arrives through the two-argument constructor. onCreate
 * binds it to a RankSxCityAdapter and reads it back by position on each tap. A tap passes the city
 * to onItemSelect if one is set and then dismisses.
 */
package com.galvolin.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.AttachPopupView;
import com.galvolin.R;
import com.galvolin.adapter.rank.RankSxCityAdapter;
import com.galvolin.bean.CityBean;

import java.util.List;

public class RankSxCityView extends AttachPopupView {

    private OnItemSelect onItemSelect;
    /**
     * Holds the caller's list reference, and the same list backs both the adapter and the click
     * lookup.
     */
    private List<CityBean> list;

    /**
     * Leaves list null, so onCreate hands null to the adapter.
     */
    public RankSxCityView(@NonNull Context context) {
        super(context);
    }
    public RankSxCityView(@NonNull Context context, List<CityBean> list) {
        super(context);
        this.list=list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView   recyclerView = findViewById(R.id.recycler_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RankSxCityAdapter adapter = new RankSxCityAdapter(R.layout.item_rank_pop, list);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // The index comes from the adapter, and list is the same list the adapter was
                // built with.
                CityBean dataBean = list.get(i);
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
        void onItemSelect(CityBean dataBean);
    }

    @Override
    protected int getImplLayoutId() {
        // Shares the layout used by RankPopView and must contain the recycler_pop view that
        // onCreate looks up.
        return R.layout.layout_pop_window;
    }
}
