/*
 * Binds each CityBean to one row by writing its label into tv_rank_city; the list comes from the
 * constructor data or is supplied later through BaseQuickAdapter.
 */
package com.galvolin.adapter.rank;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.CityBean;

import java.util.List;

public class RankBottomAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public RankBottomAdapter(int layoutResId, @Nullable List<CityBean> data) {
        super(layoutResId, data);
    }

    public RankBottomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_rank_city, item.getLabel());
    }
}
