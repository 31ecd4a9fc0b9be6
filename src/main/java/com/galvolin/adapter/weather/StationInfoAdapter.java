/*
 * Binds StationDetailBean rows for a station list that shows one chosen pollutant or AQI at a
 * time. The flag given at construction names the measure, and convert uses it twice. First it
 * picks which reading from the bean to display, then it picks the ladder of limits that sets the
 * background of the value view. Each row also shows the parent name with an icon chosen by station
 * type, plus the station name and time point. A dash stands in for missing values.
 */
package com.galvolin.adapter.weather;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.StationDetailBean;
import com.galvolin.constant.Constant;

import java.util.List;

/**
 * @desc 站点信息适配器
 **/

public class StationInfoAdapter extends BaseQuickAdapter<StationDetailBean, BaseViewHolder> {
    /**
     * Holds the measure name, matched exactly (case and dot included) against AQI, PM2.5, PM10,
     * O3, CO, SO2 and NO2; only the three-argument constructor sets it.
     */
    private String flag;

    public StationInfoAdapter(int layoutResId, List<StationDetailBean> data, String flag) {
        super(layoutResId, data);
        this.flag = flag;

    }

    public StationInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * parentName - 当前城市名称
     * stationName - 站点名称
     * stationType - 站点类型
     **/
    @Override
    protected void convert(BaseViewHolder holder, StationDetailBean item) {
        //站点名称
        String stationName = item.getStationName();
        //时间
        String timePoint = item.getTimePoint();
        //类型
        String stationType = item.getStationType();
        //时间为空时显示占位
        if (timePoint == null) timePoint = "—";
        holder.setText(R.id.tv_city, item.getParentName());

        TextView tv_location = holder.getView(R.id.tv_location);
        // tv_city is fetched to attach the type icon; its text was set just above from the parent
        // name.
        TextView tv_city = holder.getView(R.id.tv_city);

        // Both icons are fetched on each bind, and one of them is kept for the city view.
        Drawable stateIcon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_state);
        Drawable provinceIcon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_provice);

        // The constant is the receiver, so a null station type does not throw and gets the state
        // icon.
        if (Constant.PROVINCE_VALUE.equals(stationType)) {
            // The intrinsic-bounds setter sizes the icon by itself, so no setBounds call is needed
            // here; the left slot is filled and the other three are cleared.
            tv_city.setCompoundDrawablesWithIntrinsicBounds(provinceIcon, null, null, null);
        } else {
            tv_city.setCompoundDrawablesWithIntrinsicBounds(stateIcon, null, null, null);


        }

        // The setters return the holder, so the calls chain; timePoint is already a dash when it
        // was missing.
        holder.setText(R.id.tv_location, stationName)
                .setText(R.id.tv_time, timePoint)
        ;
        //实况状态
        String number = "0";
        //判断传过来的flag

        if ("AQI".equals(flag)) {
            //显示aqi的信息

            number = item.getIndexnum();

        } else if ("PM2.5".equals(flag)) {
            //pm2.5信息显示
            number = item.getPm25();

        } else if ("PM10".equals(flag)) {
            //显示pm10的信息
            number = item.getPm10();

        } else if ("O3".equals(flag)) {
            //o3信息显示
            number = item.getO3();

        } else if ("CO".equals(flag)) {
            //co信息显示
            number = item.getCo();

        } else if ("SO2".equals(flag)) {
            //so2信息显示
            number = item.getSo2();

        } else if ("NO2".equals(flag)) {
            //no2信息显示
            number = item.getNo2();

        }

        // A flag that matches none of the names leaves number at "0", so the row shows 0 with a
        // gray background; a reading the bean lacks becomes the dash.
        if (number == null) number = "—";
        // The text is set before parsing, so the dash or the raw string appears even when the
        // value is not graded.
        holder.setText(R.id.tv_number, number);
        // The dash parses as -1, so it falls into the no-data branch; other text must be a number
        // such as 42 or 0.8. For example, a pm25 of "80" under flag PM2.5 gives 80.0.
        double num = Double.parseDouble((number.equals("—") ? "-1" : number));
        // Gray is the default kept by any flag that has no case below.
        int background = R.drawable.item_level_gray_bg;

        // Each case uses the same inclusive limits as the icon ladder for that pollutant in
        // RecyclerSixAdapter, so the two scales stay in step only if both are edited together.
        switch (flag) {
            case "PM2.5":
                //PM2.5
                if (num <= 0) {
                    //没有数据
                    background = R.drawable.item_level_gray_bg;
                } else {
                    // Continuing the example, 80 is above 75 and within 115, giving mild; a value
                    // of exactly 35 still counts as fine.
                    if (num <= 35) {
                        //优
                        background = R.drawable.item_level_fine_bg;
                    } else if (num <= 75) {
                        //良
                        background = R.drawable.item_level_good_bg;
                    } else if (num <= 115) {
                        //轻度
                        background = R.drawable.item_level_mild_bg;
                    } else if (num <= 150) {
                        //中度
                        background = R.drawable.item_level_mode_bg;
                    } else if (num <= 250) {
                        //重度
                        background = R.drawable.item_level_severe_bg;
                    } else {
                        //严重
                        background = R.drawable.item_level_serious_bg;
                    }
                }
                break;
            case "PM10":
                //PM10
                if (num <= 0) {
                    //没有数据
                    background = R.drawable.item_level_gray_bg;
                } else {
                    // For PM10, a value of 300 is above 250 and within 350, giving the moderate
                    // background.
                    if (num <= 50) {
                        //优
                        background = R.drawable.item_level_fine_bg;
                    } else if (num <= 150) {
                        //良
                        background = R.drawable.item_level_good_bg;
                    } else if (num <= 250) {
                        //轻度
                        background = R.drawable.item_level_mild_bg;
                    } else if (num <= 350) {
                        //中度
                        background = R.drawable.item_level_mode_bg;
                    } else if (num <= 420) {
                        //重度
                        background = R.drawable.item_level_severe_bg;
                    } else {
                        //严重
                        background = R.drawable.item_level_serious_bg;
                    }
                }
                break;
            case "CO":
                //一氧化碳
                if (num <= 0) {
                    //没有数据
                    background = R.drawable.item_level_gray_bg;
                } else {
                    // For CO, a value of 8 is above 5 and within 10, giving good.
                    if (num <= 5) {
                        //优
                        background = R.drawable.item_level_fine_bg;
                    } else if (num <= 10) {
                        //良
                        background = R.drawable.item_level_good_bg;
                    } else if (num <= 35) {
                        //轻度
                        background = R.drawable.item_level_mild_bg;
                    } else if (num <= 60) {
                        //中度
                        background = R.drawable.item_level_mode_bg;
                    } else if (num <= 90) {
                        //重度
                        background = R.drawable.item_level_severe_bg;
                    } else {
                        //严重
                        background = R.drawable.item_level_serious_bg;
                    }
                }
                break;
            case "SO2":
                //二氧化硫
                if (num <= 0) {
                    //没有数据
                    background = R.drawable.item_level_gray_bg;
                } else {
                    // SO2 grades only four steps, so the severe and serious backgrounds never
                    // appear for it.
                    if (num <= 150) {
                        //优
                        background = R.drawable.item_level_fine_bg;
                    } else if (num <= 500) {
                        //良
                        background = R.drawable.item_level_good_bg;
                    } else if (num <= 650) {
                        //轻度
                        background = R.drawable.item_level_mild_bg;
                    } else if (num <= 800) {
                        //中度
                        background = R.drawable.item_level_mode_bg;
                    } else {
                        //超过800按无数据显示
                        background = R.drawable.item_level_gray_bg;
                    }
                }
                break;
            case "NO2":
                //二氧化氮
                if (num <= 0) {
                    //没有数据
                    background = R.drawable.item_level_gray_bg;
                } else {
                    // For NO2, a value of 250 is above 200 and within 700, giving mild.
                    if (num <= 100) {
                        //优
                        background = R.drawable.item_level_fine_bg;
                    } else if (num <= 200) {
                        //良
                        background = R.drawable.item_level_good_bg;
                    } else if (num <= 700) {
                        //轻度
                        background = R.drawable.item_level_mild_bg;
                    } else if (num <= 1200) {
                        //中度
                        background = R.drawable.item_level_mode_bg;
                    } else if (num <= 2340) {
                        //重度
                        background = R.drawable.item_level_severe_bg;
                    } else {
                        //严重
                        background = R.drawable.item_level_serious_bg;
                    }
                }
                break;
            case "O3":
                //臭氧
                if (num <= 0) {
                    //没有数据
                    background = R.drawable.item_level_gray_bg;
                } else {
                    // For O3, a value of 180 is above 160 and within 200, giving good, while 900
                    // is past 800 and gives serious.
                    if (num <= 160) {
                        //优
                        background = R.drawable.item_level_fine_bg;
                    } else if (num <= 200) {
                        //良
                        background = R.drawable.item_level_good_bg;
                    } else if (num <= 300) {
                        //轻度
                        background = R.drawable.item_level_mild_bg;
                    } else if (num <= 400) {
                        //中度
                        background = R.drawable.item_level_mode_bg;
                    } else if (num <= 800) {
                        //重度
                        background = R.drawable.item_level_severe_bg;
                    } else {
                        //严重
                        background = R.drawable.item_level_serious_bg;
                    }
                }
                break;
            // AQI limits step at 50, 100, 150, 200 and 300; for example, 120 is above 100 and
            // within 150, giving mild.
            case "AQI":
                // Dash readings, parsed as -1, and readings of 0 both end here as gray.
                if (num <= 0) {
                    //没有数据
                    background = R.drawable.item_level_gray_bg;
                } else {
                    if (num <= 50) {
                        //优
                        background = R.drawable.item_level_fine_bg;
                    } else if (num <= 100) {
                        //良
                        background = R.drawable.item_level_good_bg;
                    } else if (num <= 150) {
                        //轻度
                        background = R.drawable.item_level_mild_bg;
                    } else if (num <= 200) {
                        //中度
                        background = R.drawable.item_level_mode_bg;
                    } else if (num <= 300) {
                        //重度
                        background = R.drawable.item_level_severe_bg;
                    } else {
                        //严重
                        background = R.drawable.item_level_serious_bg;
                    }
                }
                break;
        }
        // This is set on every bind, so a recycled row does not keep the color of the station it
        // showed before.
        holder.setBackgroundResource(R.id.tv_number, background);


    }

}
