/*
 * Binds FineDayListBean rows into four text views: the name, the fine-day count, and two
 * percentage values with % appended. No parsing is done, so each string appears as the bean holds
 * it.
 */
package com.galvolin.adapter.weather;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.weather.FineDayListBean;

import java.util.List;

public class FineDayAdapter extends BaseQuickAdapter<FineDayListBean, BaseViewHolder> {
    public FineDayAdapter(int layoutResId, List<FineDayListBean> data) {
        super(layoutResId, data);
    }

    public FineDayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, FineDayListBean item) {
        //名称
        String name = item.getName();
        //天数
        String fineCount = item.getFineCount();
        //同比
        String fineDayCom = item.getFineDayCom();
        //环比
        String percent = item.getPercent();

        // percent goes to tv_up_num and fineDayCom to tv_down_num; a null value would read as
        // null% after the concatenation.
        holder.setText(R.id.tip_four,name)
                .setText(R.id.tv_days,fineCount)
                .setText(R.id.tv_up_num,percent + "%")
                .setText(R.id.tv_down_num,fineDayCom + "%");

    }
}
