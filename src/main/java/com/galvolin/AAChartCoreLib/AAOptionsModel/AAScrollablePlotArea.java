package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Minimum plot width in pixels past which the plot area scrolls.
 */
public class AAScrollablePlotArea {
    public Integer minWidth;

    public AAScrollablePlotArea minWidth(Integer prop) {
        minWidth = prop;
        return this;
    }
}
