package com.galvolin.bean;

/**
 * One of my regions as posted to the server: a new one (no id yet) or one of the list in its new
 * place (sort).
 */
public class AddRegionPostBean {

    private String id;
    private String regionCode;
    private int sort;
    private int level;

    public AddRegionPostBean(String regionCode, int sort, int level) {
        this.regionCode = regionCode;
        this.sort = sort;
        this.level = level;
    }

    public AddRegionPostBean(String id, String regionCode, int sort, int level) {
        this(regionCode, sort, level);
        this.id = id;
    }
}
