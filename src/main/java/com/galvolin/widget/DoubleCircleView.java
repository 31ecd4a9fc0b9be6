/*
 * Draws two concentric rings around the view's centre. Each ring has a faint full-circle track
 * with a coloured arc over it, starting at 12 o'clock and running clockwise. Each arc's sweep is
 * taken directly from outPercent or innerPercent as degrees. When currentMonthText is set, the
 * middle shows perMonthText above currentMonthText, with an up or down arrow and contrastPercent
 * below, coloured according to isUp and isZero. Colours come from XML attributes, and every setter
 * except setZero triggers a redraw.
 */
package com.galvolin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.galvolin.R;

public class DoubleCircleView extends View {

    private Paint outPaint; //最外层
    private Paint innerPaint; //最里层

    private int outColor; //外层
    private int innerColor; //内层

    private Paint textPaint;
    protected int mWidth;
    protected int mHeight;
    /**
     * Given in dp and converted to pixels in initView.
     */
    private int circleWidth = 12;  //圆环宽度(dp)
    /**
     * Used as the arc's sweep in degrees, so 90 draws a quarter ring and 360 a full ring.
     */
    private int outPercent; //外层外占比
    private int innerPercent; //内层占比


    private String perMonthText;
    private String currentMonthText;
    private String contrastPercent;

    public boolean isZero() {
        return isZero;
    }

    /**
     * Does not call invalidate, so the change shows only on the next redraw.
     */
    public void setZero(boolean zero) {
        isZero = zero;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
        invalidate();
    }

    private boolean isZero;
    private boolean isUp;



    public String getContrastPercent() {
        return contrastPercent;
    }

    public void setContrastPercent(String contrastPercent) {
        this.contrastPercent = contrastPercent;
        invalidate();
    }

    public String getCurrentMonthText() {
        return currentMonthText;
    }

    public void setCurrentMonthText(String currentMonthText) {
        this.currentMonthText = currentMonthText;
        invalidate();
    }

    public String getPerMonthText() {
        return perMonthText;
    }

    public void setPerMonthText(String perMonthText) {
        this.perMonthText = perMonthText;
        invalidate();
    }


    public int getOutPercent() {
        return outPercent;
    }

    public void setOutPercent(int outPercent) {
        this.outPercent = outPercent;
        invalidate();
    }

    public int getInnerPercent() {
        return innerPercent;
    }

    public void setInnerPercent(int innerPercent) {
        this.innerPercent = innerPercent;
        invalidate();
    }

    private int mPadding;

    public DoubleCircleView(Context context) {
        this(context, null);
    }

    public DoubleCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStyle(context, attrs);
        initView();
    }

    private void setStyle(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled once both colours are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.com_mingpu_airquality_widget_DoubleCircleView);

        outColor = typedArray.getColor(R.styleable.com_mingpu_airquality_widget_DoubleCircleView_outColor, Color.WHITE);
        innerColor = typedArray.getColor(R.styleable.com_mingpu_airquality_widget_DoubleCircleView_innerColor, 0xFFFFFFFF);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = dp2px(250);

        // Takes the largest of the four paddings, with a floor of 10dp.
        mPadding = Math.max(
                Math.max(
                        getPaddingLeft(),
                        getPaddingTop()),
                Math.max(
                        getPaddingRight(),
                        getPaddingBottom()));
        mPadding = Math.max(dp2px(10), mPadding);

        // Both sides default to 250dp unless the spec is EXACTLY.
        setMeasuredDimension(
                measureSize(widthMeasureSpec, defaultSize),
                measureSize(heightMeasureSpec, defaultSize));
    }
    // 获取当前View的宽高
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    private int measureSize(int measureSpec, int defaultSize) {
        int result;
        int size = MeasureSpec.getSize(measureSpec);
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = defaultSize;
        }
        return result;
    }

    /**
     * 初始化画笔
     */
    private void initView() {
        outPaint = new Paint();
        outPaint.setStrokeWidth(dp2px(circleWidth));
        outPaint.setStyle(Paint.Style.STROKE);
        outPaint.setColor(Color.parseColor("#4983A6"));
        // setAlpha comes after setColor because setColor replaces the whole ARGB value, alpha
        // included.
        outPaint.setAlpha(100);
        outPaint.setAntiAlias(true);

        innerPaint = new Paint();
        innerPaint.setStrokeWidth(dp2px(circleWidth));
        innerPaint.setStyle(Paint.Style.STROKE);
        // onDraw calls setColor on this paint before each arc, which overwrites this alpha. The
        // arcs therefore take their alpha from outColor and innerColor.
        innerPaint.setAlpha(100);
        innerPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        // Set in raw pixels, not scaled by sp2px.
        textPaint.setTextSize(28);
        textPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(mWidth / 2, mHeight / 2);// 坐标系移到中心

        // Both radii depend on the width only. With 12dp strokes, centres 20dp apart leave an 8dp
        // gap between the rings.
        int outRadius = mWidth / 2 - dp2px(20);
        int innerRadius = mWidth / 2 - dp2px(40);

        // Both tracks use outPaint, so they share one colour.
        canvas.drawCircle(0, 0, outRadius, outPaint);
        canvas.drawCircle(0, 0, innerRadius, outPaint);

        // 画最外层的数据圆
        innerPaint.setColor(outColor);
        Path outPath = new Path();
        PathMeasure outPathMeasure = new PathMeasure();

        // The arc starts at 270° (12 o'clock). For example, outPercent 90 ends at 3 o'clock.
        outPath.addArc(-outRadius, -outRadius, outRadius, outRadius, 270, outPercent);
        outPathMeasure.setPath(outPath, false);
        canvas.drawPath(outPath, innerPaint);

        // 画最内层的数据圆
        canvas.save();
        innerPaint.setColor(innerColor);
        Path innerPath = new Path();
        PathMeasure innerPathMeasure = new PathMeasure();
        innerPath.addArc(-innerRadius, -innerRadius, innerRadius, innerRadius, 270, innerPercent);
        innerPathMeasure.setPath(innerPath, false);

        canvas.drawPath(innerPath, innerPaint);
        canvas.restore();

        // When currentMonthText is null, no text or arrow is drawn in the middle.
        if (currentMonthText != null) {
            // Measured so the arrow and percentage can start at the left edge of the centred
            // currentMonthText.
            float textWidth = textPaint.measureText(currentMonthText);
            textPaint.setTextAlign(Paint.Align.CENTER);

            // 画中心文字
            float h = textPaint.getFontSpacing();
            textPaint.setColor(Color.WHITE);
            // currentMonthText sits below the centre and perMonthText above it, one font spacing
            // apart.
            canvas.drawText(currentMonthText, 0, h / 2, textPaint);
            canvas.drawText(perMonthText, 0, -h / 2, textPaint);

            // 画箭头
            Bitmap bitmapDown = BitmapFactory.decodeResource(getResources(), R.mipmap.green_down);
            Bitmap bitmapUp = BitmapFactory.decodeResource(getResources(), R.mipmap.red_up);

            // Sizes are taken from bitmapDown only. Both arrows are placed as if they had these
            // dimensions.
            int imageHeight = bitmapDown.getHeight();
            int imageWidth = bitmapDown.getWidth();
            textPaint.setTextAlign(Paint.Align.LEFT);
            int textColorGreen = Color.parseColor("#00FF00");
            int textColorGPink = Color.parseColor("#F05F3D");
            // When isZero is set, no arrow is drawn and the percentage keeps the white set above.
            if (!isZero){
                if(isUp){
                    textPaint.setColor(textColorGPink);
                    // The arrow's top-left corner is placed 10px below the current-month text
                    // line.
                    canvas.drawBitmap(bitmapUp, -textWidth / 2, h + 10, textPaint);
                }else {
                    canvas.drawBitmap(bitmapDown, -textWidth / 2, h + 10, textPaint);
                    textPaint.setColor(textColorGreen);
                }
            }
            // The percentage sits just right of the arrow, in the arrow's colour (white when
            // equal). Its baseline is at imageHeight + h + 10, level with the arrow's bottom edge.
            canvas.drawText(contrastPercent, -textWidth / 2 + imageWidth, imageHeight + (h + 10), textPaint);


        }


    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 12dp at density 2
     * gives 24px.
     */
    protected int dp2px(float dpVal) {
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5F);
    }
}
