/*
 * A PoiOverlay subclass that keeps all of the parent's marker behaviour and exposes
 * getBitmapDescriptor as a per-index marker-icon hook.
 */
package com.galvolin.widget;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class ViewPoiOverlay extends PoiOverlay {
    public ViewPoiOverlay(AMap amap, List<PoiItem> poiItems) {
        super(amap, poiItems);
    }

    @Override
    protected BitmapDescriptor getBitmapDescriptor(int index) {
        return super.getBitmapDescriptor(index);
    }

}
