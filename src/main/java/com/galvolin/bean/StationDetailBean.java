/*
 * Holds one station record as a mutable bean of eighteen private fields, each with a public getter
 * and setter that store or return the value unchanged. Every field except sort is a String, so
 * numeric-looking values go in and come out as text, and any parsing or checking is left to
 * callers. Nothing is validated, and the setters can be called in any order or not at all.
 */
package com.galvolin.bean;

/**
 * No invariant links one field to another. A fresh instance has every String field null and sort
 * at 0.
 */
public class    StationDetailBean {
    private String indexnum;
    private String stationCode;
    private String o3;
    private String stationType;
    private String regionName;
    private String pm10;
    /**
     * The only primitive field: it starts at 0 and can never be null, so a value that was never
     * set reads the same as an explicit 0.
     */
    private int sort;
    private String co;
    private String quality;
    private String pollutant;
    private String no2;
    private String regionCode;
    private String pm25;
    private String so2;
    private String timePoint;
    private String stationName;
    private String id;
    /**
     * This field has no counterpart in PointDataBean, whose fields are a subset of this class.
     * Copying a record into that type leaves nowhere for it, nor for stationCode, stationType,
     * stationName and sort.
     */
    private String parentName;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setIndexnum(String indexnum) {
        this.indexnum = indexnum;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    /**
     * Takes an int, so a caller holding text must parse it first; every other setter stores the
     * String as given, null included.
     */
    public void setSort(int sort) {
        this.sort = sort;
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

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndexnum() {
        return indexnum;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getO3() {
        return o3;
    }

    public String getStationType() {
        return stationType;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getPm10() {
        return pm10;
    }

    public int getSort() {
        return sort;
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

    public String getStationName() {
        return stationName;
    }

    public String getId() {
        return id;
    }
}
