/*
 * Holds one ranking result made of a single BottomEntity and a list of TopEntity rows, all plain
 * value holders with no logic. The outer class keeps two references and hands them back exactly as
 * stored, with no copying, validation or derived values. Both nested types are inner (non-static)
 * classes, so each entry is bound to an enclosing CityRankBean and must be created through one,
 * for example bean.new TopEntity(). The two entry types share most field names but differ in a few
 * places: rank is text in BottomEntity and an int in TopEntity, and only TopEntity has the
 * selection flag and the extra rank fields.
 */
package com.galvolin.bean;

import java.util.List;

public class CityRankBean {

    /**
     * Stays null until setBottom is called, and getBottom then returns null.
     */
    private BottomEntity bottom;
    /**
     * Starts as null, not as an empty list, so code that loops over getTop() must check for null
     * first.
     */
    private List<TopEntity> top;

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to that list show up through getTop.
     */
    public void setTop(List<TopEntity> top) {
        this.top = top;
    }

    public void setBottom(BottomEntity bottom) {
        this.bottom = bottom;
    }

    /**
     * Returns the stored list directly, so adding, removing or reordering elements through the
     * returned reference changes this bean's contents.
     */
    public List<TopEntity> getTop() {
        return top;
    }

    public BottomEntity getBottom() {
        return bottom;
    }

    /**
     * Inner class, so an instance cannot exist without an enclosing CityRankBean. No field has an
     * initializer: text fields start as null and int fields as 0, so a 0 in a rank field looks the
     * same as a rank that was never set.
     */
    public class BottomEntity {

        /**
         * stationCode and stationType identify the entry; stationType is an int, while most other
         * values here are held as text.
         */
        private String stationCode;
        private int stationType;
        /**
         * indexnum and the six fields after it are stored as strings; nothing in this class parses
         * them, so any numeric sort or comparison has to parse them and handle null or non-numeric
         * text.
         */
        private String indexnum;
        private String pm25;
        private String pm10;
        private String no2;
        private String so2;
        private String co;
        private String o3;


        /**
         * timePoint is kept as unparsed text, so ordering by time means parsing it in the caller.
         */
        private String timePoint;
        private String stationName;
        /**
         * rank is a String here but an int in TopEntity, so code that copies a rank between the
         * two types has to convert it.
         */
        private String rank;
        private String goodDayComSub;
        private String goodDayPercent;
        /**
         * goodDay and countDay are ints that default to 0; goodDayPercent is stored separately as
         * text and is not computed from them here.
         */
        private int goodDay;
        private String parentName;
        /**
         * isContrast is an int rather than a boolean; which numbers count as set is not defined in
         * this class.
         */
        private int isContrast;
        private String parentCode;
        private String value;
        private String pollutant;
        private String indexnumInc;
        private String regionCode;
        /**
         * These seven per-field ranks are ints that default to 0 and are not derived from the
         * value fields above; each one has to be set on its own.
         */
        private int indexnumRank;
        private int pm25Rank;
        private int pm10Rank;
        private int no2Rank;
        private int so2Rank;
        private int coRank;
        private int o3Rank;
        private int countDay;
        /**
         * The Inc fields are text and have no link to the rank fields, so setting pm25Inc does not
         * change pm25Rank.
         */
        private String pm25Inc;
        private String pm10Inc;
        private String no2Inc;
        private String so2Inc;
        private String coInc;
        private String o3Inc;
        /**
         * The IncAvg fields are also text and are stored independently of the matching Inc fields;
         * no average is computed here.
         */
        private String indexnumIncAvg;
        private String pm25IncAvg;
        private String pm10IncAvg;
        private String no2IncAvg;
        private String so2IncAvg;
        private String coIncAvg;
        private String o3IncAvg;

        /**
         * Each setter just assigns its argument; there are no null, range or format checks, so any
         * string, including null or an empty one, is accepted.
         */
        public void setIndexnum(String indexnum) {
            this.indexnum = indexnum;
        }

        public void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public void setPm25IncAvg(String pm25IncAvg) {
            this.pm25IncAvg = pm25IncAvg;
        }

        /**
         * Accepts any int, including negative values.
         */
        public void setStationType(int stationType) {
            this.stationType = stationType;
        }

        public void setPm10IncAvg(String pm10IncAvg) {
            this.pm10IncAvg = pm10IncAvg;
        }

        public void setGoodDay(int goodDay) {
            this.goodDay = goodDay;
        }

        public void setNo2IncAvg(String no2IncAvg) {
            this.no2IncAvg = no2IncAvg;
        }

        public void setCoRank(int coRank) {
            this.coRank = coRank;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setCoIncAvg(String coIncAvg) {
            this.coIncAvg = coIncAvg;
        }

        public void setO3IncAvg(String o3IncAvg) {
            this.o3IncAvg = o3IncAvg;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }

        /**
         * Takes a String, unlike TopEntity.setRank, which takes an int.
         */
        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setSo2Inc(String so2Inc) {
            this.so2Inc = so2Inc;
        }

        /**
         * Stores the given int as it is; 0 and negative ranks are accepted without complaint.
         */
        public void setIndexnumRank(int indexnumRank) {
            this.indexnumRank = indexnumRank;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public void setPm10Rank(int pm10Rank) {
            this.pm10Rank = pm10Rank;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setIndexnumIncAvg(String indexnumIncAvg) {
            this.indexnumIncAvg = indexnumIncAvg;
        }

        public void setSo2Rank(int so2Rank) {
            this.so2Rank = so2Rank;
        }

        public void setCountDay(int countDay) {
            this.countDay = countDay;
        }

        public void setIsContrast(int isContrast) {
            this.isContrast = isContrast;
        }

        public void setPm10Inc(String pm10Inc) {
            this.pm10Inc = pm10Inc;
        }

        public void setGoodDayPercent(String goodDayPercent) {
            this.goodDayPercent = goodDayPercent;
        }

        public void setPm25Rank(int pm25Rank) {
            this.pm25Rank = pm25Rank;
        }

        public void setNo2Rank(int no2Rank) {
            this.no2Rank = no2Rank;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public void setNo2Inc(String no2Inc) {
            this.no2Inc = no2Inc;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setPm25Inc(String pm25Inc) {
            this.pm25Inc = pm25Inc;
        }

        public void setO3Inc(String o3Inc) {
            this.o3Inc = o3Inc;
        }

        public void setPollutant(String pollutant) {
            this.pollutant = pollutant;
        }

        public void setSo2IncAvg(String so2IncAvg) {
            this.so2IncAvg = so2IncAvg;
        }

        public void setO3Rank(int o3Rank) {
            this.o3Rank = o3Rank;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setGoodDayComSub(String goodDayComSub) {
            this.goodDayComSub = goodDayComSub;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public void setCoInc(String coInc) {
            this.coInc = coInc;
        }

        public void setIndexnumInc(String indexnumInc) {
            this.indexnumInc = indexnumInc;
        }

        /**
         * Each getter returns the stored value directly, so an unset text field comes back as null
         * and an unset int as 0.
         */
        public String getIndexnum() {
            return indexnum;
        }

        public String getStationCode() {
            return stationCode;
        }

        public String getPm25IncAvg() {
            return pm25IncAvg;
        }

        /**
         * Returns 0 if setStationType was never called.
         */
        public int getStationType() {
            return stationType;
        }

        public String getPm10IncAvg() {
            return pm10IncAvg;
        }

        public int getGoodDay() {
            return goodDay;
        }

        public String getNo2IncAvg() {
            return no2IncAvg;
        }

        public int getCoRank() {
            return coRank;
        }

        public String getNo2() {
            return no2;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getCoIncAvg() {
            return coIncAvg;
        }

        public String getO3IncAvg() {
            return o3IncAvg;
        }

        public String getSo2() {
            return so2;
        }

        /**
         * Returns text; callers that need a numeric position must parse it and handle null.
         */
        public String getRank() {
            return rank;
        }

        public String getSo2Inc() {
            return so2Inc;
        }

        public int getIndexnumRank() {
            return indexnumRank;
        }

        public String getStationName() {
            return stationName;
        }

        /**
         * Returns the raw text that was stored, with no parsing or normalization.
         */
        public String getTimePoint() {
            return timePoint;
        }

        public int getPm10Rank() {
            return pm10Rank;
        }

        public String getValue() {
            return value;
        }

        public String getIndexnumIncAvg() {
            return indexnumIncAvg;
        }

        public int getSo2Rank() {
            return so2Rank;
        }

        public int getCountDay() {
            return countDay;
        }

        /**
         * Returns an int, so callers compare it with a number rather than testing it as a boolean.
         */
        public int getIsContrast() {
            return isContrast;
        }

        public String getPm10Inc() {
            return pm10Inc;
        }

        /**
         * Returns the stored text unchanged; it is not recomputed from getGoodDay or getCountDay.
         */
        public String getGoodDayPercent() {
            return goodDayPercent;
        }

        public int getPm25Rank() {
            return pm25Rank;
        }

        public int getNo2Rank() {
            return no2Rank;
        }

        public String getO3() {
            return o3;
        }

        public String getNo2Inc() {
            return no2Inc;
        }

        public String getPm10() {
            return pm10;
        }

        public String getCo() {
            return co;
        }

        public String getPm25Inc() {
            return pm25Inc;
        }

        public String getO3Inc() {
            return o3Inc;
        }

        public String getPollutant() {
            return pollutant;
        }

        public String getSo2IncAvg() {
            return so2IncAvg;
        }

        public int getO3Rank() {
            return o3Rank;
        }

        public String getParentName() {
            return parentName;
        }

        public String getGoodDayComSub() {
            return goodDayComSub;
        }

        public String getPm25() {
            return pm25;
        }

        public String getCoInc() {
            return coInc;
        }

        /**
         * Returns null until setIndexnumInc has been called.
         */
        public String getIndexnumInc() {
            return indexnumInc;
        }
    }

    /**
     * Inner class with the same text and int fields as BottomEntity, plus a selection flag, a
     * goodDay rank pair and an Inc rank for each Inc field. As before, unset fields are null or 0.
     */
    public class TopEntity {

        private String stationCode;
        private int stationType;
        private String indexnum;
        private String pm25;
        private String pm10;
        private String no2;
        private String so2;
        private String co;
        private String o3;
        private String timePoint;
        private String stationName;
        /**
         * An int here, so an unset rank reads as 0, whereas BottomEntity.rank reads as null.
         */
        private int rank;
        private String goodDayComSub;
        private String goodDayPercent;
        private int goodDay;
        private int countDay;
        private String parentName;
        private int isContrast;
        private String parentCode;
        /**
         * value and pollutant are free text; nothing here ties value to any one of the measurement
         * fields above.
         */
        private String value;
        private String pollutant;
        private String indexnumInc;
        private String regionCode;
        private String pm25Inc;
        private String pm10Inc;
        private String no2Inc;
        private String so2Inc;
        private String coInc;
        private String o3Inc;
        private String indexnumIncAvg;
        private String pm25IncAvg;
        private String pm10IncAvg;
        private String no2IncAvg;
        private String so2IncAvg;
        private String coIncAvg;
        private String o3IncAvg;

        /**
         * The only boolean in the file; it starts as false and changes only through setSelect.
         */
        private boolean isSelect;

        private int indexnumRank;//AQI综合排名
        private int pm25Rank;//pm2.5排名
        private int pm10Rank;//pm10排名
        private int no2Rank;//no2排名
        private int so2Rank;//so2排名
        private int coRank;//co排名
        private int o3Rank;//o3排名
        /**
         * Stored independently of goodDayPercent; setting the percentage does not update this
         * rank.
         */
        private int goodDayPercentRank;//优良天数率


        /**
         * The IncRank fields default to 0 and are not linked to the Inc text fields; each must be
         * set separately.
         */
        private int indexnumIncRank;
        private int pm25IncRank;
        private int pm10IncRank;
        private int no2IncRank;
        private int so2IncRank;
        private int coIncRank;
        private int o3IncRank;

        /**
         * Returns 0 when no rank has been set.
         */
        public int getIndexnumIncRank() {
            return indexnumIncRank;
        }

        public void setIndexnumIncRank(int indexnumIncRank) {
            this.indexnumIncRank = indexnumIncRank;
        }

        public int getNo2IncRank() {
            return no2IncRank;
        }

        public void setNo2IncRank(int no2IncRank) {
            this.no2IncRank = no2IncRank;
        }

        public int getSo2IncRank() {
            return so2IncRank;
        }

        public void setSo2IncRank(int so2IncRank) {
            this.so2IncRank = so2IncRank;
        }

        public int getPm10IncRank() {
            return pm10IncRank;
        }

        public void setPm10IncRank(int pm10IncRank) {
            this.pm10IncRank = pm10IncRank;
        }

        public int getPm25IncRank() {
            return pm25IncRank;
        }

        public void setPm25IncRank(int pm25IncRank) {
            this.pm25IncRank = pm25IncRank;
        }

        public int getCoIncRank() {
            return coIncRank;
        }

        public void setCoIncRank(int coIncRank) {
            this.coIncRank = coIncRank;
        }

        public int getO3IncRank() {
            return o3IncRank;
        }

        public void setO3IncRank(int o3IncRank) {
            this.o3IncRank = o3IncRank;
        }

        public int getGoodDayPercentRank() {
            return goodDayPercentRank;
        }

        public void setGoodDayPercentRank(int goodDayPercentRank) {
            this.goodDayPercentRank = goodDayPercentRank;
        }

        /**
         * Reads goodDayRank, which is declared further down; Java allows this because methods can
         * use fields declared anywhere in the class.
         */
        public int getGoodDayRank() {
            return goodDayRank;
        }

        public void setGoodDayRank(int goodDayRank) {
            this.goodDayRank = goodDayRank;
        }

        /**
         * Declared after its accessors; where a field appears in the class has no effect on these
         * methods, so moving it changes nothing.
         */
        private int goodDayRank;//优良天数


        /**
         * Because the accessors are named isSelect and setSelect, JavaBeans-style tools see the
         * property as "select", not "isSelect".
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The parameter is named select, so assigning isSelect without "this." is unambiguous and
         * still writes the field.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setIndexnum(String indexnum) {
            this.indexnum = indexnum;
        }

        public void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public void setPm25IncAvg(String pm25IncAvg) {
            this.pm25IncAvg = pm25IncAvg;
        }

        public void setStationType(int stationType) {
            this.stationType = stationType;
        }

        public void setPm10IncAvg(String pm10IncAvg) {
            this.pm10IncAvg = pm10IncAvg;
        }

        public void setGoodDay(int goodDay) {
            this.goodDay = goodDay;
        }

        public void setNo2IncAvg(String no2IncAvg) {
            this.no2IncAvg = no2IncAvg;
        }

        public void setCoRank(int coRank) {
            this.coRank = coRank;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setCoIncAvg(String coIncAvg) {
            this.coIncAvg = coIncAvg;
        }

        public void setO3IncAvg(String o3IncAvg) {
            this.o3IncAvg = o3IncAvg;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }

        /**
         * Takes an int, unlike BottomEntity.setRank, which takes text.
         */
        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setSo2Inc(String so2Inc) {
            this.so2Inc = so2Inc;
        }

        /**
         * Accepts any int; 0 cannot be told apart from a rank that was never set.
         */
        public void setIndexnumRank(int indexnumRank) {
            this.indexnumRank = indexnumRank;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public void setPm10Rank(int pm10Rank) {
            this.pm10Rank = pm10Rank;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setIndexnumIncAvg(String indexnumIncAvg) {
            this.indexnumIncAvg = indexnumIncAvg;
        }

        public void setSo2Rank(int so2Rank) {
            this.so2Rank = so2Rank;
        }

        public void setCountDay(int countDay) {
            this.countDay = countDay;
        }

        public void setIsContrast(int isContrast) {
            this.isContrast = isContrast;
        }

        public void setPm10Inc(String pm10Inc) {
            this.pm10Inc = pm10Inc;
        }

        public void setGoodDayPercent(String goodDayPercent) {
            this.goodDayPercent = goodDayPercent;
        }

        public void setPm25Rank(int pm25Rank) {
            this.pm25Rank = pm25Rank;
        }

        public void setNo2Rank(int no2Rank) {
            this.no2Rank = no2Rank;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public void setNo2Inc(String no2Inc) {
            this.no2Inc = no2Inc;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setPm25Inc(String pm25Inc) {
            this.pm25Inc = pm25Inc;
        }

        public void setO3Inc(String o3Inc) {
            this.o3Inc = o3Inc;
        }

        public void setPollutant(String pollutant) {
            this.pollutant = pollutant;
        }

        public void setSo2IncAvg(String so2IncAvg) {
            this.so2IncAvg = so2IncAvg;
        }

        public void setO3Rank(int o3Rank) {
            this.o3Rank = o3Rank;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setGoodDayComSub(String goodDayComSub) {
            this.goodDayComSub = goodDayComSub;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public void setCoInc(String coInc) {
            this.coInc = coInc;
        }

        public void setIndexnumInc(String indexnumInc) {
            this.indexnumInc = indexnumInc;
        }

        /**
         * Like the other getters here, returns the stored reference or value directly, so an unset
         * text field gives null.
         */
        public String getIndexnum() {
            return indexnum;
        }

        public String getStationCode() {
            return stationCode;
        }

        public String getPm25IncAvg() {
            return pm25IncAvg;
        }

        public int getStationType() {
            return stationType;
        }

        public String getPm10IncAvg() {
            return pm10IncAvg;
        }

        public int getGoodDay() {
            return goodDay;
        }

        public String getNo2IncAvg() {
            return no2IncAvg;
        }

        public int getCoRank() {
            return coRank;
        }

        public String getNo2() {
            return no2;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getCoIncAvg() {
            return coIncAvg;
        }

        public String getO3IncAvg() {
            return o3IncAvg;
        }

        public String getSo2() {
            return so2;
        }

        /**
         * Returns 0 if setRank was never called.
         */
        public int getRank() {
            return rank;
        }

        public String getSo2Inc() {
            return so2Inc;
        }

        public int getIndexnumRank() {
            return indexnumRank;
        }

        public String getStationName() {
            return stationName;
        }

        public String getTimePoint() {
            return timePoint;
        }

        public int getPm10Rank() {
            return pm10Rank;
        }

        public String getValue() {
            return value;
        }

        public String getIndexnumIncAvg() {
            return indexnumIncAvg;
        }

        public int getSo2Rank() {
            return so2Rank;
        }

        public int getCountDay() {
            return countDay;
        }

        /**
         * Returns the raw int; the class does not define which values mean what.
         */
        public int getIsContrast() {
            return isContrast;
        }

        public String getPm10Inc() {
            return pm10Inc;
        }

        /**
         * Returns the stored text unchanged, not derived from goodDay or countDay; its rank comes
         * from getGoodDayPercentRank and is set separately.
         */
        public String getGoodDayPercent() {
            return goodDayPercent;
        }

        public int getPm25Rank() {
            return pm25Rank;
        }

        public int getNo2Rank() {
            return no2Rank;
        }

        public String getO3() {
            return o3;
        }

        public String getNo2Inc() {
            return no2Inc;
        }

        public String getPm10() {
            return pm10;
        }

        public String getCo() {
            return co;
        }

        public String getPm25Inc() {
            return pm25Inc;
        }

        public String getO3Inc() {
            return o3Inc;
        }

        public String getPollutant() {
            return pollutant;
        }

        public String getSo2IncAvg() {
            return so2IncAvg;
        }

        public int getO3Rank() {
            return o3Rank;
        }

        public String getParentName() {
            return parentName;
        }

        public String getGoodDayComSub() {
            return goodDayComSub;
        }

        public String getPm25() {
            return pm25;
        }

        public String getCoInc() {
            return coInc;
        }

        /**
         * Returns null until setIndexnumInc has been called.
         */
        public String getIndexnumInc() {
            return indexnumInc;
        }
    }
}
