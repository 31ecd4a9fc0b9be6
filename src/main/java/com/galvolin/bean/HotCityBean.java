/*
 * Holds one location record as a mutable, serializable bean: identifier and label text,
 * coordinates kept as Strings, integer flags and counters, and two booleans. The isLeaf field is
 * reachable through two getter and setter pairs that share it, and isSelect is a separate flag
 * with its own pair. Every accessor reads or writes a single field directly, with no validation or
 * derived state.
 */
package com.galvolin.bean;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the JVM computes one from the
 * class structure. Changing fields or methods can change that value, and previously serialized
 * instances then fail to deserialize with InvalidClassException.
 */
public class HotCityBean implements Serializable{

    private String createDate;
    private String createUserId;
    private String deleteState;
    private String id;
    /**
     * The int fields default to 0 and the booleans to false. A record whose isHot was never set
     * therefore reads 0, which cannot be told apart from an explicit 0.
     */
    private int isContrast;
    private int isHot;
    /**
     * isLeaf is written by both setLeaf and setIsLeaf and read by both isLeaf() and isIsLeaf(). A
     * value set through either pair is seen by both; for example, setIsLeaf(true) makes isLeaf()
     * return true.
     */
    private boolean isLeaf;
    private String label;
    /**
     * Latitude and longitude are text, so distance or map code must parse them, for example with
     * Double.parseDouble. That code must also handle null or non-numeric values, which make the
     * parse throw.
     */
    private String latitude;
    private int level;
    private String longitude;
    private String modifyDate;
    private String modifyUserId;
    private String parentCode;
    private String remarks;
    private int sort;
    private int stationType;
    private String value;
    private String weatherCode;
    /**
     * isSelect is independent of every other field here. It is not derived from isHot, sort or
     * level, and it changes only through setSelect.
     */
    private boolean isSelect;

    public boolean isLeaf() {
        return isLeaf;
    }

    public void setLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setIsContrast(int isContrast) {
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

    public void setStationType(int stationType) {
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

    public void setSort(int sort) {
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

    public int getIsContrast() {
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

    public int getStationType() {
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

    public int getSort() {
        return sort;
    }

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
}
