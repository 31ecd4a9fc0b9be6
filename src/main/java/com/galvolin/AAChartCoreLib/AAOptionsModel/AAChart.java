package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Chart-wide settings: the default series type ("spline", "areaspline", "bar"...), the background
 * and the zoom gesture.
 */
public class AAChart {
    public String type;
    public String backgroundColor;
    public String zoomType;
}
