package com.galvolin.widget;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Places found by a search, shown as markers on a map; subclasses choose each marker's icon. Only
 * what ViewPoiOverlay builds on is here: nothing adds an overlay to the map yet.
 */
public class PoiOverlay {

    public PoiOverlay(AMap amap, List<PoiItem> poiItems) {
    }

    /**
     * The icon of the index-th place's marker; null leaves the map's default marker.
     */
    protected BitmapDescriptor getBitmapDescriptor(int index) {
        return null;
    }
}
