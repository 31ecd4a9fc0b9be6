/*
 * Holds three String values, month, lastMonth and lastYearMonth, each set and read as given.
 */
package com.galvolin.bean.weather;

public class CurrentMonthDataBean {

    /**
     * All three are Strings, so comparing them numerically means parsing them first; any that was
     * never set is null.
     */
    private String month;
    private String lastMonth;
    private String lastYearMonth;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }

    public void setLastYearMonth(String lastYearMonth) {
        this.lastYearMonth = lastYearMonth;
    }

    public String getMonth() {
        return month;
    }

    public String getLastMonth() {
        return lastMonth;
    }

    public String getLastYearMonth() {
        return lastYearMonth;
    }
}
