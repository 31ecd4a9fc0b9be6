/*
 * Exercises the login screen under Robolectric, reading results from toasts, the next started
 * activity, SPUtils flags and Hawk's stored user info. The login helper fills the form and taps
 * the button. The tests cover the local checks that stop a request, a wrong and then a right
 * password, and the privacy link into WebActivity. The last test covers a session ended by a login
 * on another device, which leads back to a login screen showing a warning dialog.
 */
package com.galvolin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.galvolin.Harness;
import com.galvolin.MainActivity;
import com.galvolin.R;
import com.galvolin.bean.CommonBean;
import com.galvolin.bean.LoginDataBean;
import com.galvolin.constant.Constant;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.ui.tab.activity.WebActivity;
import com.galvolin.widget.LoginWarnDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;


@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ShadowApplication app;
    private LoginActivity activity;

    @Before
    public void setUp() {
        Harness.fresh();
        app = shadowOf((Application) RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills both fields and the consent box, taps login and returns the current toast. The wait's
     * condition is already true, so only toasts that are up by then are seen; that covers the
     * local checks, while server replies are awaited by condition.
     */
    private String login(String name, String pwd, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) activity.findViewById(R.id.ck_agree)).setChecked(agree);
        activity.findViewById(R.id.tv_login).performClick();
        Harness.waitFor(() -> true);
        return Harness.toast();
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        // A password made only of spaces counts as empty and is caught even with consent given.
        // The consent check is then reached with a valid password.
        assertEquals("请输入账号或密码", login("13800000000", "  ", true));
        assertEquals("请阅读并同意隐私协议", login("13800000000", "air2024", false));
        // Neither rejection starts any screen.
        assertEquals(null, app.peekNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheRightOneOpensTheMainScreen() {
        app.grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        login("13800000000", "wrong1", true);
        Harness.waitFor(() -> "账号或密码错误".equals(Harness.toast()));
        // A failed login must leave the stored login flag false.
        assertFalse(SPUtils.getInstance().getBoolean(Constant.LOGIN));

        login("13800000000", "air2024", true);
        Harness.waitFor(() -> app.peekNextStartedActivity() != null);
        // The right password starts MainActivity, sets the login flag, and stores user info with
        // id 1 and a non-empty token.
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.getInstance().getBoolean(Constant.LOGIN));
        assertEquals("1", ((LoginDataBean) Hawk.get(Constant.USER_INFO)).getUserId());
        assertTrue(!SPUtils.getInstance().getString(Constant.TOKEN).isEmpty());
    }

    @Test
    public void thePrivacyLinkOpensTheWebPage() {
        // The consent box's label carries a ClickableSpan, and the first one is clicked directly,
        // as a tap on the link text would be.
        CharSequence label = ((TextView) activity.findViewById(R.id.ck_agree)).getText();
        ClickableSpan[] spans = ((android.text.Spanned) label).getSpans(0, label.length(), ClickableSpan.class);
        spans[0].onClick(activity.findViewById(R.id.ck_agree));
        Intent intent = app.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("隐私协议", intent.getStringExtra("title"));

        // The captured intent is replayed into a real WebActivity to check the toolbar title and
        // that the loaded page is the URL in the galvolin.privacy system property.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("隐私协议", ((TextView) web.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(System.getProperty("galvolin.privacy"), shadowOf((android.webkit.WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void aLoginOnAnotherPhoneEndsThisSessionAndTheLoginScreenSaysWhy() throws Exception {
        // Logs in here, then again elsewhere with the same account, so this device's session is no
        // longer the newest one.
        Harness.login("13800000000", "air2024");
        Harness.loginElsewhere("13800000000", "air2024").close();
        // A call is then sent with this device's session. Both callbacks are empty because the
        // test checks only what happens outside them: the started screen and the cleared flag.
        RetrofitUtils.getInstance().getApiService().loginOut()
                .compose(Transformer.switchSchedulers())
                .subscribe(new DataObserver<CommonBean>() {
                    @Override
                    protected void onSuccess(CommonBean data) {
                    }

                    @Override
                    protected void onError(String msg) {
                    }
                });
        Harness.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        // The default of 0 makes a missing isReload extra fail; here it must be 15.
        assertEquals(15, intent.getIntExtra("isReload", 0));
        assertFalse(SPUtils.getInstance().getBoolean(Constant.LOGIN));
        // Starting LoginActivity with that intent must bring up LoginWarnDialog as its first
        // fragment.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Harness.waitFor(() -> !again.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(again.getSupportFragmentManager().getFragments().get(0) instanceof LoginWarnDialog);
    }
}
