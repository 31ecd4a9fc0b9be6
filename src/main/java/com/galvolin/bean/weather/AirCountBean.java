/*
 * Holds seven int counts with plain getters and setters; no count is checked against another.
 */
package com.galvolin.bean.weather;

public class AirCountBean {

    // Day counts per grade, i through vi
    private int ii;
    /**
     * Nothing sums the six per-grade fields or compares them with dayCount, so dayCount holds only
     * what was last set. All counts start at 0, and negative values are accepted.
     */
    private int dayCount;
    private int vi;
    private int v;
    private int iii;
    private int i;
    private int iv;

    public void setIi(int ii) {
        this.ii = ii;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setVi(int vi) {
        this.vi = vi;
    }

    public void setV(int v) {
        this.v = v;
    }

    public void setIii(int iii) {
        this.iii = iii;
    }

    public void setI(int i) {
        this.i = i;
    }

    public void setIv(int iv) {
        this.iv = iv;
    }

    public int getIi() {
        return ii;
    }

    public int getDayCount() {
        return dayCount;
    }

    public int getVi() {
        return vi;
    }

    public int getV() {
        return v;
    }

    public int getIii() {
        return iii;
    }

    public int getI() {
        return i;
    }

    public int getIv() {
        return iv;
    }
}
