/*
 * Binds each CalendarItemBean row: the item's name and number are passed to CalendarColorUtils to
 * get a line color, a name-label drawable and a row background. The name alone picks the unit text
 * shown beside the value. Every view is filled in one pass, and nothing is kept between rows.
 */
package com.galvolin.adapter.weather;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.weather.CalendarItemBean;
import com.galvolin.constant.Constant;
import com.galvolin.utils.CalendarColorUtils;

import java.util.List;

public class CalendarSixAdapter extends BaseQuickAdapter<CalendarItemBean, BaseViewHolder> {
    public CalendarSixAdapter(int layoutResId, List<CalendarItemBean> data) {
        super(layoutResId, data);
    }

    public CalendarSixAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarItemBean item) {
        String name = item.getName();
        String number = item.getNumber();

        //颜色信息
         int color = CalendarColorUtils.getIndexColor(name,number);
        //名称背景
        int back = CalendarColorUtils.getIndexDrawable(name,number);
//        背景color
        int backColor = CalendarColorUtils.getIndexBg(name,number);

        // This is a substring match, so any name containing Constant.CO gets mg/m³ and every other
        // name gets μg/m³.
        if (name.contains(Constant.CO)){
            holder.setText(R.id.tv_unit,"mg/m³");
        }else {
            holder.setText(R.id.tv_unit,"μg/m³");
        }
        holder.setText(R.id.tv_number_left,name);
        holder.setBackgroundColor(R.id.line, color);
        holder.setBackgroundResource(R.id.tv_number_left, back).setBackgroundResource(R.id.layout_bg,backColor).setText(R.id.tv_level,number);



    }



}
