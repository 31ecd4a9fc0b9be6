/*
 * Binds a list of strings to rows of one layout resource through BaseQuickAdapter, and convert
 * leaves every row's views as the layout inflated them.
 */
package com.galvolin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DataErrorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DataErrorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {

    }
}
