/*
 * Pairs a message string and an integer code with a list of DataEntity records, each a location
 * record with twenty fields and plain accessors. The outer class stores the list by reference and
 * neither checks code nor filters data. Callers decide what each code value means and must handle
 * a null data list. DataEntity is a non-static inner class, so each element depends on an
 * enclosing HotCityListBean instance.
 */
package com.galvolin.bean;

import java.util.List;

public class HotCityListBean {

    private String msg;
    /**
     * code defaults to 0 when never set, so a missing code cannot be told apart from a code of 0.
     */
    private int code;
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * getData. setData(null) leaves getData returning null rather than an empty list.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Non-static, so an element created outside this class needs outer.new DataEntity(). Each
     * element also keeps a reference to its enclosing HotCityListBean.
     */
    public class DataEntity {

        private String latitude;
        private String createUserId;
        private int level;
        /**
         * isContrast, sort and stationType are Strings here but ints in HotCityBean, while level
         * and isHot are ints in both. Moving a record into HotCityBean means parsing those three;
         * for example, sort "3" through Integer.parseInt gives 3, and null or non-numeric text
         * throws NumberFormatException.
         */
        private String isContrast;
        private String sort;
        private String stationType;
        private String modifyDate;
        private String weatherCode;
        private boolean isLeaf;
        private String longitude;
        private String label;
        private String parentCode;
        private String remarks;
        private String modifyUserId;
        /**
         * stationId has no matching field in HotCityBean, and HotCityBean's isSelect has none
         * here. A field-by-field copy between the two types therefore drops one value or leaves
         * one at its default on each side.
         */
        private String stationId;
        private int isHot;
        private String id;
        private String createDate;
        private String value;
        private String deleteState;

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setIsContrast(String isContrast) {
            this.isContrast = isContrast;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStationType(String stationType) {
            this.stationType = stationType;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setWeatherCode(String weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setIsLeaf(boolean isLeaf) {
            this.isLeaf = isLeaf;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setModifyUserId(String modifyUserId) {
            this.modifyUserId = modifyUserId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setDeleteState(String deleteState) {
            this.deleteState = deleteState;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public int getLevel() {
            return level;
        }

        public String getIsContrast() {
            return isContrast;
        }

        public String getSort() {
            return sort;
        }

        public String getStationType() {
            return stationType;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getWeatherCode() {
            return weatherCode;
        }

        /**
         * The leaf flag is read only through isIsLeaf() here, with no isLeaf() method, whereas
         * HotCityBean offers both getters for the same field.
         */
        public boolean isIsLeaf() {
            return isLeaf;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLabel() {
            return label;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getModifyUserId() {
            return modifyUserId;
        }

        public String getStationId() {
            return stationId;
        }

        public int getIsHot() {
            return isHot;
        }

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getValue() {
            return value;
        }

        public String getDeleteState() {
            return deleteState;
        }
    }
}
