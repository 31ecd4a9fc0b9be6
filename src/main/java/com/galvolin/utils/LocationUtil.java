/*
 * Wraps one AMap location client in a process-wide instance that getInstance creates lazily and
 * onDestroy discards. The constructor sets the client up for a single high-accuracy fix with
 * address data and no cache. It also registers a callback that stores each non-null fix and passes
 * it to the current listener. Callers set a listener, call startLocation, and read the last fix
 * through getAMapLocation. After onDestroy, the next getInstance builds a fresh client.
 */
package com.galvolin.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import java.util.Locale;

public class LocationUtil {

    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClient = null;
    /**
     * 声明定位回调监听器
     */
    private LocationListener locationListener;
    /**
     * 声明AMapLocationClientOption对象
     */
    private AMapLocationClientOption mLocationOption = null;
    private static LocationUtil locationUtil;
    /**
     * Last non-null fix from the callback, or whatever setAMapLocation stored; null until either
     * happens.
     */
    private AMapLocation aMapLocation;

    public static LocationUtil getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance until
        // onDestroy clears it.
        if (locationUtil == null) {
            locationUtil = new LocationUtil(context);
        }
        return locationUtil;
    }

    private LocationUtil(Context context) {
        /**
         * 初始化定位
         */
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            /**
             *  设置定位监听
             */
            locationClient.setLocationListener(aMapLocation -> {
                if (null != aMapLocation) {
                    // The lambda parameter shadows the field, so this. is needed to cache the fix
                    // on the instance.
                    this.aMapLocation = aMapLocation;
                    if (locationListener != null)
                        locationListener.onLocationChanged(aMapLocation);
                }
            });

            /**
             * 初始化AMapLocationClientOption对象
             */
            mLocationOption = new AMapLocationClientOption();
            /**
             * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
             */
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            /**
             * 设置只定位一次
             */
            mLocationOption.setOnceLocation(true);
            /**
             * 设置返回地址信息
             */
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocationLatest(true);
            /**
             * 设置不开启缓存
             */
            mLocationOption.setLocationCacheEnable(false);
            /**
             * 设置定位参数
             */
            locationClient.setLocationOption(mLocationOption);
        }
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        if (locationClient != null)
            locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null)
            locationClient.stopLocation();
    }

    public boolean isStarted() {
        return locationClient != null && locationClient.isStarted();
    }

    /**
     * 销毁定位
     */
    public void onDestroy() {
        if (null != locationClient) {
            locationClient.onDestroy();
            // Clearing the static reference as well makes the next getInstance build and configure
            // a new client instead of returning this destroyed one.
            locationClient = null;
            mLocationOption = null;
            locationUtil = null;
        }
    }


    public void setLocationListener(LocationListener locationListener) {
        // Replaces any earlier listener; with null, fixes are still cached but no longer
        // forwarded.
        this.locationListener = locationListener;
    }

    public AMapLocation getAMapLocation() {
        return aMapLocation;
    }

    public void setAMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public static String locationFormat(double v) {
        // Fixes six decimals and then deletes the point, so 116.397128 becomes "116397128" and
        // 39.9 becomes "39900000". The CHINA locale keeps the separator a period for the replace
        // to find.
        return String.format(Locale.CHINA, "%.6f", v).replace(".", "");
    }

    /**
     * 定位监听
     */
    public interface LocationListener {
        void onLocationChanged(AMapLocation aMapLocation);
    }
}
