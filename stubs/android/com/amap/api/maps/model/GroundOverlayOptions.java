/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a renderer that loads Android-only native
 * libraries: an image to be laid over a rectangle of the map. The stand-in
 * keeps the image and its bounds; anchor, transparency and layer only style the real drawing.
 */
package com.amap.api.maps.model;

public final class GroundOverlayOptions {

    BitmapDescriptor image;
    LatLngBounds bounds;

    public GroundOverlayOptions anchor(float u, float v) {
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }
}
