/*
 * Holds one detail record as a tree of plain value objects. The outer bean pairs a WeatherEntity
 * with a ChangeCurveEntity. The change-curve object in turn holds three single records under
 * average, min and max, plus a list of records of the same shape. Every leaf value is a String,
 * stored and returned exactly as given, with no parsing, validation or defaults, so an unset field
 * reads as null. Every type here is built empty through its implicit no-argument constructor and
 * filled field by field through setters, in any order, and each implements Serializable so the
 * whole tree can travel through Java serialization as one object graph.
 */
package com.galvolin.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so a new instance has both parts null, and readers must cope with a
 * bean on which only one setter, or neither, was called. No serialVersionUID is declared, so Java
 * serialization derives one from each class's shape. Adding, removing or retyping a field here or
 * in a nested type makes earlier serialized forms of that type fail to load with
 * InvalidClassException.
 */
public class MapDetailBean implements Serializable {

    /**
     * This is not the same as WeatherEntity's own String field, which is also named weather.
     * getWeather here returns the whole nested object, while getWeather on that object returns one
     * String.
     */
    private WeatherEntity weather;
    /**
     * The reference is shared with the caller. The setter stores the given object and the getter
     * hands back that same object, so a change made through either side is seen by both.
     */
    private ChangeCurveEntity changeCurve;

    public void setChangeCurve(ChangeCurveEntity changeCurve) {
        this.changeCurve = changeCurve;
    }

    public void setWeather(WeatherEntity weather) {
        this.weather = weather;
    }

    /**
     * Returns the same ChangeCurveEntity instance on every call, so edits to its nested average,
     * min, max or list are visible to everyone holding this bean.
     */
    public ChangeCurveEntity getChangeCurve() {
        return changeCurve;
    }

    /**
     * Returns null until setWeather has been called with an object.
     */
    public WeatherEntity getWeather() {
        return weather;
    }

    /**
     * Groups three summary records with a list of records. Because it is a static nested class, it
     * can be created without any MapDetailBean, as in new MapDetailBean.ChangeCurveEntity(),
     * unlike the inner classes of PM25RankBean.
     */
    public static class ChangeCurveEntity implements Serializable {
        /**
         * average, min and max are set independently of changeCurveInfo. Nothing in this class
         * computes them from the list or checks them against it, so code that replaces the list
         * must also set these three if they are to agree with it.
         */
        private AverageEntity average;
        private MinEntity min;
        private MaxEntity max;
        /**
         * The field is declared as the List interface, which does not itself extend Serializable.
         * Serializing this object succeeds only when the assigned list is a serializable
         * implementation such as ArrayList, and its elements are then written in list order.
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
         * Keeps the caller's list rather than a copy, so later adds or removes on that list change
         * what getChangeCurveInfo returns.
         */
        public void setChangeCurveInfo(List<ChangeCurveInfoEntity> changeCurveInfo) {
            this.changeCurveInfo = changeCurveInfo;
        }

        public AverageEntity getAverage() {
            return average;
        }

        public MinEntity getMin() {
            return min;
        }

        public MaxEntity getMax() {
            return max;
        }

        /**
         * May return null if never set, or an empty list, so callers iterating it should handle
         * both.
         */
        public List<ChangeCurveInfoEntity> getChangeCurveInfo() {
            return changeCurveInfo;
        }

        /**
         * AverageEntity, MinEntity, MaxEntity and ChangeCurveInfoEntity declare the same thirteen
         * String fields with the same accessors, but they share no common type beyond
         * Serializable. One therefore cannot be assigned where another is expected, and turning a
         * list element into a MinEntity means copying each field across by hand. A field added to
         * one of these classes is not added to the others.
         */
        public static class AverageEntity implements Serializable {

            /**
             * Every value is kept as text. Comparing these as Strings orders by characters, not
             * magnitude: "9".compareTo("10") is positive because '9' follows '1'. Any numeric
             * ordering, such as finding a lowest or highest entry, therefore needs parsing first.
             */
            private String co;
            private String id;
            private String indexnum;
            private String no2;
            private String o3;
            private String pm10;
            private String pm25;
            private String pollutant;
            private String quality;
            private String regionCode;
            private String regionName;
            private String so2;
            /**
             * timePoint is kept as an unparsed String. Ordering or matching records by it depends
             * entirely on the text the producer supplied, which this class neither fixes nor
             * checks.
             */
            private String timePoint;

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
         * Has the same fields and behaviour as AverageEntity and is the type held in
         * ChangeCurveEntity's min slot. As a separate class, it gets its own default
         * serialVersionUID.
         */
        public static class MinEntity implements Serializable {

            private String co;
            private String id;
            private String indexnum;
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
         * Has the same fields and behaviour as AverageEntity and is the type held in
         * ChangeCurveEntity's max slot. It is not interchangeable with MinEntity even though their
         * shapes match.
         */
        public static class MaxEntity implements Serializable {

            private String co;
            private String id;
            private String indexnum;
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
         * The element type of ChangeCurveEntity's list. Each element is an independent object with
         * its own thirteen fields, so a list of 24 entries holds 24 separate timePoint values.
         * Those values may repeat, because nothing here rejects duplicates.
         */
        public static class ChangeCurveInfoEntity implements Serializable {

            private String co;
            private String id;
            private String indexnum;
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

    /**
     * Carries the same thirteen String fields as the change-curve records plus five more
     * (humidity, temperature, weather, windDirection and windScale), eighteen in all. It still
     * shares no type with those records, so copying between them goes field by field, and the five
     * extra fields have no counterpart there.
     */
    public static class WeatherEntity implements Serializable {

        /**
         * As elsewhere in this tree, all eighteen fields default to null and accept any text,
         * including empty strings, without checks.
         */
        private String co;
        private String humidity;
        private String id;
        private String indexnum;
        private String no2;
        private String o3;
        private String pm10;
        private String pm25;
        private String pollutant;
        private String quality;
        private String regionCode;
        private String regionName;
        private String so2;
        private String temperature;
        private String timePoint;
        /**
         * A String named weather inside the object that MapDetailBean stores under its own weather
         * field. The chain bean.getWeather().getWeather() goes from the outer bean to the nested
         * object and then to this String.
         */
        private String weather;
        private String windDirection;
        private String windScale;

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

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public void setWindScale(String windScale) {
            this.windScale = windScale;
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

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public String getId() {
            return id;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindScale() {
            return windScale;
        }
    }
}
