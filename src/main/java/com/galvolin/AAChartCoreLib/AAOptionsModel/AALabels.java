/*
 * Holds the text style of an axis's labels; style() sets it and returns this for chaining.
 */
package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Axis labels.
 */
public class AALabels {
    public AAStyle style;

    public AALabels style(AAStyle prop) {
        style = prop;
        return this;
    }
}
