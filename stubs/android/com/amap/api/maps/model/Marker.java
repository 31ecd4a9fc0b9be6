/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a renderer that loads Android-only native
 * libraries: a marker on the map, with its position and icon.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> onMap;
    private final MarkerOptions options;

    /** the map's list of markers, which remove leaves */
    public Marker(List<Marker> onMap, MarkerOptions options) {
        this.onMap = onMap;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    /** the icon shown on the map */
    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void remove() {
        onMap.remove(this);
    }
}
