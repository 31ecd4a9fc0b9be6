package com.galvolin.bean.weather;

/**
 * The targets a user sets for a region and year; a target left unset is not sent.
 */
public class StandardInfoBean {

    private String regionCode;
    private String year;
    private String pm25;
    private String so2;
    private String niceDay;

    public StandardInfoBean(String regionCode, String year) {
        this.regionCode = regionCode;
        this.year = year;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setSo2(String so2) {
        this.so2 = so2;
    }

    public void setNiceDay(String niceDay) {
        this.niceDay = niceDay;
    }
}
