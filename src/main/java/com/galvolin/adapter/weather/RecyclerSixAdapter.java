/*
 * Binds SixDataBean rows for six pollutants: each row shows the name and live value, with a level
 * icon under the text. The icon is picked by comparing the value against limits set per type code.
 * Codes 1 to 6 select the PM2.5, NO2, CO, SO2, PM10 and O3 ladders. Each ladder treats zero or
 * less as no data and walks upward through inclusive limits to the first one that holds. The
 * limits match those StationInfoAdapter uses for its background colors.
 */
package com.galvolin.adapter.weather;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.weather.SixDataBean;

import java.util.List;

public class RecyclerSixAdapter extends BaseQuickAdapter<SixDataBean, BaseViewHolder> {


    public RecyclerSixAdapter(int layoutResId, List<SixDataBean> data) {
        super(layoutResId, data);
    }

    public RecyclerSixAdapter(int layoutResId) {
        super(layoutResId);
    }
    private TextView textView;

    /**
     * Called for each row shown; everything is recomputed from the item, so nothing carries over
     * from the row's previous binding.
     */
    @Override
    protected void convert(BaseViewHolder holder, SixDataBean item) {
        //type
        int type = item.getType();
        //名称
        String name = item.getName();
        //实况值
        String indexNumber = item.getIndexNumber();
        //设置名称
        holder.setText(R.id.tv_pm,name+"       " + indexNumber);

        //图片显示
        Drawable nodata = getContext().getDrawable(R.mipmap.home_pol_no_data_show);
        // Seven level icons are fetched on every bind, and the ladder below keeps one of them.
        Drawable optimal = getContext().getDrawable(R.mipmap.home_pol_optimal_show);
        Drawable good = getContext().getDrawable(R.mipmap.home_pol_good_show);
        Drawable light = getContext().getDrawable(R.mipmap.home_pol_mild_show);
        Drawable medium = getContext().getDrawable(R.mipmap.home_pol_moderate_show);
        Drawable heavy = getContext().getDrawable(R.mipmap.home_pol_severe_show);
        Drawable severe = getContext().getDrawable(R.mipmap.home_pol_serious_show);

        // The dash placeholder becomes 0 and so lands in the no-data branch; any other text must
        // parse as a double, such as 48.5.
        double num = Double.parseDouble((indexNumber.equals("—") ? "0" : indexNumber));
        // Kept for type codes outside 1 to 6, which match no case.
        Drawable drawable = nodata;
        switch (type){
            //PM2.5
            case 1:
                // Readings at or below zero are shown as missing, not graded as 优.
                if (num<=0){
                    //没有数据
                    drawable = nodata;
                }else {
                    // Limits are inclusive and checked upward: PM2.5 of 35 gives optimal, 36 gives
                    // good, and 120 passes 115 and stops at 150, giving medium.
                    if (num<=35){
                        //优
                        drawable = optimal;
                    }else if (num<=75){
                        //良
                        drawable = good;
                    }else if (num<=115){
                        //轻度
                        drawable = light;
                    }else if (num<=150){
                        //中度
                        drawable = medium;
                    }else if (num<=250){
                        //重度
                        drawable = heavy;
                    }else{
                        //严重
                        drawable = severe;
                    }
                }
                break;
            case 2:
                //二氧化氮
                if (num<=0){
                    //没有数据
                    drawable = nodata ;
                }else {
                    // For NO2, a value of 250 passes 200 and stops at 700, giving the light icon.
                    if (num<=100){
                        //优
                        drawable = optimal;
                    }else if (num<=200){
                        //良
                        drawable = good;
                    }else if (num<=700){
                        //轻度
                        drawable = light;
                    }else if (num<=1200){
                        //中度
                        drawable = medium;
                    }else if (num<=2340){
                        //重度
                        drawable = heavy;
                    }else{
                        //严重
                        drawable = severe;
                    }
                }
                break;
            case 3:

                //一氧化碳
                if (num<=0){
                    //没有数据
                    drawable =nodata ;
                }else {
                    // For CO, a value of 8 is above 5 and within 10, giving good.
                    if (num<=5){
                        //优
                        drawable =  optimal;
                    }else if (num<=10){
                        //良
                        drawable =  good;
                    }else if (num<=35){
                        //轻度
                        drawable =  light;
                    }else if (num<=60){
                        //中度
                        drawable =  medium;
                    }else if (num<=90){
                        //重度
                        drawable =  heavy;
                    }else{
                        //严重
                        drawable =  severe;
                    }
                }
                break;
            case 4:
                //二氧化硫
                if (num<=0){
                    //没有数据
                    drawable =nodata ;
                }else {
                    // SO2 has only four graded steps, so the heavy and severe icons are never
                    // chosen for this type.
                    if (num<=150){
                        //优
                        drawable =  optimal;
                    }else if (num<=500){
                        //良
                        drawable =  good;
                    }else if (num<=650){
                        //轻度
                        drawable =  light;
                    }else if (num<=800){
                        //中度
                        drawable =  medium;
                    }else{
                        //超过800按无数据显示
                        drawable =  nodata;
                    }
                }
                break;
            case 5:
                //PM10
                if (num<=0){
                    //没有数据
                    drawable =nodata ;
                }else {
                    // For PM10, a value of 300 is past 250 and within 350, giving medium.
                    if (num<=50){
                        //优
                        drawable =  optimal;
                    }else if (num<=150){
                        //良
                        drawable =  good;
                    }else if (num<=250){
                        //轻度
                        drawable =  light;
                    }else if (num<=350){
                        //中度
                        drawable =  medium;
                    }else if (num<=420){
                        //重度
                        drawable =  heavy;
                    }else{
                        //严重
                        drawable =  severe;
                    }
                }
                break;
            case 6:
                //臭氧
                if (num<=0){
                    //没有数据
                    drawable =nodata ;
                }else {
                    // For O3, a value of 180 passes 160 and stops at 200, giving good; anything
                    // above 800 gives severe.
                    if (num<=160){
                        //优
                        drawable =  optimal;
                    }else if (num<=200){
                        //良
                        drawable =  good;
                    }else if (num<=300){
                        //轻度
                        drawable =  light;
                    }else if (num<=400){
                        //中度
                        drawable =  medium;
                    }else if (num<=800){
                        //重度
                        drawable =  heavy;
                    }else{
                        //严重
                        drawable =  severe;
                    }
                }
                break;
        }

        //获取控件
        TextView textView = holder.getView(R.id.tv_pm);
        // setCompoundDrawables draws with whatever bounds the drawable already has, so they are
        // set here to its minimum size; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only the bottom slot is filled, so the icon sits under the name and value, and any icon
        // from an earlier bind of this recycled row is replaced.
        textView.setCompoundDrawables(null,null,null,drawable);

    }



}
