/*
 * Holds chart settings in package-private fields that AAOptionsConstructor reads directly, with no
 * getters. Each setter stores its argument and returns this, so the calls chain. A field never set
 * stays null. AAChartView serialises with a default Gson, which skips null fields, so such a
 * setting is left out of the options the page receives.
 */
package com.galvolin.AAChartCoreLib.AAChartCreator;

/**
 * A flat description of a chart, turned into AAOptions by AAOptionsConstructor.
 */
public class AAChartModel {
    String chartType;
    String title;
    String titleFontColor;
    String subtitle;
    String backgroundColor;
    /**
     * One colour for both axes: AAOptionsConstructor puts it into the x and the y axis label
     * styles.
     */
    String axesTextColor;
    String zoomType;
    Boolean dataLabelsEnabled;
    Boolean legendEnabled;
    /**
     * Copied with markerSymbol into plotOptions.series.marker, so it applies to every series at
     * once.
     */
    Float markerRadius;
    String markerSymbol;
    Float borderRadius;
    /**
     * Entries may be colour strings or gradient maps. With gradientColorEnable true, the first two
     * entries are cast to String, so the array then needs at least two strings or building the
     * options throws.
     */
    Object[] colorsTheme;
    /**
     * Only Boolean.TRUE turns the gradient on; null counts as false.
     */
    Boolean gradientColorEnable;
    String[] categories;
    Boolean xAxisVisible;
    Boolean xAxisReversed;
    Float xAxisGridLineWidth;
    String yAxisTitle;
    /**
     * Copied to yAxis.min; null leaves the lower bound out of the JSON.
     */
    Float yAxisMin;
    Float yAxisGridLineWidth;
    Float yAxisLineWidth;
    Boolean yAxisVisible;
    /**
     * Handed to AAOptions.series as the same array, not a copy.
     */
    AASeriesElement[] series;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel title(String prop) {
        title = prop;
        return this;
    }

    public AAChartModel titleFontColor(String prop) {
        titleFontColor = prop;
        return this;
    }

    public AAChartModel subtitle(String prop) {
        subtitle = prop;
        return this;
    }

    public AAChartModel backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel axesTextColor(String prop) {
        axesTextColor = prop;
        return this;
    }

    public AAChartModel zoomType(String prop) {
        zoomType = prop;
        return this;
    }

    public AAChartModel dataLabelsEnabled(Boolean prop) {
        dataLabelsEnabled = prop;
        return this;
    }

    public AAChartModel legendEnabled(Boolean prop) {
        legendEnabled = prop;
        return this;
    }

    public AAChartModel markerRadius(Float prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel markerSymbol(String prop) {
        markerSymbol = prop;
        return this;
    }

    public AAChartModel borderRadius(Float prop) {
        borderRadius = prop;
        return this;
    }

    public AAChartModel colorsTheme(Object[] prop) {
        colorsTheme = prop;
        return this;
    }

    public AAChartModel gradientColorEnable(Boolean prop) {
        gradientColorEnable = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel xAxisVisible(Boolean prop) {
        xAxisVisible = prop;
        return this;
    }

    public AAChartModel xAxisReversed(Boolean prop) {
        xAxisReversed = prop;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(Float prop) {
        xAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel yAxisMin(Float prop) {
        yAxisMin = prop;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Float prop) {
        yAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisLineWidth(Float prop) {
        yAxisLineWidth = prop;
        return this;
    }

    public AAChartModel yAxisVisible(Boolean prop) {
        yAxisVisible = prop;
        return this;
    }

    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }
}
