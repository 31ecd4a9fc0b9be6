/*
 * Binds one row of an air-quality ranking per TopEntity. The flag string picks which reading, rank
 * and change the row shows (AQI, a single pollutant, or ZZ), or switches to the good-day mode, in
 * which rows show counts of good days. isCompareRank ranks by change instead of by level,
 * isCompare shows the change column with an up or down arrow, and isStation adds a station column
 * and moves the station name into the main name column. A selected row gets a green background and
 * a white value chip; other rows alternate white and gray, with the level colour behind the value.
 */
package com.galvolin.adapter.rank;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.CityRankBean;
import com.galvolin.constant.Constant;
import com.galvolin.utils.AqiHourLevelUtils;

import java.util.List;

public class CityHourRankAdapter extends BaseQuickAdapter<CityRankBean.TopEntity, BaseViewHolder> {
    /**
     * Stays null with the layout-only constructor; then no flag branch matches, the value stays
     * empty and the rank shows 0.
     */
    private String flag;
    private boolean isCompare;
    private boolean isStation;
    private boolean isCompareRank;
    /**
     * A field and not a local, so when flag matches no branch it keeps the change string left by
     * the row bound before.
     */
    private String compareValue="";
    /**
     * Reloaded and sized on every bind; they mark the change as positive (up) or not (down).
     */
    private Drawable drawableUp;
    private Drawable drawableDown;

    public CityHourRankAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CityHourRankAdapter(int layoutResId, List<CityRankBean.TopEntity> data, String flag,
                               boolean isCompare, boolean isStation) {
        super(layoutResId, data);
        this.flag = flag;
        this.isCompare = isCompare;
        this.isStation = isStation;
    }

    /**
     * Same as the five-argument form, but can also set isCompareRank, which the other constructors
     * leave false.
     */
    public CityHourRankAdapter(int layoutResId, List<CityRankBean.TopEntity> data, String flag,
                               boolean isCompare, boolean isStation, boolean isCompareRank) {
        super(layoutResId, data);
        this.flag = flag;
        this.isCompare = isCompare;
        this.isStation = isStation;
        this.isCompareRank = isCompareRank;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityRankBean.TopEntity item) {
        int rank = item.getRank();
        String stationName = item.getStationName();
        String main = item.getPollutant();
        TextView tv_compare = helper.getView(R.id.tv_compare);
        TextView tv_aqi = helper.getView(R.id.tv_aqi_value);
        TextView tv_main=helper.getView(R.id.tv_main_value);

        drawableDown = getContext().getDrawable(R.mipmap.green_down);
        drawableUp = getContext().getDrawable(R.mipmap.red_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());//必须设置图片大小，否则不显示
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());//必须设置图片大小，否则不显示

        final boolean select = item.isSelect();

        // Used only for the zebra background of rows that are not selected.
        final int adapterPosition = helper.getAdapterPosition();
        String value="";
        //设置颜色
        int white= ContextCompat.getColor(getContext(), R.color.white);
        int evenColor= ContextCompat.getColor(getContext(),R.color.rank_gray_bg);
        int select_bg= ContextCompat.getColor(getContext(),R.color.rank_green_bg);
        //优良天
        boolean isFineDay=false;
        // Stays 0 in the good-day mode, which ranks by getGoodDayRank instead.
        int flagRank = 0;
        // For each flag, value is the shown reading, flagRank is the rank (by change when
        // isCompareRank is set), and compareValue is the change. ZZ reads the same fields as AQI;
        // O3 and O3H share the O3 fields.
        if (Constant.AQI.equals(flag)) {
            value = item.getIndexnum();
            if (isCompareRank){
                flagRank=item.getIndexnumIncRank();
            }else {
                flagRank = item.getIndexnumRank();
            }
            compareValue = item.getIndexnumInc();

        } else if (Constant.NO2.equals(flag)) {
            value = item.getNo2();
            if (isCompareRank){
                flagRank=item.getNo2IncRank();
            }else {
                flagRank = item.getNo2Rank();
            }
            compareValue = item.getNo2Inc();

        } else if (Constant.CO.equals(flag)) {
            value = item.getCo();
            if (isCompareRank){
                flagRank=item.getCoIncRank();
            }else {
                flagRank = item.getCoRank();
            }
            compareValue = item.getCoInc();

        }else if (Constant.SO2.equals(flag)) {
            value = item.getSo2();
            if (isCompareRank){
                flagRank=item.getSo2IncRank();
            }else {
                flagRank = item.getSo2Rank();
            }
            compareValue = item.getSo2Inc();

        }else if (Constant.PM2P5.equals(flag)) {
            value = item.getPm25();
            if (isCompareRank){
                flagRank=item.getPm25IncRank();
            }else {
                flagRank = item.getPm25Rank();
            }
            compareValue = item.getPm25Inc();

        }else if (Constant.PM10.equals(flag)) {
            value = item.getPm10();
            if (isCompareRank){
                flagRank=item.getPm10IncRank();
            }else {
                flagRank = item.getPm10Rank();
            }
            compareValue = item.getPm10Inc();

        }else if (Constant.O3.equals(flag)||Constant.O3H.equals(flag)) {
            value = item.getO3();
            if (isCompareRank){
                flagRank=item.getO3IncRank();
            }else {
                flagRank = item.getO3Rank();
            }
            compareValue = item.getO3Inc();

        }else if (Constant.ZZ.equals(flag)) {
            value = item.getIndexnum();
            if (isCompareRank){
                flagRank=item.getIndexnumIncRank();
            }else {
                flagRank = item.getIndexnumRank();
            }
            compareValue = item.getIndexnumInc();

        }else if(Constant.FINE_DAY.equals(flag)){
            isFineDay=true;
        }
        //----------------------------------------------------
        int select_ziti= getContext().getResources().getColor(R.color.white);
        int normal_ziti= ContextCompat.getColor(getContext(),R.color.text_black);
        //选中才不同  否则相同
        int drawableStart=0;//标题图片
        int bgValue=0;//AQI的背景
        int valueColor=0;//AQI的number
        // Selected rows take the level colour on the value text and a level icon, while a white
        // chip sits behind the value; other rows invert this to a level-coloured chip with white
        // text and the normal icon.
        if (select){
            helper.setBackgroundColor(R.id.layout,select_bg);
            drawableStart=AqiHourLevelUtils.getIndexDrawableStart(value,flag);
            bgValue=R.drawable.item_white_bg;
            valueColor=AqiHourLevelUtils.getIndexColor(getContext(),value,flag);
        }else {
            bgValue= AqiHourLevelUtils.getIndexDrawable(value,flag);
            // Even positions use white and odd positions use rank_gray_bg; for example position 3
            // gets gray.
            if (adapterPosition%2==0){
                helper.setBackgroundColor(R.id.layout,white);
            }else {
                helper.setBackgroundColor(R.id.layout,evenColor);
            }

            valueColor=select_ziti;
            drawableStart=R.mipmap.air_quality_normal;

        }

        //-----------------
        TextView tv_value=helper.getView(R.id.tv_aqi_value);
        // Sized for the same reason as the arrows, or the start icon would not be drawn.
        Drawable drawable = getContext().getDrawable(drawableStart);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_value.setCompoundDrawables(drawable,null,null,null);
        String cityName = item.getParentName();
        TextView tv_station=helper.getView(R.id.tv_station);
        FrameLayout frameLayout = helper.getView(R.id.frame_compare);
        // The change column is hidden as a whole when isCompare is off, even though the good-day
        // mode still writes a percentage into it.
        frameLayout.setVisibility(isCompare?View.VISIBLE:View.GONE);
        if (isStation){
            tv_station.setVisibility(View.VISIBLE);
            //优良天
            if (isFineDay){
                // Good-day mode clears the level icon, colour and background that an earlier bind
                // of this recycled view may have set, because it shows a count and not a level.
                tv_aqi.setCompoundDrawables(null,null,null,null);
                tv_aqi.setTextColor(normal_ziti);
                tv_aqi.setBackground(null);
                int rankNumber = item.getGoodDayRank();
                int goodDay = item.getGoodDay();
                String goodDayPercent = item.getGoodDayPercent();
                String goodDayComSub = item.getGoodDayComSub();
                helper.setText(R.id.tv_aqi_value,goodDay+"")
                        .setText(R.id.tv_compare,goodDayPercent+"%")
                        .setText(R.id.tv_main_value,goodDayComSub+"%");
                //排名
                if (rank==-1){
                    helper.setText(R.id.tv_rank_value, "对照点");
                }else if (rank==-2){
                    helper.setText(R.id.tv_rank_value, "风景区");
                }else {
                    helper.setText(R.id.tv_rank_value, rankNumber + "");
                }
                helper.setText(R.id.tv_city_name, cityName)
                        .setText(R.id.tv_station,stationName);
                // An empty or "—" change counts as 0. The arrow is up only when the number is
                // above 0, so "5.2" gets the up arrow while "0", "-3" and "—" get the down arrow.
                // Any other text that is not a number makes parseDouble throw.
                if (StringUtils.isEmpty(goodDayComSub)||goodDayComSub.equals("—")){
                    goodDayComSub="0";
                    compareValue="0";
                }
                if (Double.parseDouble(goodDayComSub)>0){
                    tv_main.setCompoundDrawables(drawableUp,null,null,null);
                }else {
                    tv_main.setCompoundDrawables(drawableDown,null,null,null);
                }
            }else {
                // Outside good-day mode the main column shows the main pollutant name, so any
                // arrow left from a good-day bind is removed.
                tv_main.setCompoundDrawables(null,null,null,null);
                //排名
                if (rank==-1){
                    helper.setText(R.id.tv_rank_value, "对照点");
                }else if (rank==-2){
                    helper.setText(R.id.tv_rank_value, "风景区");
                }else {
                    // flagRank is the level rank or the change rank, depending on isCompareRank.
                    helper.setText(R.id.tv_rank_value, flagRank + "");
                }
                helper.setText(R.id.tv_city_name, cityName)
                        .setText(R.id.tv_station,stationName)
                        .setText(R.id.tv_aqi_value,value)
                        .setBackgroundResource(R.id.tv_aqi_value,bgValue)
                        .setTextColor(R.id.tv_aqi_value,valueColor)
                        .setText(R.id.tv_main_value,main);
                if (isCompare){
                    // The text is set before the placeholder is replaced, so a "—" change shows as
                    // "—%" while its arrow is worked out from 0, which gives the down arrow.
                    helper.setText(R.id.tv_compare, compareValue + "%");
                    if (StringUtils.isEmpty(compareValue)||compareValue.equals("—")){
                        compareValue="0";
                    }
                    if (Double.parseDouble(compareValue)>0){
                        tv_compare.setCompoundDrawables(drawableUp,null,null,null);
                    }else {
                        tv_compare.setCompoundDrawables(drawableDown,null,null,null);
                    }
                }
            }

        }else {
            // Without the station column, the main name column shows the station name instead of
            // the parent city name.
            tv_station.setVisibility(View.GONE);

            if (isFineDay){
                tv_aqi.setCompoundDrawables(null,null,null,null);
                tv_aqi.setTextColor(normal_ziti);
                tv_aqi.setBackground(null);
                int rankNumber = item.getGoodDayRank();
                int goodDay = item.getGoodDay();
                String goodDayPercent = item.getGoodDayPercent();
                String goodDayComSub = item.getGoodDayComSub();
                helper.setText(R.id.tv_aqi_value,goodDay+"")
                        .setText(R.id.tv_compare,goodDayPercent+"%")
                        .setText(R.id.tv_main_value,goodDayComSub+"%");
                //排名
                if (rank==-1){
                    helper.setText(R.id.tv_rank_value, "对照点");
                }else if (rank==-2){
                    helper.setText(R.id.tv_rank_value, "风景区");
                }else {
                    helper.setText(R.id.tv_rank_value, rankNumber + "");
                }
                // Only the station name is shown here; the parent name goes unused in this branch.
                helper.setText(R.id.tv_city_name, stationName);
                if (StringUtils.isEmpty(goodDayComSub)||goodDayComSub.equals("—")){
                    goodDayComSub="0";
                    compareValue="0";
                }
                if (Double.parseDouble(goodDayComSub)>0){
                    tv_main.setCompoundDrawables(drawableUp,null,null,null);
                }else {
                    tv_main.setCompoundDrawables(drawableDown,null,null,null);
                }
            }else {
                tv_main.setCompoundDrawables(null,null,null,null);
                //排名
                if (rank==-1){
                    helper.setText(R.id.tv_rank_value, "对照点");
                }else if (rank==-2){
                    helper.setText(R.id.tv_rank_value, "风景区");
                }else {
                    helper.setText(R.id.tv_rank_value, flagRank + "");
                }
                helper.setText(R.id.tv_city_name, stationName)
                        .setText(R.id.tv_aqi_value,value)
                        .setBackgroundResource(R.id.tv_aqi_value,bgValue)
                        .setTextColor(R.id.tv_aqi_value,valueColor)
                        .setText(R.id.tv_main_value,main);
                //相比
                if (isCompare){
                    // Same change display as the station branch: raw text with "%", then an arrow
                    // from the parsed value, with an empty or "—" value treated as 0.
                    helper.setText(R.id.tv_compare, compareValue + "%");
                    if (StringUtils.isEmpty(compareValue)||compareValue.equals("—")){
                        compareValue="0";
                    }
                    if (Double.parseDouble(compareValue)>0){
                        tv_compare.setCompoundDrawables(drawableUp,null,null,null);
                    }else {
                        tv_compare.setCompoundDrawables(drawableDown,null,null,null);
                    }
                }
            }

        }

    }
}
