/*
 * Holds one region entry: an int named rank plus four String values, set and read without checks.
 */
package com.galvolin.bean;

public class RegionRankBean {

    private String regionCode;
    private String name;
    /**
     * rank is a primitive int, so an entry whose rank was never set reads 0. Nothing here checks
     * rank against other entries for gaps or duplicates.
     */
    private int rank;
    private String timePoint;
    private String value;

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public String getValue() {
        return value;
    }
}
