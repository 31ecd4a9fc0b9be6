package com.galvolin.bean;

/**
 * One cell of a day-count grid: the count as shown, the class or pollutant name and its colour.
 */
public class FindDayCountBean {

    private String day;
    private String name;
    private int color;

    public FindDayCountBean(String day, String name, int color) {
        this.day = day;
        this.name = name;
        this.color = color;
    }

    public String getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
