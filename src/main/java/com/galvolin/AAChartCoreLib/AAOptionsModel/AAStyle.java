package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Text style of a title or of axis labels.
 */
public class AAStyle {
    public String color;

    public AAStyle color(String prop) {
        color = prop;
        return this;
    }
}
