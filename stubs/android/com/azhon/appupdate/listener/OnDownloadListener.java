/*
 * Stand-in for the app-update library's download listener (com.azhon.appupdate), which no
 * registry here serves: DownloadManager reports its download to it on the main thread.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {

    void start();

    /** bytes so far of max (max is -1 when the server gives no length) */
    void downloading(int max, int progress);

    /** the whole file, saved */
    void done(File apk);

    /** nothing here cancels a download; the callers implement it */
    void cancel();

    void error(Exception e);
}
