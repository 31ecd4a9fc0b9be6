/*
 * Each setter stores its value and returns this, so a tooltip is built in one chain and handed to
 * AAOptions.tooltip. Any field left null is skipped by Gson's default serialisation and so never
 * reaches the page.
 */
package com.galvolin.AAChartCoreLib.AAOptionsModel;

/**
 * Tooltip of a touched point: header and point lines as format strings.
 */
public class AATooltip {
    public Boolean useHTML;
    public String headerFormat;
    public String pointFormat;
    public Integer valueDecimals;

    public AATooltip useHTML(Boolean prop) {
        useHTML = prop;
        return this;
    }

    public AATooltip headerFormat(String prop) {
        headerFormat = prop;
        return this;
    }

    public AATooltip pointFormat(String prop) {
        pointFormat = prop;
        return this;
    }

    public AATooltip valueDecimals(Integer prop) {
        valueDecimals = prop;
        return this;
    }
}
