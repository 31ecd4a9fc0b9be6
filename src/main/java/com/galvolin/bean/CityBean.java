/*
 * Plain mutable record for one city entry, with fields named for a label and value, coordinates,
 * weather and station codes, a parent code, sort and level values, flags and audit users and
 * dates. Each field has one setter and one getter with no validation, so the bean only carries
 * what it is given. Unset String fields read back as null, while the three primitive fields read
 * back as 0 or false.
 */
package com.galvolin.bean;

public class CityBean {

    private String isContrast;
    private String createUserId;
    private String modifyDate;
    /**
     * As a primitive, it reads 0 when never set, which cannot be told apart from a real level 0.
     */
    private int level;
    private String stationType;
    private String weatherCode;
    /**
     * Latitude and longitude are Strings, so parse them before any distance or map math and expect
     * null when unset.
     */
    private String latitude;
    private String modifyUserId;
    private String label;
    /**
     * As text, sort values order by character: "10" comes before "9" unless they are parsed as
     * numbers first.
     */
    private String sort;
    private boolean isLeaf;
    private String parentCode;
    private String id;
    private String value;
    private String remarks;
    /**
     * An int rather than a boolean, so callers test it against a number, and it reads 0 when
     * unset.
     */
    private int isHot;
    private String createDate;
    /**
     * A String rather than a flag, so it must be compared by value and may be null.
     */
    private String deleteState;
    private String longitude;
    private String stationId;

    public void setIsContrast(String isContrast) {
        this.isContrast = isContrast;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setModifyUserId(String modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setIsLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeleteState(String deleteState) {
        this.deleteState = deleteState;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getIsContrast() {
        return isContrast;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public int getLevel() {
        return level;
    }

    public String getStationType() {
        return stationType;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getModifyUserId() {
        return modifyUserId;
    }

    public String getLabel() {
        return label;
    }

    public String getSort() {
        return sort;
    }

    /**
     * The getter repeats the is prefix because the field name already begins with is.
     */
    public boolean isIsLeaf() {
        return isLeaf;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getIsHot() {
        return isHot;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeleteState() {
        return deleteState;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStationId() {
        return stationId;
    }
}
