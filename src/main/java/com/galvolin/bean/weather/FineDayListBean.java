/*
 * Holds a named group of fineDayCom, percent and fineCount values, filled through its only
 * constructor and changeable through setters afterwards.
 */
package com.galvolin.bean.weather;

public class FineDayListBean {
    private String fineDayCom;
    private String percent;
    private String fineCount;
    private String name;

    /**
     * Declaring this constructor removes the implicit no-arg one, so every instance needs all four
     * values up front. Since all four are Strings, keep the order fineDayCom, percent, fineCount,
     * name.
     */
    public FineDayListBean(String fineDayCom, String percent, String fineCount, String name) {
        this.fineDayCom = fineDayCom;
        this.percent = percent;
        this.fineCount = fineCount;
        this.name = name;
    }

    public String getFineDayCom() {
        return fineDayCom;
    }

    public void setFineDayCom(String fineDayCom) {
        this.fineDayCom = fineDayCom;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getFineCount() {
        return fineCount;
    }

    public void setFineCount(String fineCount) {
        this.fineCount = fineCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
