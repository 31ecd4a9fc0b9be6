/*
 * Robolectric tests of MainActivity against the in-process backend, run as a logged-in user built
 * up in setUp. They check page switching and the double back exit, the update dialog driven by
 * backend.accounts.version, and closing on LogoutEvent. The backend is shared by every test, so
 * tearDown puts back whatever version a test served.
 */
package com.galvolin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galvolin.event.LogoutEvent;
import com.galvolin.ui.tab.ContrastFragment;
import com.galvolin.ui.tab.HomeFragment;
import com.galvolin.ui.tab.MapFragment;
import com.galvolin.ui.tab.MoreFragment;
import com.galvolin.ui.tab.RankFragment;
import com.galvolin.widget.UpdateDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;
    private String[] version;

    @Before
    public void setUp() {
        backend = Harness.fresh();
        // The version is saved so tearDown can restore it, because the backend outlives each test.
        version = backend.accounts.version;
        // The login comes after fresh, since fresh clears any stored session.
        Harness.login("13800000000", "air2024");
    }

    @After
    public void tearDown() {
        backend.accounts.version = version;
    }

    /**
     * Returns only an UpdateDialog that still has a Dialog, and null otherwise; the waits below
     * use this to tell a shown dialog from a gone one.
     */
    private UpdateDialog updateDialog(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UpdateDialog && ((UpdateDialog) fragment).getDialog() != null) {
                return (UpdateDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void theBottomBarSwitchesTheFivePagesAndBackTwiceExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView bar = activity.findViewById(R.id.bv_home_navigation);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        int[] items = {R.id.menu_weather, R.id.menu_map, R.id.menu_rank, R.id.menu_contrast, R.id.menu_more};
        Class<?>[] pages = {HomeFragment.class, MapFragment.class, RankFragment.class, ContrastFragment.class, MoreFragment.class};
        // Goes from the last item back to the first, so each step moves the pager off its current
        // page and the loop ends on page 0.
        for (int i = items.length - 1; i >= 0; i--) {
            bar.setSelectedItemId(items[i]);
            assertEquals(i, pager.getCurrentItem());
            // getItem is asked for the fragment at each index, and its type must match the page
            // expected there.
            assertTrue(pages[i].isInstance(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        // Running the looper once lets the toast be posted before it is read.
        Harness.waitFor(() -> true);
        assertEquals("再按一次退出程序", Harness.toast());
        // The manager turns System.exit into an exception that carries the status, so the test JVM
        // keeps running and the status can be checked, while checkPermission allows everything
        // else.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
            // Reached only when the second back press did not call exit.
            throw new AssertionError("a second back within 2 s did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so that later tests run without the manager.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void aNewerForcedVersionShowsTheDialogWithoutCancelAndOkDownloadsIt() throws Exception {
        // The third string, "1" here and "0" in the next test, decides whether cancel is hidden.
        backend.accounts.version = new String[]{"10043", "新增截图分享", "1", "update.apk", "2.4.0"};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.waitFor(() -> updateDialog(activity) != null);
        UpdateDialog dialog = updateDialog(activity);
        assertEquals("发现新版本：v2.4.0", ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("新增截图分享", ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.tv_cancel).getVisibility());

        // The file sits in the external cache dir, or the cache dir when there is none, and is
        // deleted first so its existence can only come from this download.
        File apk = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "update.apk");
        apk.delete();
        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        Harness.waitFor(apk::exists);
        // The bytes are fetched straight from the backend to compare with the saved file.
        byte[] served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://" + backend.address() + "/files/update.apk").build()).execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void theSameVersionShowsNothingAndAnOptionalOneCanBePutOff() throws Exception {
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the looper for 1.5 s of wall time so an update check has time to answer before
        // asserting there is no dialog.
        long end = System.currentTimeMillis() + 1500;
        Harness.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(null, updateDialog(same));

        backend.accounts.version = new String[]{"10043", "新增截图分享", "0", "update.apk", "2.4.0"};
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.waitFor(() -> updateDialog(activity) != null);
        View cancel = updateDialog(activity).getDialog().findViewById(R.id.tv_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        // Tapping cancel must close the dialog, which the wait sees as null.
        Harness.waitFor(() -> updateDialog(activity) == null);
    }

    @Test
    public void aLogoutClosesTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This checks isFinishing right after post, without running the looper, so the activity
        // has to finish during the post itself.
        EventBus.getDefault().post(new LogoutEvent());
        assertTrue(activity.isFinishing());
    }
}
