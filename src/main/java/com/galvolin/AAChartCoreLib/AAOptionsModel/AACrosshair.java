package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Line or band drawn across the axis at the touched category.
 */
public class AACrosshair {
    public Float width;
    public String color;
}
