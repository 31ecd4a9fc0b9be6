/*
 * Plain mutable holder for one record with fields named for an index, a quality label, a
 * pollutant, a region name and code, a time point, an id and several gas and particle readings.
 * Each field has a plain setter and getter with no checks or conversion, so it reads back exactly
 * what was set, or null if it was never set.
 */
package com.galvolin.bean;

public class CalendarDataBean {

    /**
     * Every value here, readings included, is kept as text, so compare or sort it only after
     * parsing: as Strings, "9" orders after "10".
     */
    private String indexnum;
    private String o3;
    private String regionName;
    private String pm10;
    private String co;
    private String quality;
    private String pollutant;
    private String no2;
    private String regionCode;
    private String pm25;
    private String so2;
    /**
     * Kept as the raw String it was given, and no date format is checked or parsed here.
     */
    private String timePoint;
    /**
     * Also a String, so two records match by id only through equals on the text, and a null id
     * fails that test.
     */
    private String id;

    public void setIndexnum(String indexnum) {
        this.indexnum = indexnum;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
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

    public String getIndexnum() {
        return indexnum;
    }

    public String getO3() {
        return o3;
    }

    public String getRegionName() {
        return regionName;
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
}
