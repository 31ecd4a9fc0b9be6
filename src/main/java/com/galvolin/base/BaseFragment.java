/*
 * Base for fragments that inflate a layout and can hand an activity result to a one-shot callback
 * instead of onActivityResult. Subclasses supply initData, which runs in onCreate before any view
 * exists, and initLayoutRes and initView, which run in onCreateView once mRootView holds the
 * inflated layout. A start with a callback stores that callback with a random request code.
 * onActivityResult hands the matching result to the callback and clears it, and passes other codes
 * to the superclass. Each start made through these methods first passes startActivitySelfCheck,
 * which drops a repeat launch of the same component or action made too soon after the last one.
 */
package com.galvolin.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Random;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView just before initView, so it is still null while initData and onCreate
     * run.
     */
    protected View mRootView;
    /**
     * Non-null only while a callback start waits for its result, and paired with the random code
     * kept in mActivityRequestCode.
     */
    private BaseActivity.ActivityCallback mActivityCallback;
    private int mActivityRequestCode;

    public BaseFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        mRootView = inflater.inflate(initLayoutRes(), container, false);
        initView();
        return mRootView;
    }

    protected abstract void initView();

    /**
     * 获取布局文件
     *
     * @return 布局文件id
     */
    protected abstract int initLayoutRes();

    /**
     * 数据初始化
     */
    protected abstract void initData();

    public void startActivityForResult(Intent intent, BaseActivity.ActivityCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    /**
     * Only one callback may be pending at a time; a second call before its result arrives throws.
     * The request code is random in 0 to 254. A start the duplicate check drops keeps no callback,
     * as no result will come for it.
     */
    public void startActivityForResult(Intent intent, Bundle bundle, BaseActivity.ActivityCallback callback) {
        if (mActivityCallback != null) {
            throw new IllegalArgumentException("Error, The callback is not over yet");
        }
        if (!startActivitySelfCheck(intent)) {
            return;
        }
        this.mActivityCallback = callback;
        // nextInt excludes its bound, so the code falls in 0 to 254, and a result carrying any
        // other code falls through to the superclass.
        mActivityRequestCode = new Random().nextInt(0xff);
        // Calls the superclass directly rather than the override below, which would run
        // startActivitySelfCheck again for the same tag moments later and drop the start.
        super.startActivityForResult(intent, mActivityRequestCode, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed, so a result whose code matches after the callback was cleared
        // still goes to the superclass.
        if (mActivityCallback != null && mActivityRequestCode == requestCode) {
            mActivityCallback.onActivityResult(resultCode, data);
            mActivityCallback = null;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (startActivitySelfCheck(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    public interface ActivityCallback {
        void onActivityResult(int resultCode, Intent data);
    }

    private String mStartActivityTag;
    private long mStartActivityTime;

    /**
     * Keys on the component class name, or on the action when there is no component, so an intent
     * with neither is never throttled.
     */
    protected boolean startActivitySelfCheck(Intent intent) {
        String tag;
        if (intent.getComponent() != null) {
            tag = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            tag = intent.getAction();
        } else {
            return true;
        }
        // Blocks the same target from being started twice within 500 ms
        boolean result = !tag.equals(mStartActivityTag) || mStartActivityTime < SystemClock
                .uptimeMillis() - 500;
        // The stamp moves even when the start is blocked, so repeated taps keep it blocked: starts
        // at 1000, 1300 and 1700 ms for one target give true, false, false, since 1300 is not
        // below 1700 - 500.
        mStartActivityTag = tag;
        mStartActivityTime = SystemClock.uptimeMillis();
        return result;
    }
}
