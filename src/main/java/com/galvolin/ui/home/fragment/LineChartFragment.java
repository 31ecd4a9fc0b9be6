/*
 * Draws an AQI chart for the region code in param1, with one chosen station overlaid. loadData
 * fires two independent requests: getData stores the region curve and its summary, and
 * getStationData stores each station's readings and rebuilds the radio buttons. Both replies and
 * every station change call drawChart. drawChart draws only once the region curve is present and
 * adds the station line when that station's data is found, so the replies may arrive in either
 * order. A RefreshEvent repeats both requests.
 */
package com.galvolin.ui.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.galvolin.AAChartCoreLib.AAChartCreator.AAChartView;
import com.galvolin.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.galvolin.R;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.HomeLineChartBean;
import com.galvolin.bean.weather.PointDataBean;
import com.galvolin.event.RefreshEvent;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 变化曲线: the region's AQI over the last hours with its average, lowest and highest, and the
 * curve of the station chosen below the chart.
 */
public class LineChartFragment extends LazyLoadFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TextView tvAverage;
    private TextView tvMin;
    private TextView tvMax;
    private AAChartView chartView;
    private RadioGroup radioStation;
    /**
     * Null until the first region reply arrives; drawChart does nothing while it is null.
     */
    private HomeLineChartBean lineChartBean;
    /** station name -> its curve */
    private Map<String, List<PointDataBean>> pointData = new HashMap<>();
    /** the station whose curve is drawn, null for none */
    private String station;

    public LineChartFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the region code the curves are asked for.
     */
    public static LineChartFragment newInstance(String param1, String param2) {
        LineChartFragment fragment = new LineChartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line_chart, container, false);
        tvAverage = view.findViewById(R.id.tv_average);
        tvMin = view.findViewById(R.id.tv_min);
        tvMax = view.findViewById(R.id.tv_max);
        chartView = view.findViewById(R.id.chart_view);
        radioStation = view.findViewById(R.id.radio_station);
        // Fires on user taps and also on clearCheck() and check() in getStationData. A cleared
        // group gives id -1, findViewById then finds no button, and station becomes null.
        radioStation.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = group.findViewById(checkedId);
            station = button == null ? null : button.getText().toString();
            drawChart();
        });
        // Guarded because the view can be rebuilt while the fragment is still registered, and
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        // A refresh reloads both the region curve and the station list.
        loadData();
    }

    @Override
    protected void loadData() {
        getData();
        getStationData();
    }

    private void getData() {
        RetrofitUtils.getInstance().getApiService().getHomeLineChartData(mParam1)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<HomeLineChartBean>() {
                    @Override
                    protected void onSuccess(HomeLineChartBean data) {
                        // Kept so that later station changes can redraw without asking the server
                        // again.
                        lineChartBean = data;
                        tvAverage.setText(data.getAverage().getIndexnum());
                        tvMin.setText(data.getMin().getIndexnum());
                        tvMax.setText(data.getMax().getIndexnum());
                        // Drawn with whatever station data has arrived so far; the station line
                        // appears once getStationData has filled pointData.
                        drawChart();
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    private void getStationData() {
        RetrofitUtils.getInstance().getApiService().getPointData(mParam1)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<Map<String, List<PointDataBean>>>() {
                    @Override
                    protected void onSuccess(Map<String, List<PointDataBean>> data) {
                        // The new map replaces the old one, so a station missing from the refresh
                        // no longer has a curve.
                        pointData = data;
                        // If a button was checked, clearing sets station to null through the
                        // listener before the old buttons are removed, so the new buttons are
                        // never paired with the old selection.
                        radioStation.clearCheck();
                        radioStation.removeAllViews();
                        for (String name : data.keySet()) {
                            // The buttons are made without ids; RadioGroup gives each child it
                            // receives a generated id, and check() below uses that id.
                            RadioButton button = new RadioButton(getContext());
                            button.setText(name);
                            button.setTextColor(Color.WHITE);
                            radioStation.addView(button);
                        }
                        // the first station is drawn until another is chosen
                        if (radioStation.getChildCount() > 0) {
                            // The first button follows the map's iteration order. Checking it
                            // fires the listener, which sets station and redraws.
                            radioStation.check(radioStation.getChildAt(0).getId());
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Draws the region's curve, its average as a dashed line and the chosen station's curve over
     * the region's hours. A missing reading ("—") is a gap in the line.
     */
    private void drawChart() {
        if (lineChartBean == null || lineChartBean.getChangeCurveInfo() == null) {
            return;
        }
        List<HomeLineChartBean.ChangeCurveInfoEntity> curve = lineChartBean.getChangeCurveInfo();
        Map<String, String> stationValues = new HashMap<>();
        // A null station and a name absent from pointData both leave points null, so no station
        // line is drawn.
        List<PointDataBean> points = station == null ? null : pointData.get(station);
        if (points != null) {
            for (PointDataBean point : points) {
                // Readings are keyed by their full timePoint so each can be matched exactly to a
                // region hour. A station hour absent from the region curve is never drawn.
                stationValues.put(point.getTimePoint(), point.getIndexnum());
            }
        }
        String[] times = new String[curve.size()];
        Object[] region = new Object[curve.size()];
        Object[] average = new Object[curve.size()];
        Object[] stationCurve = new Object[curve.size()];
        for (int i = 0; i < curve.size(); i++) {
            HomeLineChartBean.ChangeCurveInfoEntity bean = curve.get(i);
            // "yyyy-MM-dd HH:mm:ss" shown as "HH:mm"
            times[i] = bean.getTimePoint().substring(11, 16);
            region[i] = value(bean.getIndexnum());
            // The same average value at every hour makes the dashed series a flat line.
            average[i] = value(lineChartBean.getAverage().getIndexnum());
            // A region hour with no station reading gets null, which leaves a gap in the station
            // line.
            stationCurve[i] = value(stationValues.get(bean.getTimePoint()));
        }
        List<AASeriesElement> series = new ArrayList<>();
        series.add(new AASeriesElement().name("AQI").lineWidth(3f).color("#4FE5AD").data(region));
        series.add(new AASeriesElement().name("平均值").lineWidth(1f).dashStyle("ShortDash").color("#3FC5CD").data(average));
        // The station series is added only when its readings were found, so the legend shows
        // either two or three entries.
        if (points != null) {
            series.add(new AASeriesElement().name(station).lineWidth(2f).color("#FFDE00").data(stationCurve));
        }
        // yAxisMin 0 anchors the axis at zero, and markerRadius 0 draws the lines without point
        // dots.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("spline")
                .title("")
                .subtitle("")
                .backgroundColor("#1B293B")
                .axesTextColor("#FFFFFF")
                .dataLabelsEnabled(false)
                .markerRadius(0f)
                .yAxisTitle("")
                .yAxisMin(0f)
                .legendEnabled(true)
                .categories(times)
                .series(series.toArray(new AASeriesElement[0]));
        // Each call redraws the whole chart from the model built here.
        chartView.aa_drawChartWithChartModel(aaChartModel);
    }

    private Float value(String data) {
        // null and the "—" placeholder become null, which is a gap in the line. Any other text
        // must parse as a number, or Float.valueOf throws NumberFormatException.
        return data == null || data.equals("—") ? null : Float.valueOf(data);
    }

    @Override
    protected int initLayoutRes() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
