/*
 * Fills a grid of cells, each with a reading's name and value. The cell background comes from
 * AqiHourLevelUtils.getIndexDrawable, which is given both the value and the name, so the same
 * number can map to a different level for a different name.
 */
package com.galvolin.adapter.map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.weather.SixDataBean;
import com.galvolin.utils.AqiHourLevelUtils;

import java.util.List;

public class RecyclerSixAdapter extends BaseQuickAdapter<SixDataBean, BaseViewHolder> {
    public RecyclerSixAdapter(int layoutResId, List<SixDataBean> data) {
        super(layoutResId, data);
    }

    public RecyclerSixAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SixDataBean item) {
        item.getType();
        String name = item.getName();
        String value = item.getIndexNumber();
        // The value string is passed as the item holds it; the helper gets the raw text, not a
        // parsed number.
        int background = AqiHourLevelUtils.getIndexDrawable(value, name);
        helper.setBackgroundResource(R.id.layout,
                background)
                .setText(R.id.tv_name, name)
                .setText(R.id.tv_value, value);

    }
}
