/*
 * Binds FindDayCountBean rows: the day count is shown with 天 appended, and the category name and
 * its color are drawn by the RoundRectView in the row.
 */
package com.galvolin.adapter.weather;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.FindDayCountBean;
import com.galvolin.widget.RoundRectView;

import java.util.List;

/**
 * 页面天数统计适配器
 * **/

public class FindDayCountAdapter extends BaseQuickAdapter<FindDayCountBean, BaseViewHolder> {
    public FindDayCountAdapter(int layoutResId, List<FindDayCountBean> data) {
        super(layoutResId, data);
    }

    public FindDayCountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FindDayCountBean item) {
        int color = item.getColor();//颜色
        String day = item.getDay();//天数
        String name = item.getName();//分类名字
        holder.setText(R.id.tv_count,day+"天");
        // The item layout given to the constructor must hold a RoundRectView with id tv_round for
        // this assignment to hold.
        RoundRectView tv_round = holder.findView(R.id.tv_round);
        tv_round.setColor(color);//设置颜色
        tv_round.setContent(name);//设置内容
    }
}
