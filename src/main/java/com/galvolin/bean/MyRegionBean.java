/*
 * Holds one region entry's values, mostly as Strings plus an int level, filled through setters and
 * read back unchanged.
 */
package com.galvolin.bean;

public class MyRegionBean {

    private String indexnum;
    private String regionCode;
    /**
     * This is the only primitive field. An unset level reads as 0, not null, so a caller cannot
     * tell a level that was never set from a level of 0.
     */
    private int level;
    private String regionName;
    private String timePoint;
    private String id;
    /**
     * sort is a String, so ordering entries by it compares characters: "10" sorts before "2"
     * unless the values are parsed first.
     */
    private String sort;
    /**
     * userId is stored as given, and nothing here links it to any user or checks it.
     */
    private String userId;
    private String quality;

    public void setIndexnum(String indexnum) {
        this.indexnum = indexnum;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getIndexnum() {
        return indexnum;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public int getLevel() {
        return level;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public String getId() {
        return id;
    }

    public String getSort() {
        return sort;
    }

    public String getUserId() {
        return userId;
    }

    public String getQuality() {
        return quality;
    }
}
