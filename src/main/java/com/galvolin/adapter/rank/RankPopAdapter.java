/*
 * Binds each RankListBean.DataBean row with its text in tv_name only; no image is loaded for the
 * row.
 */
package com.galvolin.adapter.rank;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.RankListBean;

import java.util.List;

public class RankPopAdapter extends BaseQuickAdapter<RankListBean.DataBean, BaseViewHolder> {

    public RankPopAdapter(int layoutResId, @Nullable List<RankListBean.DataBean> data) {
        super(layoutResId, data);
    }

    public RankPopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getText());

        String icon = item.getIcon();
    }
}
