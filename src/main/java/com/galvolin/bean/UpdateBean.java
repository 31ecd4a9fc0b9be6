package com.galvolin.bean;

/**
 * The newest app version the server holds: version is the version code.
 */
public class UpdateBean {

    private String version;
    private String name;
    private String necessary;
    private String url;
    private String remarks;

    public String getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getNecessary() {
        return necessary;
    }

    public String getUrl() {
        return url;
    }

    public String getRemarks() {
        return remarks;
    }
}
