package com.galvolin.ui.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.ui.tab.MoreFragmentTest;
import com.galvolin.utils.ScreenshotUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() {
        Harness.fresh();
    }

    @Test
    public void screenshotReachesTheShareSheet() throws Exception {
        // what the screens do before they start it: capture the window and save it
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String path = ScreenshotUtil.screenShotView(screen.getWindow().getDecorView().getRootView());

        ShareActivity share = start(path);
        assertNotNull(((ImageView) share.findViewById(R.id.iv_share_image)).getDrawable());
        share.findViewById(R.id.tv_share).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galvolin.fileprovider", uri.getAuthority());
        // the share target asks the provider about the file behind the uri
        File file = new File(path);
        try (Cursor cursor = share.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(file.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void noScreenshotSaysSo() {
        for (String path : new String[]{null, ""}) {
            ShadowToast.reset();
            ShareActivity share = start(path);
            Harness.waitFor(() -> "截图不存在".equals(MoreFragmentTest.toast()));
            ShadowToast.reset();
            share.findViewById(R.id.tv_share).performClick();
            Harness.waitFor(() -> "截图不存在".equals(MoreFragmentTest.toast()));
            assertNull(shadowOf(share).getNextStartedActivity());
        }
    }

    private static ShareActivity start(String path) {
        Intent intent = new Intent().putExtra("path", path);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }
}
