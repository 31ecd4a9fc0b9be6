/*
 * Fills one comparison row per time point with a date label taken from the item's time and a
 * reading from each of three parallel lists. The primary list is the adapter's data, and
 * dataSecond and dataThird are read at the same adapter position. flag picks which pollutant field
 * is read for all three columns. Each value is shown as text over a background drawable, and
 * isHour picks which level utility chooses that drawable from the value and flag.
 */
package com.galvolin.adapter.contrast;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.ContrastBean;
import com.galvolin.constant.Constant;
import com.galvolin.utils.AqiHourLevelUtils;
import com.galvolin.utils.AqiLevelUtils;

import java.util.Date;
import java.util.List;

public class ContrastInfoAdapter extends BaseQuickAdapter<ContrastBean, BaseViewHolder> {

    /**
     * These are read at the primary row's index, so whenever flag names a pollutant they must be
     * non-null and at least as long as the data list.
     */
    private List<ContrastBean> dataSecond;
    private List<ContrastBean> dataThird;
    private String flag = "";
    /**
     * When false, which is the default, AqiLevelUtils picks backgrounds; when true,
     * AqiHourLevelUtils does.
     */
    private boolean isHour;
    private String type = "day";

    /**
     * isHour stays false and type stays "day", so backgrounds come from AqiLevelUtils and the hour
     * column is hidden.
     */
    public ContrastInfoAdapter(int layoutResId, List<ContrastBean> data, List<ContrastBean> dataSecond, List<ContrastBean> dataThird,String flag) {
        super(layoutResId, data);
        this.dataSecond = dataSecond;
        this.dataThird = dataThird;
        this.flag = flag;
    }

    public ContrastInfoAdapter(int layoutResId, List<ContrastBean> data, List<ContrastBean> dataSecond,
                               List<ContrastBean> dataThird, String flag, boolean isHour) {
        super(layoutResId, data);
        this.dataSecond = dataSecond;
        this.dataThird = dataThird;
        this.flag = flag;
        this.isHour = isHour;
    }

    public ContrastInfoAdapter(int layoutResId, List<ContrastBean> data, List<ContrastBean> dataSecond, List<ContrastBean> dataThird, String flag, boolean isHour, String type) {
        super(layoutResId, data);
        this.dataSecond = dataSecond;
        this.dataThird = dataThird;
        this.flag = flag;
        this.isHour = isHour;
        this.type = type;
    }

    /**
     * Both comparison lists stay null and flag stays empty, so convert never reads the lists and
     * all three columns show "0".
     */
    public ContrastInfoAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContrastBean contrastBean) {
        //对比详情
        int position = baseViewHolder.getAdapterPosition();
        String thisTimePoint = contrastBean.getTimePoint();
        //判空 加容错，防止截取空指针
        if (thisTimePoint == null) thisTimePoint = "— —";
        // A time point of the form yyyy/MM/dd HH:mm splits on the space into a date part and an
        // HH:mm part, and split[1] is the hour shown in case "24".
        String[] split = thisTimePoint.split(" ");

        // The date is parsed with the full pattern and then reformatted below as MM.dd or yy.MM.
        Date date = TimeUtils.string2Date(thisTimePoint, "yyyy/MM/dd HH:mm");

        // type picks how the date label is formatted. Only "24" shows the hour column, and "month"
        // shows year and month instead of month and day. Constructors that don't take type leave it
        // "day".
        switch (type) {
            // A type outside these four cases changes nothing, so tv_day and tv_time keep whatever
            // the recycled holder last showed.
            case "24":
                // Here setGone(false) makes tv_time visible so the HH:mm part appears beside the
                // day.
                baseViewHolder.setText(R.id.tv_day, TimeUtils.date2String(date, "MM.dd")).setGone(R.id.tv_time, false).setText(R.id.tv_time, split[1]);//小时级别
                break;
            // "day" and "week" give the same output: a month.day label with the time hidden.
            case "day":
                baseViewHolder.setText(R.id.tv_day, TimeUtils.date2String(date, "MM.dd")).setGone(R.id.tv_time, true);
                break;
            case "week":
                baseViewHolder.setText(R.id.tv_day, TimeUtils.date2String(date, "MM.dd")).setGone(R.id.tv_time, true);
                break;
            case "month":
                baseViewHolder.setText(R.id.tv_day, TimeUtils.date2String(date, "yy.MM")).setGone(R.id.tv_time, true);
                break;
        }

        String first = "0", second = "0", third = "0";
        // flag picks which pollutant field is compared. AQI and ZZ both read indexnum, and O3 and
        // O3H both read o3. Any other flag, as the empty one the layout-only constructor leaves,
        // keeps all three values at "0".
        if (Constant.AQI.equals(flag) || Constant.ZZ.equals(flag)) {
            first = contrastBean.getIndexnum();
            second = dataSecond.get(position).getIndexnum();
            third = dataThird.get(position).getIndexnum();
        } else if (Constant.PM2P5.equals(flag)) {
            first = contrastBean.getPm25();
            second = dataSecond.get(position).getPm25();
            third = dataThird.get(position).getPm25();
        } else if (Constant.PM10.equals(flag)) {
            first = contrastBean.getPm10();
            second = dataSecond.get(position).getPm10();
            third = dataThird.get(position).getPm10();
        } else if (Constant.O3.equals(flag) || Constant.O3H.equals(flag)) {
            first = contrastBean.getO3();
            second = dataSecond.get(position).getO3();
            third = dataThird.get(position).getO3();
        } else if (Constant.CO.equals(flag)) {
            first = contrastBean.getCo();
            second = dataSecond.get(position).getCo();
            third = dataThird.get(position).getCo();
        } else if (Constant.SO2.equals(flag)) {
            first = contrastBean.getSo2();
            second = dataSecond.get(position).getSo2();
            third = dataThird.get(position).getSo2();
        } else if (Constant.NO2.equals(flag)) {
            first = contrastBean.getNo2();
            second = dataSecond.get(position).getNo2();
            third = dataThird.get(position).getNo2();
        }




        // A null reading shows as "—", but the next lines map null and "—" to "0" only for the
        // drawable lookup. So a missing value shows a dash as text while getting the background
        // for 0.
        baseViewHolder.setText(R.id.tv_first, first == null ? "—" : first);//第一
        baseViewHolder.setText(R.id.tv_second, second == null ? "—" : second);//第二
        baseViewHolder.setText(R.id.tv_third, third == null ? "—" : third);//第三

        //容错 空值按 0 处理
        if (first == null || first.equals("—")) first = "0";
        if (second == null || second.equals("—")) second = "0";
        if (third == null || third.equals("—")) third = "0";

        int indexFirst,indexSecond,indexThird;

        // Both branches pass the same value and flag strings, and only the utility class that maps
        // them to a drawable resource differs.
        if (isHour) {
            indexFirst = AqiHourLevelUtils.getIndexDrawable(first, flag);
            indexSecond = AqiHourLevelUtils.getIndexDrawable(second, flag);//根据查的值设置图片
            indexThird = AqiHourLevelUtils.getIndexDrawable(third, flag);//根据查的值设置图片
            baseViewHolder.setBackgroundResource(R.id.tv_first, indexFirst);
            baseViewHolder.setBackgroundResource(R.id.tv_second, indexSecond);
            baseViewHolder.setBackgroundResource(R.id.tv_third, indexThird);
        } else {
            indexFirst = AqiLevelUtils.getIndexDrawable(first, flag);
            indexSecond = AqiLevelUtils.getIndexDrawable(second, flag);
            indexThird = AqiLevelUtils.getIndexDrawable(third, flag);
            baseViewHolder.setBackgroundResource(R.id.tv_first, indexFirst);
            baseViewHolder.setBackgroundResource(R.id.tv_second, indexSecond);
            baseViewHolder.setBackgroundResource(R.id.tv_third, indexThird);
        }

    }
}
