/*
 * Decides where the app goes at launch, after checking the network and saving a location. onCreate
 * returns early if isNetOk finds no connection or no positive server reply, leaving a warning
 * dialog on screen. Otherwise it starts a one-shot AMap fix when location permission is already
 * held. If it is not held, it stores a fixed default location and, depending on the is_agree flag,
 * either starts the timer or shows an agreement dialog that leads to a permission request. The
 * timer, timeFinish, opens MainActivity after one second if Constant.LOGIN is set, and
 * LoginActivity if not.
 */
package com.galvolin.ui.login;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.hawk.Hawk;
import com.galvolin.AppStatusManager;
import com.galvolin.MainActivity;
import com.galvolin.base.BaseActivity;
import com.galvolin.bean.LocationBean;
import com.galvolin.constant.ConnServer;
import com.galvolin.constant.Constant;
import com.galvolin.widget.AlertDialog;
import com.galvolin.widget.NetworkWarningDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {


    /**
     * The latest timeFinish subscription, which cancel() stops; onDestroy cancels it.
     */
    private Disposable mDisposable;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Same city and code handling as the LoginActivity listener, but both outcomes lead to
            // the navigation timer instead of a login.
            int state = amapLocation.getErrorCode();
            if (state == 0) {
                String adCode = amapLocation.getAdCode();
                String name = amapLocation.getCity();
                String town = amapLocation.getDistrict();
                String cityCode = amapLocation.getCityCode();
                // Codes 010, 022, 021 and 023 are replaced outright, while any other adCode is cut
                // to four characters plus 00, so substring needs at least four characters.
                if (cityCode.equals("010")) {
                    adCode = "110000";
                } else if (cityCode.equals("022")) {
                    adCode = "120000";
                } else if (cityCode.equals("021")) {
                    adCode = "310000";
                } else if (cityCode.equals("023")) {
                    adCode = "500000";
                } else {
                    adCode = adCode.substring(0, 4) + "00";
                }
                LocationBean locationBean = new LocationBean(name, adCode);
                locationBean.setNowPosition(true);
                Hawk.put(Constant.LOCATION, locationBean);
                double longitude = amapLocation.getLongitude();//获取经度
                double latitude = amapLocation.getLatitude();//获取纬度
                LatLng latLng = new LatLng(latitude, longitude);
                Hawk.put("latlng", latLng);
            } else {
                LocationBean locationBean = new LocationBean("太原市", "140100");
                locationBean.setNowPosition(true);
                Hawk.put(Constant.LOCATION, locationBean);
            }
            LogUtils.e(state);
            // Called for success and failure alike, so navigation waits only for this single
            // callback.
            timeFinish();
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //只定位一次，取最近的定位结果
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("NEWINTENT");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManager.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);
        // On failure nothing below runs: no location client is built and no timer starts, so the
        // screen stays on the warning dialog.
        if (!isNetOk()) return;
        initLocation();
        // With permission already held, the fix runs and its listener starts the timer, so no
        // dialog is shown.
        if (PermissionUtils.isGranted(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)) {
            mLocationClient.startLocation();
        } else {
            LocationBean location = new LocationBean("太原市", "140100");
            location.setNowPosition(true);
            Hawk.put(Constant.LOCATION, location);
            // Without location permission, "is_agree" decides the next step. If it is set, the
            // timer runs; otherwise AlertDialog is shown, and agreeing asks for the permissions.
            boolean isAgree = SPUtils.getInstance().getBoolean("is_agree");
            if (isAgree) {
                timeFinish();
            } else {
                AlertDialog alertDialog = AlertDialog.newInstance();
                // Choosing in the dialog calls getPermission, which ends either in a fix or in the
                // default location plus the timer.
                alertDialog.setOnItemSelectListener(this::getPermission);
                alertDialog.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Observable.timer emits a single 0 after one second and then completes, so onNext navigates
     * and onComplete disposes through cancel. Each call replaces mDisposable, so cancel reaches
     * only the latest timer.
     */
    private void timeFinish() {
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                        // A missing key reads as false, so the app goes to LoginActivity until a
                        // successful login writes true.
                        boolean login = SPUtils.getInstance().getBoolean(Constant.LOGIN);
                        if (login) {
                            startActivityFinish(MainActivity.class);
                        } else {
                            startActivityFinish(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        cancel();
                    }
                });
    }

    /**
     * Does nothing when no timer has started or the current one is already disposed, so onDestroy
     * can call it after onComplete has already run.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void setUpContentView() {

    }

    @Override
    protected void setUpData() {

    }

    /**
     * Asks for location and storage permissions in one request, and the fix starts only when all
     * four are granted.
     */
    private void getPermission() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            mLocationClient.startLocation();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Any refusal stores the default location and starts the timer directly,
                        // without a fix.
                        LocationBean location = new LocationBean("太原市", "140100");
                        location.setNowPosition(true);
                        Hawk.put(Constant.LOCATION, location);
                        timeFinish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancel();
        // mLocationClient stays null when onCreate returned early after a failed network check,
        // which is why this guard is here.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private boolean isNetOk() {
        // Connectivity is checked first, so with no connection no server check runs and the first
        // warning message is shown.
        if (!NetworkUtils.isConnected()) {
            NetworkWarningDialog.newInstance("提示", "请检查网络是否连接")
                    .show(getSupportFragmentManager());
            return false;
        } else {
            // get() waits up to three seconds for the ConnServer check, so onCreate does not go on
            // until it returns. Only the exact string "true" counts as reachable; any exception,
            // the timeout too, is treated as unreachable.
            AsyncTask<String, String, String> asyncTask = new ConnServer().execute(Constant.BASE_URL);
            try {
                // A null result would throw on equals and end in the catch below, the same as a
                // timeout.
                if (!asyncTask.get(3, TimeUnit.SECONDS).equals("true")) {
                    NetworkWarningDialog.newInstance("提示", "网络异常，请稍候再试")
                            .show(getSupportFragmentManager());
                    return false;
                }
                return true;
            } catch (Exception e) {
                NetworkWarningDialog.newInstance("提示", "网络异常，请稍候再试")
                        .show(getSupportFragmentManager());
                return false;
            }
        }
    }

}
