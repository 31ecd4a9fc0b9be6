/*
 * Stand-in for AMap's location SDK (com.amap.api.location), a device plus its maker's server,
 * neither of which can be had here. startLocation reports, on the main thread, the fix that the
 * setting "galvolin.location" gives for this machine ("latitude,longitude,city,district,adCode,
 * cityCode"); without it the fix fails with AMapLocation.ERROR_CODE_FAILURE_LOCATION.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(currentFix());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static AMapLocation currentFix() {
        String setting = System.getProperty("galvolin.location");
        if (setting == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        String[] f = setting.split(",");
        return new AMapLocation(Double.parseDouble(f[0]), Double.parseDouble(f[1]), f[2], f[3], f[4], f[5]);
    }
}
