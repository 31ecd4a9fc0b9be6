/*
 * Holds one location's values as seventeen Strings: the thirteen fields shared with
 * MapDetailBean's records plus stationType, regionLevel, latitude and longitude. Each field is set
 * and read independently through plain setters and getters, with no constructor, checks or
 * conversions, so unset fields read as null.
 */
package com.galvolin.bean;

/**
 * It is not Serializable and shares no type with MapDetailBean's entities, so values moving
 * between them are copied field by field.
 */
public class MapLocationBean {

    /**
     * stationType and regionLevel are free text here, and the class defines no allowed values for
     * them.
     */
    private String stationType;
    private String regionLevel;
    private String co;
    private String id;
    private String indexnum;
    /**
     * latitude and longitude are Strings, so any numeric use needs parsing. Double.parseDouble
     * throws NullPointerException for an unset (null) value and NumberFormatException for empty or
     * non-numeric text. The two are set separately, so one may be present while the other is still
     * null.
     */
    private String latitude;
    private String no2;
    private String o3;
    private String pm10;
    private String pm25;
    private String pollutant;
    private String quality;
    private String regionCode;
    private String regionName;
    private String so2;
    private String timePoint;
    private String longitude;

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getRegionLevel() {
        return regionLevel;
    }

    public void setRegionLevel(String regionLevel) {
        this.regionLevel = regionLevel;
    }


    public void setIndexnum(String indexnum) {
        this.indexnum = indexnum;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setPollutant(String pollutant) {
        this.pollutant = pollutant;
    }

    public void setNo2(String no2) {
        this.no2 = no2;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIndexnum() {
        return indexnum;
    }

    public String getO3() {
        return o3;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getPm10() {
        return pm10;
    }

    public String getCo() {
        return co;
    }

    public String getQuality() {
        return quality;
    }

    public String getPollutant() {
        return pollutant;
    }

    public String getNo2() {
        return no2;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getPm25() {
        return pm25;
    }

    public String getSo2() {
        return so2;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public String getId() {
        return id;
    }

    public String getLongitude() {
        return longitude;
    }
}
