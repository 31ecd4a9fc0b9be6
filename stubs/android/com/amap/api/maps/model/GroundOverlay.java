/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a renderer that loads Android-only native
 * libraries: an image laid over a rectangle of the map.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class GroundOverlay {

    private final List<GroundOverlay> onMap;
    private final GroundOverlayOptions options;

    /** the map's list of overlays, which remove leaves */
    public GroundOverlay(List<GroundOverlay> onMap, GroundOverlayOptions options) {
        this.onMap = onMap;
        this.options = options;
    }

    public BitmapDescriptor getImage() {
        return options.image;
    }

    public LatLngBounds getBounds() {
        return options.bounds;
    }

    public void remove() {
        onMap.remove(this);
    }
}
