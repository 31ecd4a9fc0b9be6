/*
 * Public fields are read by Gson when AAChartView draws. The four chained setters let a caller
 * replace xAxis, yAxis, tooltip or series on options already built.
 */
package com.galvolin.AAChartCoreLib.AAOptionsModel;

import com.galvolin.AAChartCoreLib.AAChartCreator.AASeriesElement;

/**
 * The whole chart description AAChartView hands to its page as JSON.
 */
public class AAOptions {
    public AAChart chart;
    public AATitle title;
    public AATitle subtitle;
    public Object[] colors;
    public AAXAxis xAxis;
    public AAYAxis yAxis;
    /**
     * AAOptionsConstructor never sets it, so no tooltip settings are sent until a caller adds one.
     */
    public AATooltip tooltip;
    public AALegend legend;
    public AAPlotOptions plotOptions;
    public AASeriesElement[] series;

    public AAOptions xAxis(AAXAxis prop) {
        xAxis = prop;
        return this;
    }

    public AAOptions yAxis(AAYAxis prop) {
        yAxis = prop;
        return this;
    }

    public AAOptions tooltip(AATooltip prop) {
        tooltip = prop;
        return this;
    }

    public AAOptions series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }
}
