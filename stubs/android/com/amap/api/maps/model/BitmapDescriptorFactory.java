/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), a renderer that loads Android-only native
 * libraries: makes the images of markers and overlays.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
