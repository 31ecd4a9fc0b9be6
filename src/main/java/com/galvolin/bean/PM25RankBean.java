/*
 * Holds two lists of records with identical fields, one under year and one under lastYear, and
 * each record keeps fifteen String values. The element types are inner classes, not static ones,
 * so every record is tied to an enclosing PM25RankBean instance and must be created through it.
 * Lists and records are filled through setters and returned as stored. No sorting or checking
 * happens here.
 */
package com.galvolin.bean;

import java.util.List;

/**
 * Unlike MapDetailBean, this class is not Serializable. It declares no constructor, so both lists
 * start as null.
 */
public class PM25RankBean {
    /**
     * Element order is whatever order the list was given in, and this class never reorders it, so
     * any rank taken from list position depends on the caller's ordering. The setter keeps the
     * caller's list itself, so later changes to that list show through the getter.
     */
    private List<YearEntity> year;
    /**
     * YearEntity and LastYearEntity are separate types, so a YearEntity cannot go into the
     * lastYear list. Moving one across means building a LastYearEntity and copying all fifteen
     * fields.
     */
    private List<LastYearEntity> lastYear;

    public void setYear(List<YearEntity> year) {
        this.year = year;
    }

    public void setLastYear(List<LastYearEntity> lastYear) {
        this.lastYear = lastYear;
    }

    public List<YearEntity> getYear() {
        return year;
    }

    public List<LastYearEntity> getLastYear() {
        return lastYear;
    }

    /**
     * This is a non-static inner class. Creating one outside this class needs an enclosing
     * instance, as in bean.new YearEntity(), and each record keeps a hidden reference to that
     * bean. Its implicit constructor takes the enclosing PM25RankBean as a parameter, so
     * reflection finds no no-argument constructor.
     */
    public class YearEntity {
        private String indexnum;
        /**
         * com and comprehensiveIndex are separate fields that are set and read independently.
         * Nothing here derives one from the other or from the other values.
         */
        private String com;
        private String comprehensiveIndex;
        private String o3;
        private String regionName;
        private String pm10;
        private String co;
        private String quality;
        private String pollutant;
        private String no2;
        private String regionCode;
        /**
         * pm25 is text, so ordering records by it as Strings misplaces values of different
         * lengths. For example, "100" sorts before "35", so comparisons need parsing first.
         */
        private String pm25;
        private String so2;
        private String timePoint;
        private String id;

        public void setIndexnum(String indexnum) {
            this.indexnum = indexnum;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setComprehensiveIndex(String comprehensiveIndex) {
            this.comprehensiveIndex = comprehensiveIndex;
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

        public String getCom() {
            return com;
        }

        public String getComprehensiveIndex() {
            return comprehensiveIndex;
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

    /**
     * Has the same fifteen fields and accessors as YearEntity and is also an inner class, so it
     * needs an enclosing bean, as in bean.new LastYearEntity(). A field added to one of the two
     * classes is not added to the other.
     */
    public class LastYearEntity {
        private String indexnum;
        private String com;
        private String comprehensiveIndex;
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
         * The list a record sits in, year or lastYear, is the only grouping this class gives it.
         * timePoint is never read to confirm that placement.
         */
        private String timePoint;
        private String id;

        public void setIndexnum(String indexnum) {
            this.indexnum = indexnum;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public void setComprehensiveIndex(String comprehensiveIndex) {
            this.comprehensiveIndex = comprehensiveIndex;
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

        public String getCom() {
            return com;
        }

        public String getComprehensiveIndex() {
            return comprehensiveIndex;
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
}
