/*
 * Groups per-region pollutant readings: three summary records held as AverageEntity, MinEntity and
 * MaxEntity, plus a list of ChangeCurveInfoEntity records. All four nested types declare the same
 * thirteen String fields with plain accessors, yet they are separate classes with no shared
 * supertype, so code reading a field must be written against each type. The outer class only
 * stores references and computes nothing. It does not check that the average lies between min and
 * max, or that the list elements are ordered.
 */
package com.galvolin.bean;

import java.util.List;

/**
 * 首页空气质量折线图
 */
public class HomeLineChartBean {

    /**
     * The summary fields start null and stay null until their setters run. A call such as
     * getAverage().getPm25() made before that throws NullPointerException.
     */
    private AverageEntity average;
    private MinEntity min;
    private MaxEntity max;
    /**
     * The list is held by reference. setChangeCurveInfo stores the caller's list and
     * getChangeCurveInfo hands back that same list, so adding or removing elements through either
     * side changes what this bean holds. Null and an empty list are different states here: null
     * means the setter never ran or was given null.
     */
    private List<ChangeCurveInfoEntity> changeCurveInfo;

    public void setAverage(AverageEntity average) {
        this.average = average;
    }

    public void setMin(MinEntity min) {
        this.min = min;
    }

    public void setMax(MaxEntity max) {
        this.max = max;
    }

    /**
     * No copy or sort happens on assignment, so elements keep whatever order the list had. Sorting
     * by timePoint compares strings, which matches time order only when every value uses the same
     * fixed-width format.
     */
    public void setChangeCurveInfo(List<ChangeCurveInfoEntity> changeCurveInfo) {
        this.changeCurveInfo = changeCurveInfo;
    }

    /**
     * Returns the stored object itself, so setters called on the returned AverageEntity change
     * this bean's average.
     */
    public AverageEntity getAverage() {
        return average;
    }

    public MinEntity getMin() {
        return min;
    }

    public MaxEntity getMax() {
        return max;
    }

    public List<ChangeCurveInfoEntity> getChangeCurveInfo() {
        return changeCurveInfo;
    }

    /**
     * Declared without static, so each instance is tied to an enclosing HomeLineChartBean and
     * holds a hidden reference to it. Outside the outer class it must be created as outer.new
     * AverageEntity(); a plain new HomeLineChartBean.AverageEntity() does not compile there.
     */
    public class AverageEntity {
        /**
         * All thirteen values are Strings, including the numeric readings and timePoint, so
         * averaging or comparing them requires parsing. For example, pm25 values "30" and "50"
         * must become 30 and 50 before a mean of 40 can be computed.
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
        private String timePoint;
        private String id;

        /**
         * Each setter replaces one field only. The average record has no link to min, max or the
         * list, so changing a reading here updates none of them.
         */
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

    /**
     * Has the same non-static shape as AverageEntity and needs an enclosing HomeLineChartBean
     * instance to be created. Its fields mirror AverageEntity one for one.
     */
    public class MinEntity {
        /**
         * Holding values as text means a minimum check must parse first. As Strings, "9" is
         * greater than "10" because '9' sorts after '1', though 9 is less than 10 as a number.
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
        private String timePoint;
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

    /**
     * Also non-static and field-for-field identical to the other nested types. A MaxEntity still
     * cannot be passed where a MinEntity or AverageEntity is expected, even though the data match.
     */
    public class MaxEntity {
        /**
         * Nothing compares these values with MinEntity or the list elements, so max can end up
         * lower than min if the setters are fed that way.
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
        private String timePoint;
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

    /**
     * One element of the list. Like the other nested types it is a non-static inner class, so each
     * element keeps a reference to its enclosing HomeLineChartBean.
     */
    public class ChangeCurveInfoEntity {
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
         * Elements are not keyed by timePoint or id. The list accepts duplicates in any order, so
         * code that looks up one element must scan the list.
         */
        private String timePoint;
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
}
