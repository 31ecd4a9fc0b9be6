/*
 * Draws one rounded square in a settable fill colour with a centred caption beneath it. The colour
 * and caption come from styled XML attributes or from the setters. setColor and setContent change
 * state and then invalidate so onDraw repaints with the new values. The paints are built in
 * initView, which runs in every constructor after the attributes are read.
 */
package com.galvolin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.galvolin.R;

public class RoundRectView extends View {
    private Paint mPaint;
    private Paint textPaint;
    private String content;
    private int width;
    private int height;
    /**
     * Used for either axis only when the measure spec is UNSPECIFIED.
     */
    private int defaultSize = AdaptScreenUtils.pt2Px(120);
    private int defaultMargin = AdaptScreenUtils.pt2Px(20);
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // The paint is updated here as well as the field, because onDraw reads only the paint.
        mPaint.setColor(color);
        invalidate();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        invalidate();
    }

    public RoundRectView(Context context) {
        // Delegates with null attrs, so the styled defaults in setStyle still apply.
        this(context, null);
    }

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read before initView, so mPaint picks up the styled colour. Every
        // constructor creates the paints that setColor and onDraw use.
        setStyle(getContext(), attrs);
        initView();
    }

    public RoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStyle(getContext(), attrs);
        initView();
    }

    private void setStyle(Context context, AttributeSet attrs) {
        // Index 0 is the fill colour, which defaults to opaque white. Index 1 is the caption,
        // which is null when the attribute is not set.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.com_mingpu_airquality_widget_RoundRectView);
        color = array.getColor(0, 0xFFFFFFFF);
        content = array.getString(1);
        array.recycle();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);//设置画笔的样式。
        mPaint.setColor(color);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);//设置画笔的样式。
        // Raw pixels, not converted through pt2Px like the other sizes, so the caption's physical
        // size depends on screen density.
        textPaint.setTextSize(24);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_green));
        // With CENTER alignment, the x passed to drawText is the middle of the caption, not its
        // left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getProperSize(defaultSize, widthMeasureSpec);
        height = getProperSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Same sizing rule as the chart view: EXACTLY uses the spec size, AT_MOST gives a quarter of
     * it, and UNSPECIFIED uses the default.
     */
    private int getProperSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY ://固定尺寸
                result = specSize;
                break;
            case MeasureSpec.AT_MOST :
                result = specSize / 4;
                break;
            case MeasureSpec.UNSPECIFIED :
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 54 pt square starts one margin left of the horizontal centre and one margin down
        // from the top. With a 20 pt margin it spans centre − 20 to centre + 34.
        canvas.drawRoundRect(
                //确定绘制框
                new RectF(width / 2 - defaultMargin, defaultMargin, width / 2 - defaultMargin + AdaptScreenUtils.pt2Px(54), defaultMargin + AdaptScreenUtils.pt2Px(54)),
                10, 10, mPaint);

        // The caption is centred half a margin right of the view's centre, and its baseline sits
        // 1.5 margins below the square's bottom.
        canvas.drawText(content,
                width / 2 + defaultMargin / 2, (float) (defaultMargin + AdaptScreenUtils.pt2Px(54) + defaultMargin * 1.5), textPaint);
    }


    protected int dp2px(float dp) {
        // Adds 0.5 before truncation to round to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    protected int sp2px(float sp) {
        // Uses scaledDensity, so the result also follows the user's font-size setting.
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

}
