package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Chart title, subtitle or axis title.
 */
public class AATitle {
    public String text;
    public AAStyle style;

    public AATitle text(String prop) {
        text = prop;
        return this;
    }
}
