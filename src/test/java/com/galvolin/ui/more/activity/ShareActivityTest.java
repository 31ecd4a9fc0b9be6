/*
 * Checks that ShareActivity works from the screenshot path it receives as the path extra. A saved
 * PNG is shown and handed to the system share sheet through the app's FileProvider, while a null
 * or empty path gives a toast instead of a share. The start helper builds the activity with that
 * extra.
 */
package com.galvolin.ui.more.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import com.galvolin.Harness;
import com.galvolin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() {
        Harness.fresh();
    }

    @Test
    public void screenshotReachesTheShareSheet() throws Exception {
        // what the screens do before they start it: save a screenshot where ScreenshotUtil saves
        // them (its folder is fixed when it loads, in an earlier test's storage, so not through it)
        File saved = new File(Environment.getExternalStorageDirectory(), "screenShot/view.png");
        // The folder may not exist in fresh test storage, so it is created before a 20 by 20 PNG
        // is written into it.
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String path = saved.getPath();

        ShareActivity share = start(path);
        assertNotNull(((ImageView) share.findViewById(R.id.iv_share_image)).getDrawable());
        share.findViewById(R.id.tv_share).performClick();

        // The share button starts a chooser that wraps an ACTION_SEND for images. The file travels
        // as a content uri under the com.galvolin.fileprovider authority, not as a file path.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.galvolin.fileprovider", uri.getAuthority());
        // the share target asks the provider about the file behind the uri
        File file = new File(path);
        // Querying the uri with no projection must return a row whose display name and size match
        // the saved file, which is what a receiving app reads.
        try (Cursor cursor = share.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(file.getName(), cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void noScreenshotSaysSo() {
        // Both a null and an empty path count as no screenshot.
        for (String path : new String[]{null, ""}) {
            // Toasts are reset before each step, so the wait sees the toast raised by that step
            // and not one left over from before.
            ShadowToast.reset();
            ShareActivity share = start(path);
            Harness.waitFor(() -> "截图不存在".equals(Harness.toast()));
            ShadowToast.reset();
            share.findViewById(R.id.tv_share).performClick();
            Harness.waitFor(() -> "截图不存在".equals(Harness.toast()));
            // Tapping share with no screenshot starts nothing.
            assertNull(shadowOf(share).getNextStartedActivity());
        }
    }

    private static ShareActivity start(String path) {
        Intent intent = new Intent().putExtra("path", path);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }
}
