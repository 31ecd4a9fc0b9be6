/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a renderer that loads Android-only native
 * libraries: what a marker is to be. The stand-in keeps its position and icon;
 * the anchor only places the icon on a real screen.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
