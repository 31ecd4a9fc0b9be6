/*
 * A NestedScrollView that reports each change of its vertical scroll offset to one optional
 * listener.
 */
package com.galvolin.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class TopScrollView extends NestedScrollView {

    public TopScrollView(Context context) {
        super(context);
    }

    public TopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * Only one listener is held. Setting a new one replaces the old, and null stops the callbacks.
     */
    private OnScrollListener onScrollListener;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(onScrollListener!=null){
            // Only the new vertical offset t is passed on. Horizontal and previous offsets are
            // dropped.
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener{
        void onScroll(int y);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }
}
