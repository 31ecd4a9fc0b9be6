package com.galvolin.bean.weather;

/**
 * One pollutant of a calendar day: its name (a Constant key) and its value as the server gives it.
 */
public class CalendarItemBean {

    private String name;
    private String number;

    public CalendarItemBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
