/*
 * Binds each CityBean to one row by writing its label into tv_name; it works like
 * RankBottomAdapter except for the target view id.
 */
package com.galvolin.adapter.rank;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.CityBean;

import java.util.List;

public class RankSxCityAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {

    public RankSxCityAdapter(int layoutResId, @Nullable List<CityBean> data) {
        super(layoutResId, data);
    }

    public RankSxCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_name, item.getLabel());
    }
}
