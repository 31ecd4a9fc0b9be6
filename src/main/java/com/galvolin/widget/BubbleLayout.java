package com.galvolin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bubble of a map marker: it wraps the marker's text and takes the level colour as its
 * background. The map fragment draws it into the marker's icon, so it measures to its content.
 */
public class BubbleLayout extends FrameLayout {

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
