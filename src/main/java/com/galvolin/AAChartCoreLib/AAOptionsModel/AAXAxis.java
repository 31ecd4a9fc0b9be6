package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * The x axis. With type "category" and no categories, the labels come from the first element of
 * each [name, value] point.
 */
public class AAXAxis {
    public Boolean visible;
    public Boolean reversed;
    public String type;
    public String[] categories;
    public AALabels labels;
    public Float gridLineWidth;
    public Float lineWidth;
    public AACrosshair crosshair;

    public AAXAxis reversed(Boolean prop) {
        reversed = prop;
        return this;
    }

    public AAXAxis type(String prop) {
        type = prop;
        return this;
    }

    public AAXAxis categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAXAxis labels(AALabels prop) {
        labels = prop;
        return this;
    }

    public AAXAxis gridLineWidth(Float prop) {
        gridLineWidth = prop;
        return this;
    }

    public AAXAxis lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }

    public AAXAxis crosshair(AACrosshair prop) {
        crosshair = prop;
        return this;
    }
}
