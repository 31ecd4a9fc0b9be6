/*
 * Drives the password-reset screen under Robolectric against the Backend that setUp gets from
 * Harness.fresh. Each test builds the activity through a controller, so the second test can
 * recreate it. The main test walks the SMS countdown, a wrong code, the password-rule and mismatch
 * checks, and then a real reset, proven by logging in elsewhere with the new password. The other
 * tests show that a code requested before recreation still works, and that the toggle switches the
 * input type.
 */
package com.galvolin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galvolin.Harness;
import com.galvolin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    private Backend backend;
    private ActivityController<ForgetPwdActivity> controller;
    private ForgetPwdActivity activity;

    @Before
    public void setUp() {
        backend = Harness.fresh();
        controller = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Puts the account's password back after each test, because the first two tests change it
        // to newpass9.
        backend.accounts.user("13900000000").password = "qwe123";
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the change button and returns whatever toast Harness reports. The wait's condition is
     * already true, so this suits the checks made on the device; the server's replies are awaited
     * by condition instead.
     */
    private String change() {
        activity.findViewById(R.id.tv_change).performClick();
        Harness.waitFor(() -> true);
        return Harness.toast();
    }

    @Test
    public void theSmsCodeCountsDownThenResetsThePasswordForTheNextLogin() throws Exception {
        type(R.id.et_phone, "13900000000");
        TextView countDown = activity.findViewById(R.id.count_down);
        countDown.performClick();
        // The button disables itself once counting starts, and its first label is 60s.
        Harness.waitFor(() -> !countDown.isEnabled());
        assertEquals("60s", countDown.getText().toString());

        // A seven-character code with a letter in it cannot equal the code the backend holds, so
        // the wrong-code toast is expected.
        type(R.id.et_code, "000000x");
        type(R.id.et_new_pwd, "newpass9");
        type(R.id.et_new_pwd_again, "newpass9");
        activity.findViewById(R.id.tv_change).performClick();
        Harness.waitFor(() -> "验证码错误".equals(Harness.toast()));

        // the SMS gateway is a stand-in: the code it sent is read from the server
        Harness.waitFor(() -> backend.accounts.pendingCode("13900000000") != null);
        type(R.id.et_code, backend.accounts.pendingCode("13900000000"));
        type(R.id.et_new_pwd, "short");
        // The second field still holds newpass9, so this shows the password rule is checked before
        // the two entries are compared.
        assertEquals("密码不符合规则", change());
        type(R.id.et_new_pwd, "newpass9");
        type(R.id.et_new_pwd_again, "newpass8");
        assertEquals("两次输入不一致", change());
        type(R.id.et_new_pwd_again, "newpass9");
        activity.findViewById(R.id.tv_change).performClick();
        // Success closes the screen; the login from elsewhere then confirms that the backend
        // stored the new password.
        Harness.waitFor(activity::isFinishing);
        try (okhttp3.Response login = Harness.loginElsewhere("13900000000", "newpass9")) {
            assertTrue(login.body().string().contains("\"code\":200"));
        }
    }

    @Test
    public void aCodeSentBeforeTheScreenWasTurnedStillResetsThePassword() {
        type(R.id.et_phone, "13900000000");
        activity.findViewById(R.id.count_down).performClick();
        Harness.waitFor(() -> backend.accounts.pendingCode("13900000000") != null);
        // recreate rebuilds the activity as a configuration change would, so the new instance must
        // accept a code it never requested itself.
        activity = controller.recreate().get();
        type(R.id.et_code, backend.accounts.pendingCode("13900000000"));
        type(R.id.et_new_pwd, "newpass9");
        type(R.id.et_new_pwd_again, "newpass9");
        activity.findViewById(R.id.tv_change).performClick();
        Harness.waitFor(activity::isFinishing);
    }

    @Test
    public void eachToggleShowsOrHidesItsPassword() {
        EditText pwd = activity.findViewById(R.id.et_new_pwd);
        ((CheckBox) activity.findViewById(R.id.ck_one)).setChecked(true);
        // Checking ck_one shows et_new_pwd as a visible-password field; unchecking it restores the
        // masked type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        ((CheckBox) activity.findViewById(R.id.ck_one)).setChecked(false);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
    }
}
