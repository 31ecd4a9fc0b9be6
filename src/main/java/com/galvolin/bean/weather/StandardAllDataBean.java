/*
 * Groups three records of one nested type under the names completion, remainder and target, each
 * set and read through plain accessors. The nested CompletionEntity carries eighteen String
 * fields: value fields such as pm10, so2 and aqi, a year, a region code, and create and modify
 * bookkeeping. Every value is stored and returned as given. Nothing computes remainder from target
 * and completion, so any relation among the three holds only if the caller builds it.
 */
package com.galvolin.bean.weather;

public class StandardAllDataBean {

    /**
     * All three fields share one type, so a swapped assignment still compiles. Fields that were
     * never set are null rather than empty entities.
     */
    private CompletionEntity completion;
    private CompletionEntity remainder;
    private CompletionEntity target;

    public void setCompletion(CompletionEntity completion) {
        this.completion = completion;
    }

    public CompletionEntity getCompletion() {
        return completion;
    }

    public CompletionEntity getRemainder() {
        return remainder;
    }

    public void setRemainder(CompletionEntity remainder) {
        this.remainder = remainder;
    }

    public CompletionEntity getTarget() {
        return target;
    }

    public void setTarget(CompletionEntity target) {
        this.target = target;
    }


    /**
     * A non-static inner class, so an instance exists only with an enclosing StandardAllDataBean,
     * as outer.new CompletionEntity(). Reflection-based construction must supply that outer object
     * as the constructor's first argument. An outer object may still hold entries created through
     * a different outer instance.
     */
    public class CompletionEntity {

        private String createUserId;
        private String niceDay;
        /**
         * modifyDate and createDate are plain Strings with no format enforced, and no setter
         * updates them. A caller that changes a field must set modifyDate itself if it wants one
         * recorded.
         */
        private String modifyDate;
        private String o3;
        /**
         * year is text, so ordering entries by it as Strings works only while every value has the
         * same number of digits: "999" sorts after "1000".
         */
        private String year;
        private String modifyUserId;
        private String pm10;
        private String co;
        private String userId;
        private String no2;
        private String regionCode;
        private String pm25;
        /**
         * o38 is a separate field from o3, and setting one does not touch the other.
         */
        private String o38;
        private String so2;
        private String aqi;
        private String id;
        private String createDate;
        /**
         * Nothing in this class reads deleteState or changes what the other getters return based
         * on it; it is only stored and returned.
         */
        private String deleteState;

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setNiceDay(String niceDay) {
            this.niceDay = niceDay;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setO3(String o3) {
            this.o3 = o3;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setModifyUserId(String modifyUserId) {
            this.modifyUserId = modifyUserId;
        }

        public void setPm10(String pm10) {
            this.pm10 = pm10;
        }

        public void setCo(String co) {
            this.co = co;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setNo2(String no2) {
            this.no2 = no2;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public void setPm25(String pm25) {
            this.pm25 = pm25;
        }

        public void setO38(String o38) {
            this.o38 = o38;
        }

        public void setSo2(String so2) {
            this.so2 = so2;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDeleteState(String deleteState) {
            this.deleteState = deleteState;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getNiceDay() {
            return niceDay;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getO3() {
            return o3;
        }

        public String getYear() {
            return year;
        }

        public String getModifyUserId() {
            return modifyUserId;
        }

        public String getPm10() {
            return pm10;
        }

        public String getCo() {
            return co;
        }

        public String getUserId() {
            return userId;
        }

        public String getNo2() {
            return no2;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getPm25() {
            return pm25;
        }

        public String getO38() {
            return o38;
        }

        public String getSo2() {
            return so2;
        }

        public String getAqi() {
            return aqi;
        }

        public String getId() {
            return id;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDeleteState() {
            return deleteState;
        }
    }
}
