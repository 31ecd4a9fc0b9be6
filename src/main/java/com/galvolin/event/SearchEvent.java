package com.galvolin.event;

/**
 * The city (and station) searched on one rank tab, so that the other tabs follow.
 */
public class SearchEvent {

    public String name;
    public String station;

    public SearchEvent(String name) {
        this.name = name;
    }

    public SearchEvent(String name, String station) {
        this.name = name;
        this.station = station;
    }
}
