/*
 * Stand-in for the app-update library's DownloadManager (com.azhon.appupdate), which no registry
 * here serves: downloads the new version from its URL into the app's external cache directory
 * (the cache directory when there is no external storage) on a worker thread, and reports to the
 * listener on the main thread. It shows no notification and does not install what it saved.
 * Only the members the app calls.
 */
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private OnDownloadListener listener;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** the icon of the library's download notification, which the stand-in does not show */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Saves the file under apkName; it appears there only once it is whole. */
    public void download() {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, apkName);
        String url = apkUrl;
        OnDownloadListener listener = this.listener;
        report(listener, l -> l.start());
        new Thread(() -> {
            File part = new File(dir, apkName + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                int max = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress += n;
                        int sofar = progress;
                        report(listener, l -> l.downloading(max, sofar));
                    }
                } finally {
                    connection.disconnect();
                }
                if (!part.renameTo(apk)) {
                    throw new java.io.IOException("cannot save " + apk);
                }
                report(listener, l -> l.done(apk));
            } catch (Exception e) {
                part.delete();
                report(listener, l -> l.error(e));
            }
        }, "apk-download").start();
    }

    private interface Call {
        void on(OnDownloadListener listener);
    }

    private void report(OnDownloadListener listener, Call call) {
        if (listener != null) {
            main.post(() -> call.on(listener));
        }
    }
}
