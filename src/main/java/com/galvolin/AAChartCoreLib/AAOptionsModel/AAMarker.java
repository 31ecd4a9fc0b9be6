package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Point marker of line series.
 */
public class AAMarker {
    public Float radius;
    public String symbol;
}
