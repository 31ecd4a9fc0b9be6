/*
 * Binds each RankListBean.DataBean row: its text goes into tv_name and its icon string is loaded
 * by Glide into iv_icon with the adapter's context.
 */
package com.galvolin.adapter.rank;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.RankListBean;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankListBean.DataBean, BaseViewHolder> {

    public RankListAdapter(int layoutResId, @Nullable List<RankListBean.DataBean> data) {
        super(layoutResId, data);
    }

    public RankListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getText());
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        String icon = item.getIcon();
        // Glide fills the image when loading finishes; a recycled row starts a new load into the
        // same ImageView, which replaces the earlier request.
        Glide.with(getContext()).load(icon).into(ivIcon);
    }
}
