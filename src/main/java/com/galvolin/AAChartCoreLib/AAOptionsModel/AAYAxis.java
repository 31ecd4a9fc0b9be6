/*
 * Setters for allowDecimals, title, labels and both line widths return this for chaining. visible
 * and min have no setters and are assigned directly, as AAOptionsConstructor does.
 */
package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * The y axis.
 */
public class AAYAxis {
    public Boolean visible;
    public Float min;
    /**
     * Null unless a caller sets it, since AAOptionsConstructor does not.
     */
    public Boolean allowDecimals;
    public AATitle title;
    public AALabels labels;
    public Float gridLineWidth;
    public Float lineWidth;

    public AAYAxis allowDecimals(Boolean prop) {
        allowDecimals = prop;
        return this;
    }

    public AAYAxis title(AATitle prop) {
        title = prop;
        return this;
    }

    public AAYAxis labels(AALabels prop) {
        labels = prop;
        return this;
    }

    public AAYAxis gridLineWidth(Float prop) {
        gridLineWidth = prop;
        return this;
    }

    public AAYAxis lineWidth(Float prop) {
        lineWidth = prop;
        return this;
    }
}
