package com.galvolin.bean.weather;

/**
 * A city page's rank lines: its place among its peers for this hour, today and this month.
 */
public class RankInfoBean {

    private String hour;
    private String day;
    private String month;

    public String getHour() {
        return hour;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }
}
