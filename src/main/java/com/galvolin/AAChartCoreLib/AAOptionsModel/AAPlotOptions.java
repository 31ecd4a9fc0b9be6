package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Plot settings; series applies to every series.
 */
public class AAPlotOptions {
    public AASeries series;
}
