package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Whether each point shows its value.
 */
public class AADataLabels {
    public Boolean enabled;
}
