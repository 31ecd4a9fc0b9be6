/*
 * Stand-in for AMap's location SDK (com.amap.api.location), a device plus its maker's server:
 * the callback that receives a fix.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
