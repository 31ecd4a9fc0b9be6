/*
 * Stand-in for AMap's search SDK (com.amap.api.services), which asks its maker's server: the answer of a district search.
 */
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {

    private final ArrayList<DistrictItem> districts;
    private final AMapException exception;

    DistrictResult(ArrayList<DistrictItem> districts, AMapException exception) {
        this.districts = districts;
        this.exception = exception;
    }

    public ArrayList<DistrictItem> getDistrict() {
        return districts;
    }

    /** the outcome, success (1000) included */
    public AMapException getAMapException() {
        return exception;
    }
}
