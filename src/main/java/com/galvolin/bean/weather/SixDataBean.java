package com.galvolin.bean.weather;

/**
 * One of the six pollutants on a panel: its name, its value as shown and its place (1 to 6).
 */
public class SixDataBean {

    private String name;
    private String indexNumber;
    private int type;

    public SixDataBean(String name, String indexNumber, int type) {
        this.name = name;
        this.indexNumber = indexNumber;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getIndexNumber() {
        return indexNumber;
    }

    public int getType() {
        return type;
    }
}
