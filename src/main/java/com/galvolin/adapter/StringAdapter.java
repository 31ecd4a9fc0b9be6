/*
 * Gives BaseQuickAdapter a string list and one row layout, either with a list up front or with
 * none. convert sets no views, so each row shows the layout exactly as inflated.
 */
package com.galvolin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public StringAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public StringAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

    }
}
