package com.galvolin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base for activities: the content view is set up first, then the data.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpContentView();
        setUpData();
    }

    /**
     * 设置布局
     */
    protected abstract void setUpContentView();

    /**
     * 初始化数据
     */
    protected abstract void setUpData();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Opens the screen and closes this one. Callers may be on a timer thread, so the work is
     * handed to the main thread.
     */
    public void startActivityFinish(Class<? extends Activity> cls) {
        runOnUiThread(() -> {
            startActivity(cls);
            finish();
        });
    }

    public interface ActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }
}
