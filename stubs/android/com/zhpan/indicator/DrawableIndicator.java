/*
 * Stand-in for com.zhpan.indicator's DrawableIndicator (the page indicator library, which no
 * registry here serves): a row of one drawable per page of a ViewPager, the current page's drawn
 * with the checked drawable and size, the others with the normal ones.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

public class DrawableIndicator extends View {

    private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };
    private ViewPager pager;
    private int count;
    private int current;
    private int gap;
    private Drawable normal;
    private Drawable checked;
    private int normalWidth;
    private int normalHeight;
    private int checkedWidth;
    private int checkedHeight;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** the space between two drawables, px */
    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        return this;
    }

    /** the sizes of the normal and the checked drawable, px */
    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        return this;
    }

    /** Follows the pager: one drawable per page, the current one checked. */
    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(listener);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(listener);
        notifyDataChanged();
    }

    /** Reads the pager's page count and current page again. */
    public void notifyDataChanged() {
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = pager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count == 0 ? 0 : (count - 1) * (normalWidth + gap) + checkedWidth;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(Math.max(normalHeight, checkedHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int middle = getHeight() / 2;
        for (int i = 0; i < count; i++) {
            boolean on = i == current;
            Drawable drawable = on ? checked : normal;
            int w = on ? checkedWidth : normalWidth;
            int h = on ? checkedHeight : normalHeight;
            if (drawable != null) {
                drawable.setBounds(left, middle - h / 2, left + w, middle - h / 2 + h);
                drawable.draw(canvas);
            }
            left += w + gap;
        }
    }
}
