/*
 * Draws a pie or ring from a list of PieDataEntity values. Each setter stores its field and
 * invalidates the view, and onDraw sums the values, sweeps the slices in turn, then adds labels
 * and middle text when asked. progress limits how far round the sweep goes, so startAnimation
 * grows the chart by animating it from 0 to 1. Labels and middle text share one white text paint
 * whose size and alignment are set again before each use.
 */
package com.galvolin.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvolin.bean.PieDataEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A pie of the slices it is given, each sized by its share of their sum and drawn clockwise from
 * 12 o'clock. Hollow, it is a ring. The middle shows the top text, the total (the sum of the
 * values unless set) and the bottom text followed by the increase; each slice's name is written
 * beside it unless setHasLastText(false).
 */
public class PieChart extends View {

    private List<PieDataEntity> dataList;
    private boolean hollow;
    private boolean showMiddleText;
    /**
     * This also widens the margin around the circle in onDraw, from 8dp to 40dp, to leave room for
     * the labels.
     */
    private boolean hasLastText = true;
    private String topText;
    private String totalCount;
    private String bottomText;
    private String increase;
    /** how much of the circle is drawn, 0 to 1; startAnimation runs it up */
    private float progress = 1f;

    /**
     * Shared by the slices and the label lines; drawLabel changes the stroke width and then sets
     * it back.
     */
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
    }

    public void setHollow(boolean hollow) {
        this.hollow = hollow;
        invalidate();
    }

    public void setShowMiddleText(boolean showMiddleText) {
        this.showMiddleText = showMiddleText;
        invalidate();
    }

    public void setHasLastText(boolean hasLastText) {
        this.hasLastText = hasLastText;
        invalidate();
    }

    public void setDataList(List<PieDataEntity> dataList) {
        this.dataList = dataList;
        invalidate();
    }

    public void setTopText(String topText) {
        this.topText = topText;
        invalidate();
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
        invalidate();
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    public void setIncrease(String increase) {
        this.increase = increase;
        invalidate();
    }

    /** draws the slices again from nothing over duration milliseconds */
    public void startAnimation(int duration) {
        // Each call makes a new animator, so calls that overlap all write progress in turn.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 200dp: resolveSize keeps an exact spec, caps the size to an
        // at-most spec and uses 200dp when unspecified.
        int size = dp2px(200);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // For example, 600x400 px at density 2 with labels gives min(300, 200) - 80 = 120 px.
        float radius = Math.min(cx, cy) - dp2px(hasLastText ? 40 : 8);
        // The ring thickness is 30% of the radius, so 36 px in the example above.
        float ring = radius * 0.3f;
        float sum = 0;
        if (dataList != null) {
            for (PieDataEntity entity : dataList) {
                sum += entity.getValue();
            }
        }
        // Nothing is drawn in the circle when the list is null, empty or sums to zero; the middle
        // text can still be shown.
        if (sum > 0) {
            // When hollow, the stroke is centred inside the radius, so 120 and 36 give an arc at
            // 102 that covers 84 to 120.
            float arcRadius = hollow ? radius - ring / 2 : radius;
            rect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
            slicePaint.setStyle(hollow ? Paint.Style.STROKE : Paint.Style.FILL);
            slicePaint.setStrokeWidth(ring);
            textPaint.setTextSize(sp2px(10));
            float start = -90;
            // Angles run clockwise from 3 o'clock, so -90 is 12 o'clock; a progress of 0.5 gives
            // an end of 90, which is 6 o'clock.
            float end = -90 + 360 * progress;
            for (PieDataEntity entity : dataList) {
                // For example, values 1, 1 and 2 sum to 4 and give sweeps of 90, 90 and 180.
                float sweep = entity.getValue() / sum * 360;
                // The last slice reached is clipped; with those values and progress 0.5, the first
                // two are drawn whole and the third gets min(180, 0) = 0 and stops the loop.
                float drawn = Math.min(sweep, end - start);
                if (drawn <= 0) {
                    break;
                }
                slicePaint.setColor(entity.getColor());
                // The centre is used only for a filled pie, so its wedges reach the middle; a ring
                // draws the arcs alone.
                canvas.drawArc(rect, start, drawn, !hollow, slicePaint);
                // Only whole slices get labels, so during the animation each label appears once
                // its slice completes.
                if (hasLastText && drawn == sweep) {
                    drawLabel(canvas, entity, cx, cy, radius, start + sweep / 2);
                }
                // start moves by the full sweep, not the drawn part, so after a clipped slice end
                // - start is negative and the next pass breaks.
                start += sweep;
            }
        }
        if (showMiddleText) {
            drawMiddle(canvas, cx, cy, sum);
        }
    }

    /** the slice's name at the end of a short line out of its middle */
    private void drawLabel(Canvas canvas, PieDataEntity entity, float cx, float cy, float radius, float angle) {
        // The angle is in canvas degrees, with y pointing down, so cos and sin give screen offsets
        // directly.
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        // The line runs from 2dp to 12dp beyond the radius, out from the middle of the slice.
        float x1 = cx + (radius + dp2px(2)) * cos;
        float y1 = cy + (radius + dp2px(2)) * sin;
        float x2 = cx + (radius + dp2px(12)) * cos;
        float y2 = cy + (radius + dp2px(12)) * sin;
        slicePaint.setColor(entity.getColor());
        slicePaint.setStrokeWidth(dp2px(1));
        canvas.drawLine(x1, y1, x2, y2, slicePaint);
        // Puts back the ring stroke width onDraw set, which is 0.3 times the same radius.
        slicePaint.setStrokeWidth(radius * 0.3f);
        // On the right half the text is anchored at its left edge, and on the left half at its
        // right edge, so the text always runs away from the pie.
        textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        canvas.drawText(entity.getName(), x2 + (cos >= 0 ? dp2px(2) : -dp2px(2)),
                y2 + textPaint.getTextSize() / 3, textPaint);
    }

    private void drawMiddle(Canvas canvas, float cx, float cy, float sum) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        // totalCount takes priority over the sum; "#.##" gives 12.5 as "12.5", 12.0 as "12" and
        // 3.456 as "3.46".
        String total = totalCount != null ? totalCount : new DecimalFormat("#.##").format(sum);
        // increase is appended only when bottomText is set; on its own it is never shown.
        String bottom = bottomText == null ? null : bottomText + (increase == null ? "" : increase);
        textPaint.setTextSize(sp2px(12));
        float small = textPaint.getFontSpacing();
        textPaint.setTextSize(sp2px(18));
        float big = textPaint.getFontSpacing();
        // The block is one large line plus a small line for each of top and bottom that is
        // present, and starting at cy - height/2 centres it vertically.
        float height = big + (topText == null ? 0 : small) + (bottom == null ? 0 : small);
        float y = cy - height / 2;
        if (topText != null) {
            textPaint.setTextSize(sp2px(12));
            y += small;
            // Each baseline sits a quarter of its line spacing above the bottom of its slot.
            canvas.drawText(topText, cx, y - small / 4, textPaint);
        }
        textPaint.setTextSize(sp2px(18));
        y += big;
        canvas.drawText(total, cx, y - big / 4, textPaint);
        if (bottom != null) {
            textPaint.setTextSize(sp2px(12));
            y += small;
            canvas.drawText(bottom, cx, y - small / 4, textPaint);
        }
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel; for example, 40dp at density 2.625 gives 105.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private float sp2px(float sp) {
        // The result is not rounded, since text sizes take floats; scaledDensity includes the
        // user's font scale.
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }
}
