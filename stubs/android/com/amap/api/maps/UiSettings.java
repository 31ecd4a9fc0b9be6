/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a renderer that loads Android-only native
 * libraries: the map's gestures and controls. The stand-in has neither, so
 * the switches change nothing.
 */
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
