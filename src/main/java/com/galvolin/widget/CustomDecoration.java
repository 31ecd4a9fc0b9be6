/*
 * Reserves size pixels after each item through getItemOffsets and paints the drawable into that
 * gap in onDraw. The gap is below the item for VERTICAL and to its right otherwise.
 */
package com.galvolin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawn with the drawable between a list's rows (VERTICAL) or columns (HORIZONTAL),
 * thick by the given pixels.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;
    private final int size;

    public CustomDecoration(Context context, int orientation, int drawableId, int size) {
        this.orientation = orientation;
        // The drawable is resolved once, and the same instance is given new bounds for each child
        // before it is drawn.
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.size = size;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The loop stops one child short, so no divider is drawn after the last visible child,
        // although getItemOffsets still reserves space after every item.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == OrientationHelper.VERTICAL) {
                // The divider spans the parent's width inside its padding and starts at the
                // child's bottom; for example, a bottom of 120 with size 2 covers 120 to 122.
                divider.setBounds(parent.getPaddingLeft(), child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size);
            } else {
                divider.setBounds(child.getRight(), parent.getPaddingTop(),
                        child.getRight() + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Any orientation value other than VERTICAL is treated as horizontal, here and in onDraw.
        if (orientation == OrientationHelper.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
