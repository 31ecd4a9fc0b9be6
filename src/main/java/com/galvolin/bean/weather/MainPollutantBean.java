package com.galvolin.bean.weather;

/**
 * The days of a month on which each pollutant was the primary one.
 */
public class MainPollutantBean {

    private int pm25;
    private int pm10;
    private int so2;
    private int no2;
    private int co;
    private int o3;

    public int getPm25() {
        return pm25;
    }

    public int getPm10() {
        return pm10;
    }

    public int getSo2() {
        return so2;
    }

    public int getNo2() {
        return no2;
    }

    public int getCo() {
        return co;
    }

    public int getO3() {
        return o3;
    }
}
