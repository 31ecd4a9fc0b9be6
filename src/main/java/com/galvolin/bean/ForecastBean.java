/*
 * Holds one forecast record as ten String properties. Each property has a setter that stores it
 * and a getter that returns it with no conversion, check or side effect. The class declares no
 * constructor, so every field starts as null until its setter runs, and no field depends on
 * another.
 */
package com.galvolin.bean;

public class ForecastBean {

    /**
     * Every property is text, including the publish date. Any date arithmetic or numeric handling
     * must parse these strings in the caller and must deal with null for fields whose setter never
     * ran.
     */
    private String forecastDescription;
    //警报信息
    private String warningInfo;
    private String provinceCode;
    private String sceneryImagesPath;
    private String publishDate;
    private String healthTips;
    private String id;
    private String provinceName;
    private String otherDescription;
    private String trendImage;

    public void setForecastDescription(String forecastDescription) {
        this.forecastDescription = forecastDescription;
    }

    public void setWarningInfo(String warningInfo) {
        this.warningInfo = warningInfo;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSceneryImagesPath(String sceneryImagesPath) {
        this.sceneryImagesPath = sceneryImagesPath;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setHealthTips(String healthTips) {
        this.healthTips = healthTips;
    }

    /**
     * The id is stored as given, with no uniqueness or non-null check. No equals or hashCode
     * override uses it, so two beans with the same id are still distinct keys in sets and maps.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setOtherDescription(String otherDescription) {
        this.otherDescription = otherDescription;
    }

    public void setTrendImage(String trendImage) {
        this.trendImage = trendImage;
    }

    public String getForecastDescription() {
        return forecastDescription;
    }

    public String getWarningInfo() {
        return warningInfo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getSceneryImagesPath() {
        return sceneryImagesPath;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getHealthTips() {
        return healthTips;
    }

    public String getId() {
        return id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getOtherDescription() {
        return otherDescription;
    }

    public String getTrendImage() {
        return trendImage;
    }
}
