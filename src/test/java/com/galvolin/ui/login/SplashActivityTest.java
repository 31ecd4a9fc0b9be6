/*
 * Tests the launch screen's path: a consent dialog on first start, the permission request, a
 * location stored in Hawk, and the move to the login or main screen chosen by the stored login
 * flag. The location comes from the galvolin.location system property, which is cleared after each
 * test so that a later test sees none and gets the fallback. The next helper skips intents that
 * name no component and returns the first real screen, while shown finds a fragment of a given
 * type. Other tests cover leaving before the move and a server that refuses calls or never
 * answers.
 */
package com.galvolin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.galvolin.Harness;
import com.galvolin.MainActivity;
import com.galvolin.R;
import com.galvolin.bean.LocationBean;
import com.galvolin.constant.Constant;
import com.galvolin.widget.AlertDialog;
import com.galvolin.widget.NetworkWarningDialog;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ShadowApplication app;

    @Before
    public void setUp() {
        Harness.fresh();
        app = shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("galvolin.location");
    }

    /** the next screen started, passing over the system's permission request */
    private Intent next() {
        Harness.waitFor(() -> {
            // Queued intents with no component are dropped inside the condition, so the wait can
            // end only on an intent that names a screen.
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        return app.getNextStartedActivity();
    }

    /**
     * Returns the first attached fragment that is an instance of type, or null, so that waits can
     * poll it.
     */
    private Fragment shown(SplashActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aLocatedFixIsKeptAtCityLevelAndTheStoredLoginFlagChoosesTheNextScreen() {
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The district code given is 141002, but the stored location keeps the city name and the
        // code 141000.
        System.setProperty("galvolin.location", "36.08,111.52,临汾市,尧都区,141002,0357");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        LocationBean located = Hawk.get(Constant.LOCATION);
        assertEquals("141000", located.getAdCode());
        assertEquals("临汾市", located.getCity());

        // With the login flag set, a second launch goes to MainActivity instead of LoginActivity.
        SPUtils.getInstance().put(Constant.LOGIN, true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aFailedFixFallsBackToTaiyuan() {
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // No location property is set, so locating fails and the fallback code 140100 is stored.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next();
        assertEquals("140100", ((LocationBean) Hawk.get(Constant.LOCATION)).getAdCode());
    }

    @Test
    public void theFirstStartAsksConsentThenThePermissionsAndADenialStillMovesOn() {
        // With no is_agree stored, the consent AlertDialog appears first.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Harness.waitFor(() -> shown(activity, AlertDialog.class) != null);
        DialogFragment consent = (DialogFragment) shown(activity, AlertDialog.class);
        // Accepting stores is_agree as true, and the launch moves on to the XXPermissions request
        // fragment.
        consent.getDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("is_agree"));

        Harness.waitFor(() -> shown(activity, XXPermissions.RequestFragment.class) != null);
        Fragment request = shown(activity, XXPermissions.RequestFragment.class);
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        // All four permissions are reported denied through the fragment's callback, as the system
        // dialog would report them; the launch must still reach LoginActivity.
        request.onRequestPermissionsResult(1, asked, denied);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void leavingWithinTheSecondOpensNoNextScreen() throws Exception {
        // Consent is stored beforehand so no dialog holds the launch; the activity is then taken
        // straight through to destroy.
        SPUtils.getInstance().put("is_agree", true);
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // More than a second of real time passes before the main looper runs what is due, so a
        // move not cancelled on destroy would show up as a started activity.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, app.peekNextStartedActivity());
    }

    @Test
    public void anUnreachableOrSilentServerShowsTheWarning() throws Exception {
        // The backend's address has the form host:port, and only the port is kept so a listener
        // can be opened on it later.
        int port = Integer.parseInt(Harness.backend().address().split(":")[1]);
        // serverDown runs the block while the backend cannot be reached, and the first launch must
        // show NetworkWarningDialog with the network-error text.
        Harness.serverDown(() -> {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Harness.waitFor(() -> shown(activity, NetworkWarningDialog.class) != null);
            DialogFragment warning = (DialogFragment) shown(activity, NetworkWarningDialog.class);
            assertEquals("网络异常，请稍候再试",
                    ((TextView) warning.getDialog().findViewById(R.id.tv_content)).getText().toString());

            // a server that takes the call but never answers holds the launch for less than five seconds
            try (java.net.ServerSocket silent = new java.net.ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress())) {
                long start = System.currentTimeMillis();
                SplashActivity waiting = Robolectric.buildActivity(SplashActivity.class).setup().get();
                // setup must return within five seconds, so waiting on the silent server cannot
                // hold the main thread longer than that.
                assertTrue(System.currentTimeMillis() - start < 5000);
                Harness.waitFor(() -> shown(waiting, NetworkWarningDialog.class) != null);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // Neither failure leads to a next screen.
        assertEquals(null, app.peekNextStartedActivity());
    }
}
