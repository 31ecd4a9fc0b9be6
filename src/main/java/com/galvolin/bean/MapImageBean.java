/*
 * Holds five String values for one image record, set through setters and read back unchanged, with
 * null for any value never set.
 */
package com.galvolin.bean;

/**
 * Unlike MapDetailBean, this class does not implement Serializable. Java serialization cannot
 * write it alone, nor as a field of a serializable object.
 */
public class MapImageBean {

    private String file;
    /**
     * Held as a plain String; nothing here checks its form or resolves it.
     */
    private String situationMapUrl;
    private String timePoint;
    private String id;
    private String type;

    public void setFile(String file) {
        this.file = file;
    }

    public void setSituationMapUrl(String situationMapUrl) {
        this.situationMapUrl = situationMapUrl;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFile() {
        return file;
    }

    public String getSituationMapUrl() {
        return situationMapUrl;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
