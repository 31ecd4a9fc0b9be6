package com.galvolin.bean;

import java.io.Serializable;

/**
 * A city the app shows: the located one or one of my regions. Two beans are the same city when
 * their adCode is the same.
 */
public class LocationBean implements Serializable {

    private String city;
    private String adCode;
    private boolean nowPosition;

    public LocationBean(String city, String adCode) {
        this.city = city;
        this.adCode = adCode;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    public boolean isNowPosition() {
        return nowPosition;
    }

    public void setNowPosition(boolean nowPosition) {
        this.nowPosition = nowPosition;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocationBean && adCode != null && adCode.equals(((LocationBean) o).adCode);
    }

    @Override
    public int hashCode() {
        return adCode == null ? 0 : adCode.hashCode();
    }
}
