/*
 * Binds FindDayCountBean rows like FindDayCountAdapter, but shows the day value as given, with no
 * 天 suffix. The RoundRectView draws the category name in the item's color.
 */
package com.galvolin.adapter.weather;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.FindDayCountBean;
import com.galvolin.widget.RoundRectView;

import java.util.List;

public class PollutantCountAdapter extends BaseQuickAdapter<FindDayCountBean, BaseViewHolder> {
    public PollutantCountAdapter(int layoutResId, List<FindDayCountBean> data) {
        super(layoutResId, data);
    }

    public PollutantCountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FindDayCountBean item) {
        int color = item.getColor();//颜色
        String day = item.getDay();//天数
        String name = item.getName();//分类名字
        // No unit is added here, so any unit must already be part of the day string.
        holder.setText(R.id.tv_count, day);
        RoundRectView tv_round = holder.findView(R.id.tv_round);
        tv_round.setColor(color);//设置颜色
        tv_round.setContent(name);//设置内容

    }
}
