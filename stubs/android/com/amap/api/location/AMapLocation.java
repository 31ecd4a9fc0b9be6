/*
 * Stand-in for AMap's location SDK (com.amap.api.location): one fix, or an error code.
 */
package com.amap.api.location;

/**
 * Unlike AMap's class, which extends android.location.Location, this stub extends nothing, so it
 * cannot be passed where a Location is expected.
 */
public class AMapLocation {

    /** the SDK's code for a fix that could not be had */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private final int errorCode;
    private double latitude;
    private double longitude;
    private String city;
    private String district;
    private String adCode;
    private String cityCode;

    AMapLocation(int errorCode) {
        this.errorCode = errorCode;
    }

    AMapLocation(double latitude, double longitude, String city, String district, String adCode, String cityCode) {
        this(0);
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.cityCode = cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
