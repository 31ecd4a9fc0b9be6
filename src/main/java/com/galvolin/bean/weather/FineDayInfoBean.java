/*
 * Pairs a month entry with a year entry, each holding three String values: fineCount, fineDayCom
 * and percent. The two nested types have the same fields but are distinct classes, so one can't be
 * assigned where the other is expected.
 */
package com.galvolin.bean.weather;

public class FineDayInfoBean {

    private MonthEntity month;
    private YearEntity year;

    public void setMonth(MonthEntity month) {
        this.month = month;
    }

    public void setYear(YearEntity year) {
        this.year = year;
    }

    public MonthEntity getMonth() {
        return month;
    }

    public YearEntity getYear() {
        return year;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to an enclosing
     * FineDayInfoBean and can only be created through one, as outer.new YearEntity().
     * Reflection-based construction must pass that enclosing object as the constructor's first
     * argument.
     */
    public class YearEntity {

        private String fineCount;
        private String fineDayCom;
        private String percent;


        public void setFineDayCom(String fineDayCom) {
            this.fineDayCom = fineDayCom;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setFineCount(String fineCount) {
            this.fineCount = fineCount;
        }

        public String getFineDayCom() {
            return fineDayCom;
        }

        public String getPercent() {
            return percent;
        }

        public String getFineCount() {
            return fineCount;
        }
    }

    /**
     * The same construction rule as YearEntity applies: it needs an enclosing FineDayInfoBean. Its
     * values are not tied to the year entry set on that same object.
     */
    public class MonthEntity {
        private String fineCount;
        private String fineDayCom;
        private String percent;

        public void setFineDayCom(String fineDayCom) {
            this.fineDayCom = fineDayCom;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setFineCount(String fineCount) {
            this.fineCount = fineCount;
        }

        public String getFineDayCom() {
            return fineDayCom;
        }

        public String getPercent() {
            return percent;
        }

        public String getFineCount() {
            return fineCount;
        }
    }


}
