/*
 * Binds a plain list of strings into the tv_time view of each row, with one row per string and no
 * further formatting.
 */
package com.galvolin.adapter.map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;

import java.util.List;

public class TimeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TimeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public TimeAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_time, item);
    }
}
