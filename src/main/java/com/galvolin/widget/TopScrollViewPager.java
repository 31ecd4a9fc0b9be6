/*
 * A ViewPager whose swipe paging can be switched off through a boolean flag checked in both touch
 * hooks.
 */
package com.galvolin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可设置为不可滑动的 ViewPager
 */
public class TopScrollViewPager extends ViewPager {

    /**
     * Defaults to false, so paging by swipe is on until setNoScrollAble(true).
     */
    private boolean NoScrollAble;

    public TopScrollViewPager(Context context) {
        super(context);
    }

    public TopScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isNoScrollAble() {
        return NoScrollAble;
    }

    public void setNoScrollAble(boolean noScrollAble) {
        NoScrollAble = noScrollAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the gesture to the child pages instead of letting the pager
        // start a drag.
        if(NoScrollAble){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(NoScrollAble){
            // Returning false also stops this pager from consuming any touch that reaches it, so
            // it cannot be swiped to another page.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
