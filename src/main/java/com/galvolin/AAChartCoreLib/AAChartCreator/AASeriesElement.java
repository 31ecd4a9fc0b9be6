package com.galvolin.AAChartCoreLib.AAChartCreator;

/**
 * One series: its name, style and points. A point is a number, null (a gap) or a [name, value]
 * pair.
 */
public class AASeriesElement {
    public String name;
    public String color;
    public Float lineWidth;
    public Float fillOpacity;
    public String dashStyle;
    public Object[] data;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement color(String prop) {
        color = prop;
        return this;
    }

    public AASeriesElement lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }

    public AASeriesElement fillOpacity(Float prop) {
        fillOpacity = prop;
        return this;
    }

    public AASeriesElement dashStyle(String prop) {
        dashStyle = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }
}
