package com.galvolin.AAChartCoreLib.AAOptionsModel;

import java.util.Map;

/**
 * Settings shared by all series. connectNulls false breaks a line at a null point; events maps
 * event names to handlers.
 */
public class AASeries {
    public Boolean connectNulls;
    public AAMarker marker;
    public AADataLabels dataLabels;
    public Float borderRadius;
    public Map<String, Object> events;

    public AASeries connectNulls(Boolean prop) {
        connectNulls = prop;
        return this;
    }
}
