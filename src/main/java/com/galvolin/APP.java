/*
 * Stores the application context in a static field when the process starts, and initialises the
 * Utils helpers and Hawk storage.
 */
package com.galvolin;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;

public class APP extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        Hawk.init(this).build();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
