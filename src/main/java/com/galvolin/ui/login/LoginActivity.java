/*
 * Shows the sign-in screen and saves a location before every login request it sends. A tap on
 * login with both fields filled and the agreement box ticked asks for location permission. If
 * permission is granted, a one-shot AMap fix starts, and its listener stores a LocationBean and
 * the coordinates in Hawk. If it is refused, a fixed default location is stored instead. Either
 * path then calls Login, which posts the credentials through RetrofitUtils and, on success, sets
 * Constant.LOGIN, keeps the returned data under Constant.USER_INFO and moves to MainActivity.
 * initLocation must run in onCreate first, because the permission callback and onDestroy both use
 * mLocationClient.
 */
package com.galvolin.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.hawk.Hawk;
import com.galvolin.MainActivity;
import com.galvolin.R;
import com.galvolin.base.BaseActivity;
import com.galvolin.bean.LocationBean;
import com.galvolin.bean.LoginDataBean;
import com.galvolin.bean.LoginPostBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.tab.activity.WebActivity;
import com.galvolin.widget.LoadingDialog;
import com.galvolin.widget.LoginWarnDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

/**
 * Views are filled by ButterKnife.bind in onCreate, and name and pwd hold the trimmed input of the
 * last login tap, which the location listener reads again after the asynchronous fix.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.ic_logo)
    ImageView icLogo;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.tip_one)
    TextView tipOne;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ck_agree)
    CheckBox ckAgree;
    private String name;
    private String pwd;
    /**
     * Created once in onCreate and handed to Transformer.switchSchedulers on every login request.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Builds the location client before any tap can reach getPermission, since that callback
        // and onDestroy rely on mLocationClient being set.
        initLocation();
        dialog = new LoadingDialog(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The warning shows only when the extra "isReload" equals Transformer.RELOGIN; a
            // missing extra reads as 0 and shows nothing.
            if (bundle.getInt("isReload", 0) == Transformer.RELOGIN) {
                LoginWarnDialog.newInstance("下线通知",
                        "您的账号在另一台手机登录了山西空气，如非本人操作，则密码可能已经泄露，建议通过忘记密码修改账号密码。")
                        .show(getSupportFragmentManager());
            }
        }
        // The agreement text is written onto the checkbox itself as plain text followed by a green
        // clickable span, and tapping the span opens WebActivity with a title and a URL read from
        // the system property galvolin.privacy, with a built-in fallback.
        int mActionColor = ContextCompat.getColor(getContext(), R.color.text_green);
        SpanUtils
                .with(ckAgree)
                .append("请您阅读并同意 ")
                .append("隐私协议")
                .setClickSpan(mActionColor, false, view -> {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("url", System.getProperty("galvolin.privacy", "http://203.0.113.10:8007/#/privacy"));
                    startActivity(intent);
                })
                .create();

    }

    /**
     * Both views reach this method through the debouncing listeners attached in
     * LoginActivity_ViewBinding.
     */
    @OnClick({R.id.tv_forget, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.tv_login:
                // Input is kept in fields, not just passed on, because the location listener calls
                // Login(name, pwd) later, after the fix arrives.
                name = etName.getText().toString().trim();
                pwd = etPwd.getText().toString().trim();
                // The check runs on trimmed text, so input of only spaces, such as "   ", becomes
                // "" and counts as missing.
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(pwd)) {
                    ToastUtils.showLong("请输入账号或密码");
                } else {
                    // An unticked agreement box stops the flow here, so no permission request and
                    // no login is sent.
                    if (ckAgree.isChecked()) {
                        getPermission(name, pwd);
                    } else {
                        ToastUtils.showShort("请阅读并同意隐私协议");
                    }
                }

                break;

        }
    }

    @Override
    protected void setUpContentView() {

    }

    @Override
    protected void setUpData() {

    }

    /**
     * Sends one login request, with the loading dialog passed to switchSchedulers and the
     * subscription tied by AutoDispose to this activity's lifecycle, so it is disposed at the
     * matching lifecycle event.
     */
    private void Login(String account, String password) {
        LoginPostBean postBean = new LoginPostBean(account, password);
        RetrofitUtils.getInstance()
                .getApiService()
                .getLogin(postBean)
                .compose(Transformer.switchSchedulers(dialog))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<LoginDataBean>() {
                    @Override
                    protected void onSuccess(LoginDataBean data) {
                        // This is the flag SplashActivity reads in timeFinish to decide between
                        // MainActivity and this screen on the next launch.
                        SPUtils.getInstance().put(Constant.LOGIN, true);
                        Hawk.put(Constant.USER_INFO, data);
                        startActivityFinish(MainActivity.class);
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    /**
     * The account and password parameters are used only on the refusal path, while the granted
     * path starts the fix and the listener later logs in with the name and pwd fields.
     */
    private void getPermission(final String account, final String password) {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // The fix starts only when every requested permission was granted.
                        if (all) {
                            mLocationClient.startLocation();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Refusal stores the fixed default location, marked as the current
                        // position, and logs in at once without waiting for a fix.
                        LocationBean location = new LocationBean("太原市", "140100");
                        location.setNowPosition(true);
                        Hawk.put(Constant.LOCATION, location);
                        Login(account,password);
                    }
                });
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Error code 0 marks a successful fix, and any other code stores the same default
            // location used when permission is refused.
            int state = amapLocation.getErrorCode();
            if (state == 0) {
                String adCode = amapLocation.getAdCode();
                String name = amapLocation.getCity();
                String town = amapLocation.getDistrict();
                String cityCode = amapLocation.getCityCode();
                // The four listed city codes get a fixed six-digit code, and any other city keeps
                // the first four characters of its adCode followed by 00, so 123456 becomes
                // 123400, which needs an adCode of at least four characters.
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
                // LatLng takes latitude first, so the two values swap order here before being
                // stored under the key latlng.
                double latitude = amapLocation.getLatitude();//获取纬度
                LatLng latLng = new LatLng(latitude, longitude);
                Hawk.put("latlng", latLng);
            } else {
                LocationBean locationBean = new LocationBean("太原市", "140100");
                locationBean.setNowPosition(true);
                Hawk.put(Constant.LOCATION, locationBean);
            }
            LogUtils.e(state);

            // This call sits outside the if block, so name here is the field set at tap time, not
            // the city read above, and the login runs whether the fix succeeded or not.
            Login(name,pwd);
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Only configures the client; the fix itself starts later from hasPermission, and because of
     * setOnceLocation the listener fires once per start.
     */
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

    /**
     * The client is built in onCreate, so it is set by the time onDestroy stops and releases it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

}
