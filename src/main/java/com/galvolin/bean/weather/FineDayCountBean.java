/*
 * Holds nine String tallies with mutable accessors. Counts arrive as text, and nothing here
 * converts or checks them.
 */
package com.galvolin.bean.weather;

public class FineDayCountBean {

    private String fine;
    private String mild;
    private String severe;
    private String serious;
    /**
     * totalCount is stored on its own. Nothing adds up fine, good, mild, moderate, serious and
     * severe, so it agrees with them only if the caller set it that way.
     */
    private String totalCount;
    private String fineCountCom;
    private String good;
    private String moderate;
    /**
     * fineCount and fineCountCom are separate fields with no link in code. Setting one leaves the
     * other as it was, which on a fresh instance is null.
     */
    private String fineCount;

    public void setFine(String fine) {
        this.fine = fine;
    }

    public void setMild(String mild) {
        this.mild = mild;
    }

    public void setSevere(String severe) {
        this.severe = severe;
    }

    public void setSerious(String serious) {
        this.serious = serious;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setFineCountCom(String fineCountCom) {
        this.fineCountCom = fineCountCom;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public void setModerate(String moderate) {
        this.moderate = moderate;
    }

    public void setFineCount(String fineCount) {
        this.fineCount = fineCount;
    }

    public String getFine() {
        return fine;
    }

    public String getMild() {
        return mild;
    }

    public String getSevere() {
        return severe;
    }

    public String getSerious() {
        return serious;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getFineCountCom() {
        return fineCountCom;
    }

    public String getGood() {
        return good;
    }

    public String getModerate() {
        return moderate;
    }

    public String getFineCount() {
        return fineCount;
    }
}
