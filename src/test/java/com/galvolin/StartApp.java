/*
 * Drives the whole app inside Robolectric and prints what a user would see, without asserting
 * anything. The backend comes up first, then the launcher activity, then the consent dialog, the
 * login form and the main screen, each reached in turn. Every step waits through Harness.waitFor
 * before the next one reads views. Robolectric only records the activities the app starts, so
 * next() builds each one from the recorded intent. The ShadowApplication field is the shared
 * record that the test grants permissions on and that next() takes started intents from.
 */
package com.galvolin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galvolin.ui.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Starts the program: the backend replacement on this machine, then the app from its launcher
 * activity, as a user would go through it (consent, login with the demo account), printing each
 * screen it reaches. Run with `mvn -B test -Dtest=StartApp`; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Shadow of the running application. It holds the permissions the test grants and the queue of
     * intents the app passes to startActivity, which next() drains in order.
     */
    private final ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());

    @Test
    public void start() {
        // Fetching the backend before the splash activity is created means it is already there
        // when the app makes its first requests.
        System.out.println("backend listening on " + Harness.backend().address());
        // The intent matches a launcher start. setup() takes the activity through create, start,
        // resume and visible before get() returns it.
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The consent dialog is added as a fragment after setup. Until one exists, the lookup of
        // fragment 0 below would fail.
        Harness.waitFor(() -> !splash.getSupportFragmentManager().getFragments().isEmpty());
        print(splash);

        // the user agrees, and grants the permissions the app then asks for
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are granted before the click, so whatever the app checks right after consent
        // already finds them. The first fragment is cast to DialogFragment, and its OK view lives
        // in the dialog's own window, not in the activity's views.
        click(((DialogFragment) splash.getSupportFragmentManager().getFragments().get(0)).getDialog()
                .findViewById(R.id.tv_ok));
        // Logging in starts no new screen in this test; the only screen reached here is the one
        // the consent click started.
        Activity login = next();
        print(login);

        ((EditText) login.findViewById(R.id.et_name)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("air2024");
        ((TextView) login.findViewById(R.id.ck_agree)).performClick();
        // The fields and the agreement box are filled first because the login button reads them
        // when clicked.
        click(login.findViewById(R.id.tv_login));
        Activity main = next();
        // The main screen gives no single view to wait for, so the test lets about three seconds
        // of wall-clock time pass before printing it.
        long settle = System.currentTimeMillis() + 3000;
        Harness.waitFor(() -> System.currentTimeMillis() > settle);
        print(main);
    }

    /** the next screen the app starts, brought up as the system would */
    private Activity next() {
        // Intents with no component, such as implicit ones, name no activity class that could be
        // built, so they are dropped from the queue. The wait ends once an explicit intent is at
        // its head.
        Harness.waitFor(() -> {
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        // This call consumes the intent, so the next call to next() sees the one the app starts
        // after it.
        Intent intent = app.getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The recorded intent is passed on, so the new activity sees the same extras the app
            // sent.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // The condition holds at once; the call is made only for Harness.waitFor's own
            // handling around a wait, not to test anything.
            Harness.waitFor(() -> true);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void click(View view) {
        // performClick runs the listener synchronously. The waitFor that follows gives any work
        // the listener posted its pass before the caller reads the screen.
        view.performClick();
        Harness.waitFor(() -> true);
    }

    private static void print(Activity activity) {
        StringBuilder text = new StringBuilder("\n=== showing " + activity.getClass().getName() + "\n");
        // A shown dialog has its own window, so the activity's decor view does not contain it.
        // Each dialog fragment's window is walked separately below.
        texts(activity.getWindow().getDecorView(), text);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Dialog fragments whose dialog has not been created yet, or is gone, are skipped.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    text.append("--- dialog ").append(fragment.getClass().getSimpleName()).append('\n');
                    texts(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), text);
                }
            }
        }
        System.out.println(text);
    }

    /** the text of the visible views, one a line */
    private static void texts(View view, StringBuilder out) {
        // isShown also checks every ancestor, so a hidden container cuts off its whole subtree
        // here.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and typed text are printed.
        // Views with empty text add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // Depth-first in child order, so the printed lines follow the layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
