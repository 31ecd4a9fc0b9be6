package com.galvolin.bean;

import java.util.List;

/**
 * The ranking kinds of the rank tab, read from the assets rank_grid.json and rank_mid.json.
 */
public class RankListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1-6 a ranking on a fixed date, 7 Shanxi's cities, 8 a city's counties, 9 the stations
         */
        private int type;
        private String text;
        private String icon;
        /** with the autumn-winter (秋冬防) tab */
        private boolean hasWinter;
        /** with the fine-day (优良天数) radio on the month and year tabs */
        private boolean hasFineDay;

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isHasWinter() {
            return hasWinter;
        }

        public boolean isHasFineDay() {
            return hasFineDay;
        }
    }
}
