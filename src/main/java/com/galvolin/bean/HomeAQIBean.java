/*
 * Carries one air quality reading for a region as eighteen String properties, each with a plain
 * getter and setter: pollutant values, an index, quality and pollutant labels, region, time and
 * weather fields. No field is parsed or checked, so numeric readings reach callers as text and any
 * unset field reads null.
 */
package com.galvolin.bean;

/**
 * 首页空气质量bean
 */
public class HomeAQIBean {
    /**
     * Numeric readings are Strings, so comparing them as text gives the wrong order:
     * "100".compareTo("35") is negative because '1' sorts before '3'. Parse with Integer.parseInt
     * or Double.parseDouble first, and guard against null or non-numeric text, which those calls
     * reject with an exception.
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
    private String temperature;
    private String humidity;
    private String windDirection;
    private String windScale;
    private String weather;

    /**
     * weather is independent of the other properties. Setting it does not touch temperature,
     * humidity or the wind fields, each of which needs its own setter call.
     */
    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Setters overwrite the previous value without merging. A partial update therefore means
     * calling only the setters for fields that changed, and passing null clears that field.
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

    public void setTemperature(String temperature) {
        this.temperature = temperature;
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
