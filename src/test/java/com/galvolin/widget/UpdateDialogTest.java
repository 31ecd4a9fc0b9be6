package com.galvolin.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.galvolin.Harness;
import com.galvolin.R;
import com.galvolin.bean.UpdateBean;
import com.galvolin.network.http.RetrofitUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The update check after MainActivity.checkUpdate has found a newer version: its dialog, and OK
 * downloading the file the server names, the way checkUpdate wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private Backend backend;
    private String[] version;
    private FragmentActivity host;
    private final List<String> events = new ArrayList<>();
    private File apk;

    @Before
    public void setUp() {
        backend = Harness.fresh();
        version = backend.accounts.version;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.accounts.version = version;
    }

    @Test
    public void forcedVersionDownloadsOnOk() throws Exception {
        UpdateBean data = serverHas("10043", "新增截图分享", "1", "2.4.0");
        assertTrue(Integer.parseInt(data.getVersion()) > AppUtils.getAppVersionCode());
        UpdateDialog dialog = show(data);
        assertEquals("发现新版本：v2.4.0", text(dialog, R.id.tv_title));
        assertEquals("新增截图分享", text(dialog, R.id.tv_content));
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.tv_cancel).getVisibility());

        dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        Harness.waitFor(() -> apk != null);
        assertFalse(dialog.isAdded());
        assertEquals("update.apk", apk.getName());
        byte[] served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(data.getUrl()).build())
                .execute().body().bytes();
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void optionalVersionCanBePutOff() {
        UpdateDialog dialog = show(serverHas("10043", "新增截图分享", "0", "2.4.0"));
        View cancel = dialog.getDialog().findViewById(R.id.tv_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertTrue(events.isEmpty());
    }

    /** the server's version record, as the app reads it */
    private UpdateBean serverHas(String code, String name, String necessary, String remarks) {
        backend.accounts.version = new String[]{code, name, necessary, "update.apk", remarks};
        return RetrofitUtils.getInstance().getApiService().checkVersion().blockingFirst().getData();
    }

    /** what MainActivity.checkUpdate does with a newer version */
    private UpdateDialog show(UpdateBean data) {
        UpdateDialog dialog = UpdateDialog.newInstance(data.getRemarks(), data.getName(), data.getNecessary().equals("1"));
        dialog.show(host.getSupportFragmentManager());
        dialog.setOnItemSelectListener(() -> DownloadManager.getInstance(host)
                .setApkName("update.apk")
                .setApkUrl(data.getUrl())
                .setSmallIcon(R.mipmap.ic_app)
                .setOnDownloadListener(new Listener())
                .download());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String text(UpdateDialog dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    private class Listener implements OnDownloadListener {
        @Override
        public void start() {
            events.add("start");
        }

        @Override
        public void downloading(int max, int progress) {
            events.add("downloading " + progress + "/" + max);
        }

        @Override
        public void done(File file) {
            events.add("done");
            apk = file;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void error(Exception e) {
            throw new AssertionError(e);
        }
    }
}
