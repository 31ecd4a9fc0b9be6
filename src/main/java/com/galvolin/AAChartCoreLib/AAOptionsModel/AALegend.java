package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Whether the series names are shown.
 */
public class AALegend {
    public Boolean enabled;
}
