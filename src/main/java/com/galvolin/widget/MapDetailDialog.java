/*
 * Shows air-quality detail for one place as a dialog: a header with region, time and wind scale;
 * the current value and level icon for one chosen pollutant; an optional six-pollutant grid; and a
 * spline chart of that pollutant against its average. newInstance packs the bean and options into
 * the Bundle, and onCreate unpacks them into fields. convertView then fills the layout and finally
 * calls setChartData, which reads the changeCurve field and draws into chartView.
 */
package com.galvolin.widget;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewHolder;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartView;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAOptionsConstructor;
import com.galvolin.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AALabels;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAScrollablePlotArea;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAXAxis;
import com.galvolin.AAChartCoreLib.AATools.AAGradientColor;
import com.galvolin.AAChartCoreLib.AATools.AALinearGradientDirection;
import com.galvolin.R;
import com.galvolin.adapter.map.RecyclerSixAdapter;
import com.galvolin.bean.MapDetailBean;
import com.galvolin.bean.weather.SixDataBean;
import com.galvolin.constant.Constant;
import com.galvolin.utils.AqiHourLevelUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 地图详情弹出框
 */
public class MapDetailDialog extends BaseNiceDialog {


    /**
     * Set in onCreate from the Bundle. convertView dereferences it with no null check, so
     * newInstance must be given a bean.
     */
    private MapDetailBean bean;
    /**
     * Kept as a field because setChartData reads its average. It is assigned in convertView just
     * before that call.
     */
    private MapDetailBean.ChangeCurveEntity changeCurve;
    private AAChartView chartView;
    private String flag;
    private boolean isSx;
    private AAOptions aaOptions;

    public MapDetailDialog() {
    }

    /**
     * flag selects the pollutant shown and charted: AQI, PM2.5, PM10, O3, CO, SO2 or NO2. isSx
     * shows the six-pollutant grid. bean must be Serializable to go into the Bundle.
     */
    public static MapDetailDialog newInstance(MapDetailBean bean, String flag, boolean isSx) {
        MapDetailDialog fragment = new MapDetailDialog();
        Bundle args = new Bundle();
        args.putSerializable("data", bean);
        args.putString("flag", flag);
        args.putBoolean("isSx", isSx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (MapDetailBean) getArguments().getSerializable("data");
            flag = getArguments().getString("flag");
            isSx = getArguments().getBoolean("isSx");
        }
        setMargin(30);
    }

    @Override
    public int intLayoutId() {
        return R.layout.item_map_detail;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        MapDetailBean.WeatherEntity weather = bean.getWeather();
        String regionName = weather.getRegionName();//地区名字
        String timePoint = weather.getTimePoint();//实时发布时间
        String windScale = weather.getWindScale();//风等级
        holder.setText(R.id.tv_city, regionName);
        holder.setText(R.id.tv_time, timePoint);
        // A missing wind scale shows as "-级".
        holder.setText(R.id.tv_wind, (windScale == null ? "-" : windScale) + "级");
        TextView tv_level = holder.getView(R.id.tv_level);
        ImageView iv_level = holder.getView(R.id.iv_level);
        // If flag matches none of the cases, the value stays "0", and that "0" drives the level
        // icon, colour and text.
        String data = "0";
        switch (flag) {
            case "AQI":
                data = weather.getIndexnum();
                break;
            case "PM2.5":
                data = weather.getPm25();
                break;
            case "PM10":
                data = weather.getPm10();
                break;
            case "O3":
                data = weather.getO3();
                break;
            case "CO":
                data = weather.getCo();
                break;
            case "SO2":
                data = weather.getSo2();
                break;
            case "NO2":
                data = weather.getNo2();
                break;

        }
        // The icon and the colour are both looked up from the same value string and flag.
        Drawable currentDrawable = AqiHourLevelUtils.getCurrentDrawable(getContext(), data, flag);
        iv_level.setImageDrawable(currentDrawable);
        int indexColor = AqiHourLevelUtils.getIndexColor(getContext(), data, flag);
        tv_level.setTextColor(indexColor);
        tv_level.setText(data);

        RecyclerView recyclerView = holder.getView(R.id.recycler);
        // The grid is filled even when hidden. With 6 columns, the six entries from setSixData sit
        // in a single row.
        recyclerView.setVisibility(isSx ? View.VISIBLE : View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        List<SixDataBean> sixData = setSixData(weather);
        RecyclerSixAdapter adapter = new RecyclerSixAdapter(R.layout.item_map_dialog_six, sixData);
        recyclerView.setAdapter(adapter);
        // chartView and changeCurve must both be assigned before setChartData, which draws into
        // the first and reads the average from the second.
        chartView = holder.getView(R.id.chart_view);
        changeCurve = bean.getChangeCurve();
        List<MapDetailBean.ChangeCurveEntity.ChangeCurveInfoEntity> changeCurveInfo = changeCurve.getChangeCurveInfo();
        setChartData(changeCurveInfo, flag);//更新曲线图
        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Entries come in a fixed order: PM2.5, NO2, CO, SO2, PM10, O3, tagged 1 to 6 in that order.
     * Values are passed through unchanged as strings.
     */
    private List<SixDataBean> setSixData(MapDetailBean.WeatherEntity weather) {
        List<SixDataBean> list = new ArrayList<>();
        String pm25 = weather.getPm25();
        list.add(new SixDataBean("PM2.5", pm25, 1));

        String no2 = weather.getNo2();
        list.add(new SixDataBean("NO2", no2, 2));

        String co = weather.getCo();
        list.add(new SixDataBean("CO", co, 3));

        String so2 = weather.getSo2();
        list.add(new SixDataBean("SO2", so2, 4));

        String pm10 = weather.getPm10();
        list.add(new SixDataBean("PM10", pm10, 5));

        String o3 = weather.getO3();
        list.add(new SixDataBean("O3", o3, 6));

        return list;
    }

    /**
     * Builds three parallel lists with one entry per curve point: time labels, readings and the
     * average. Each index therefore lines up across the x axis and both series. A null list draws
     * nothing.
     */
    private void setChartData(List<MapDetailBean.ChangeCurveEntity.ChangeCurveInfoEntity> changeCurveInfo, String title) {
        if (changeCurveInfo == null) {
            return;
        }
        // average is converted once per point below; a missing average or "—" leaves the average
        // line out, as missing readings leave gaps.
        String average = getAverageData(changeCurve.getAverage(), title);
        List<Object> data = new ArrayList<>();
        List<Object> averages = new ArrayList<>();
        List<String> times = new ArrayList<>();
        AAGradientColor.linearGradient(
                AALinearGradientDirection.ToBottom,
                "#00000000",
                "#00FF00"
        );
        for (int i = 0; i < changeCurveInfo.size(); i++) {
            MapDetailBean.ChangeCurveEntity.ChangeCurveInfoEntity bean = changeCurveInfo.get(i);
            // Only the hour and minute are kept. For example, a time point at 14:05 on any day
            // becomes the label "14:05".
            Date date = TimeUtils.string2Date(bean.getTimePoint());
            times.add(new SimpleDateFormat("HH:mm").format(date));
            String reading = getCurrentData(bean, title);
            // For example, readings "35", "—" and null give 35.0, null and null, and each null is
            // a gap in the line. A reading of exactly "0" is also drawn as a gap. Any other
            // non-numeric text makes Float.valueOf throw NumberFormatException.
            if (reading == null || reading.equals("—")) {
                reading = "0";
            }
            if (reading.equals("0")) {
                data.add(null);
            } else {
                data.add(Float.valueOf(reading));
            }
            // Every point gets the same average value, so the dashed series is a flat line across
            // the whole chart.
            averages.add(average == null || average.equals("—") ? null : Float.valueOf(average));
        }
        Object[] mAverage = averages.toArray(new Object[]{});
        Object[] mCurrent = data.toArray(new Object[]{});
        String[] mTime = times.toArray(new String[]{});
        new AAScrollablePlotArea().minWidth(800);
        // The first series is the selected pollutant, drawn thick. The second is the average,
        // drawn thin and dashed. Both take their points from the arrays built above.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("spline")
                .titleFontColor("#FFFFFF")
                .title(title + " 24小时变化曲线")
                .subtitle("")
                .backgroundColor("#1B293B")
                .dataLabelsEnabled(false)
                .markerRadius(0f)
                .yAxisTitle("")
                .yAxisMin(0f)
                .yAxisGridLineWidth(0.1f)
                .markerSymbol("circle")
                .legendEnabled(false)
                .borderRadius(0f)
                .xAxisVisible(true)
                .xAxisGridLineWidth(0f)
                .yAxisVisible(true)
                .axesTextColor("#FFFFFF")
                .zoomType("none")
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name(title)
                                .lineWidth(3f)
                                .color("#4FE5AD")//设置曲线颜色需设置十六进制的色彩值
                                .data(mCurrent),
                        new AASeriesElement()
                                .name("平均值")
                                .lineWidth(1f)
                                .dashStyle("ShortDash")
                                .color("#3FC5CD")//设置曲线颜色需设置十六进制的色彩值
                                .data(mAverage)
                });
        // reversed(true) lays the categories out from right to left, so the first entry of
        // changeCurveInfo sits at the right edge.
        AAXAxis mAAXAxis = new AAXAxis()
                .labels(
                        new AALabels()
                                .style(new AAStyle()
                                        .color("#FFFFFF")))
                .categories(mTime)
                .reversed(true);
        AACrosshair mAACrosshair = new AACrosshair();
        mAACrosshair.width = 1f;
        mAAXAxis.crosshair(mAACrosshair);
        // The model is expanded into full options first. Its x axis is then replaced by the custom
        // one with white labels, reversed order and a 1-wide crosshair.
        aaOptions = AAOptionsConstructor.configureChartOptions(aaChartModel);
        aaOptions.xAxis = mAAXAxis;
        // connectNulls(false) keeps null points as breaks instead of joining the neighbouring
        // points across them.
        aaOptions.plotOptions.series.connectNulls(false);
        chartView.aa_drawChartWithChartOptions(aaOptions);
    }

    /**
     * Picks the reading field named by title by comparing it with the Constant values in turn. A
     * title that matches none of them yields "0", which the chart shows as a gap.
     */
    private String getCurrentData(MapDetailBean.ChangeCurveEntity.ChangeCurveInfoEntity bean, String title) {
        return Constant.AQI.equals(title) ? bean.getIndexnum() : Constant.PM2P5.equals(title) ? bean.getPm25() :
                Constant.PM10.equals(title) ? bean.getPm10() : Constant.O3.equals(title) ? bean.getO3() :
                        Constant.CO.equals(title) ? bean.getCo() : Constant.SO2.equals(title) ? bean.getSo2() :
                                Constant.NO2.equals(title) ? bean.getNo2() : "0";
    }

    /**
     * Selects the average field the same way. Here an unmatched title yields "0", which becomes
     * 0.0 rather than null, so a flat average line is drawn at zero.
     */
    private String getAverageData(MapDetailBean.ChangeCurveEntity.AverageEntity bean, String title) {
        return Constant.AQI.equals(title) ? bean.getIndexnum() : Constant.PM2P5.equals(title) ? bean.getPm25() :
                Constant.PM10.equals(title) ? bean.getPm10() : Constant.O3.equals(title) ? bean.getO3() :
                        Constant.CO.equals(title) ? bean.getCo() : Constant.SO2.equals(title) ? bean.getSo2() :
                                Constant.NO2.equals(title) ? bean.getNo2() : "0";
    }
}
