/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which asks its maker's server: what a district search asks for.
 */
package com.amap.api.services.district;

public class DistrictSearchQuery {

    String keywords;
    boolean showBoundary;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }
}
