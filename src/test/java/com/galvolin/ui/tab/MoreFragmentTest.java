/*
 * Robolectric tests for the "more" tab's password change, feedback and logout, against a fresh
 * Harness backend. setUp creates the backend, logs in as PHONE with PASSWORD and builds a Host
 * activity, which adds MoreFragment under the tag "more". Each test types into the fragment's
 * views, taps through the looper-idling helper and waits for a toast or event. It then checks the
 * result against the backend or the app's stored settings. Events collects LogoutEvent posts from
 * EventBus, and dialog() finds the confirmation dialog among the fragment's child fragments.
 */
package com.galvolin.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.bean.FeedBackPostBean;
import com.galvolin.bean.LoginPostBean;
import com.galvolin.constant.Constant;
import com.galvolin.event.LogoutEvent;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.interf.ApiService;
import com.galvolin.widget.UnregisterDialog;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * The account that setUp logs in with; changePassword changes its password, and tearDown
     * resets it.
     */
    private static final String PHONE = "13900000000";
    private static final String PASSWORD = "qwe123";

    /** a plain activity holding the tab, as MainActivity's pager does */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment before setup() returns, so the tests can find its views
            // through the host. The tag "more" is what dialog() looks up.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MoreFragment.newInstance("", ""), "more").commitNow();
        }
    }

    /**
     * An EventBus subscriber that records each LogoutEvent, so a test can wait until one has been
     * posted.
     */
    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void onLogout(LogoutEvent event) {
            posted.add(event);
        }
    }

    private Backend backend;
    private Host host;

    @Before
    public void setUp() {
        backend = Harness.fresh();
        Harness.login(PHONE, PASSWORD);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        // Restores the backend's stored password, which changePassword replaces.
        backend.accounts.user(PHONE).password = PASSWORD;
    }

    @Test
    public void changePassword() {
        // The wrong old password is tried first. The new password typed here stays in its box for
        // the second attempt, which retypes only the old one.
        type(R.id.et_old_pwd, "wrong1");
        type(R.id.et_new_pwd, "fresh2024");
        tap(R.id.tv_modify_pwd);
        Harness.waitFor(() -> "原密码错误".equals(Harness.toast()));

        type(R.id.et_old_pwd, PASSWORD);
        tap(R.id.tv_modify_pwd);
        Harness.waitFor(() -> "修改成功".equals(Harness.toast()));
        ApiService api = RetrofitUtils.getInstance().getApiService();
        // Logging in straight through the API shows that the server changed the password: the new
        // one returns code 200, and the old one returns the wrong-credentials message.
        assertEquals(200, api.getLogin(new LoginPostBean(PHONE, "fresh2024")).blockingFirst().getCode());
        assertEquals("账号或密码错误", api.getLogin(new LoginPostBean(PHONE, PASSWORD)).blockingFirst().getMsg());
    }

    @Test
    public void feedbackReachesTheServer() {
        // The count before the submission, so the new record is the one at that index.
        int before = backend.accounts.feedback.size();
        tap(R.id.tv_feedback);
        // An empty submission is rejected with a toast, and nothing is sent.
        Harness.waitFor(() -> "请输入反馈内容".equals(Harness.toast()));

        type(R.id.et_feedback, "太原的站点数据请按小时更新");
        tap(R.id.tv_feedback);
        Harness.waitFor(() -> "提交成功".equals(Harness.toast()));
        assertEquals(before + 1, backend.accounts.feedback.size());
        // The record is an array of fields, compared as a list: "2" followed by the text that was
        // typed.
        assertEquals(Arrays.asList("2", "太原的站点数据请按小时更新"),
                Arrays.asList(backend.accounts.feedback.get(before)));
        // A successful submission clears the feedback box.
        assertEquals("", ((EditText) host.findViewById(R.id.et_feedback)).getText().toString());
    }

    @Test
    public void logout() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The token is kept from before the logout, so it can be replayed against the server
        // afterwards.
        String token = SPUtils.getInstance().getString(Constant.TOKEN);

        tap(R.id.tv_logout);
        // tv_quit closes the dialog without logging out, so the login flag stays true.
        dialogButton(R.id.tv_quit).performClick();
        Harness.waitFor(() -> dialog() == null);
        assertTrue(SPUtils.getInstance().getBoolean(Constant.LOGIN));

        tap(R.id.tv_logout);
        // tv_continue logs out: a LogoutEvent is posted, the login screen is started from the
        // application context, and the stored login flag, token and user info are cleared.
        dialogButton(R.id.tv_continue).performClick();
        Harness.waitFor(() -> !events.posted.isEmpty());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.galvolin.ui.login.LoginActivity", next.getComponent().getClassName());
        assertFalse(SPUtils.getInstance().getBoolean(Constant.LOGIN));
        assertEquals("", SPUtils.getInstance().getString(Constant.TOKEN));
        assertNull(Hawk.get(Constant.USER_INFO));

        ApiService api = RetrofitUtils.getInstance().getApiService();
        assertEquals(401, api.postFeedback(new FeedBackPostBean("还在吗")).blockingFirst().getCode());
        SPUtils.getInstance().put(Constant.TOKEN, token);
        // Restoring the old token locally still gets 401, so the logout also ended the token on
        // the server.
        assertEquals(401, api.postFeedback(new FeedBackPostBean("还在吗")).blockingFirst().getCode());
    }

    private void type(int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        host.findViewById(id).performClick();
        // Idling runs work the click handler posts to the main looper before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private UnregisterDialog dialog() {
        // Searches only the "more" fragment's child fragments and returns null when no
        // UnregisterDialog is among them; logout waits on that null.
        for (Fragment f : host.getSupportFragmentManager().findFragmentByTag("more").getChildFragmentManager().getFragments()) {
            if (f instanceof UnregisterDialog) {
                return (UnregisterDialog) f;
            }
        }
        return null;
    }

    private View dialogButton(int id) {
        // Expects a dialog to be showing, since dialog() returns null otherwise. It looks the
        // button up in the dialog's window.
        return dialog().getDialog().findViewById(id);
    }
}
