/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which asks its maker's server: a district found, with its outline.
 */
package com.amap.api.services.district;

public class DistrictItem {

    private final String[] boundaries;

    DistrictItem(String[] boundaries) {
        this.boundaries = boundaries;
    }

    /** the outline's rings, each "lon,lat;lon,lat;..."; none unless the query asked for them */
    public String[] districtBoundary() {
        return boundaries;
    }
}
