/*
 * Draws a circular score dial around the view's centre and redraws it whenever the score changes.
 * onDraw first calls setBitmap, which parses the score string into a band and picks the start
 * marker, level image and outer-ring gradient for that band. It then draws a translucent 300°
 * inner ring, an outer ring whose sweep grows with the score, a marker at each end of that ring,
 * six tick marks labelled 0 to 500, and the score, "AQI" and level image in the middle. One Matrix
 * is shared between rotating the gradient and placing the marker bitmaps, so each use sets it
 * fresh.
 */
package com.galvolin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.galvolin.R;

public class CircleViewM extends View {

    private Paint innerCircle;
    private Paint outCircle;
    private Paint pointCircle;
    private Paint textPaint;
    /**
     * View size from onSizeChanged. Every drawing method uses min(w,h)/2 as its base radius, so
     * the dial fits the shorter side.
     */
    private int w;
    private int h;
    /**
     * Shared by setBitmap (a 120° rotation on the gradient) and by drawOuter and drawStartPoint (a
     * translation for the bitmaps), each of which resets or sets it before use.
     */
    Matrix mMatrix;
    /**
     * Receives the x,y point from PathMeasure.getPosTan in drawOuter and drawStartPoint.
     */
    private float[] pointFloat;
    private float[] tan;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private Bitmap bitmapLevel;
    private String score;
    /**
     * Built in initPaint for the inner ring and ticks, then replaced on every frame by setBitmap
     * with the current band's gradient for the outer ring.
     */
    private  Shader gradient;
    private int mPadding;

    public String getScore() {
        return score;
    }

    /**
     * invalidate makes onDraw run again, which re-runs setBitmap, so the band, colours and images
     * follow the new score.
     */
    public void setScore(String score) {
        this.score = score;
        invalidate();
    }

    public CircleViewM(Context context) {
        this(context,null);
    }

    public CircleViewM(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleViewM(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w= w;
        this.h = h;
    }

    private void initPaint() {
        mMatrix = new Matrix();
        innerCircle = new Paint();
        innerCircle.setStyle(Paint.Style.STROKE);
        innerCircle.setStrokeWidth(dp2px(40));
        innerCircle.setAntiAlias(true);
        // 0.5 × 255 = 127.5, which truncates to 127. The paint alpha applies on top of the shader
        // colours, so the ring draws at about half opacity.
        innerCircle.setAlpha((int)(0.5f*255));

        int start=getResources().getColor(R.color.white);
        int end=getResources().getColor(R.color.white);

        // A SweepGradient starts at 0° (3 o'clock). Rotating it by 120° puts its start at 120°,
        // where every arc in the dial begins.
        mMatrix.setRotate(120);
        gradient = new SweepGradient(0,0,start, end);
        gradient.setLocalMatrix(mMatrix);
        innerCircle.setShader(gradient);


        outCircle = new Paint();
        outCircle.setStyle(Paint.Style.STROKE);
        outCircle.setAntiAlias(true);
        outCircle.setStrokeWidth(dp2px(25));

        pointCircle = new Paint();
        pointCircle.setStyle(Paint.Style.STROKE);
        pointCircle.setAntiAlias(true);
        pointCircle.setStrokeWidth(dp2px(15));
        pointCircle.setAlpha((int)(0.5f*255));

        pointCircle.setShader(gradient);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(sp2px(14));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        pointFloat=new float[2];
        tan=new float[2];

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Used for any side whose measure spec is not EXACTLY (see measureSize).
        int defaultSize = dp2px(250);
        setMeasuredDimension(measureSize(widthMeasureSpec, defaultSize), measureSize(heightMeasureSpec, defaultSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This must run before the draw calls. They read startPointBitmap, endPointBitmap and
        // bitmapLevel, and drawOuter uses the shader set here.
        setBitmap();
        // From here on, all geometry is relative to the centre, with y growing downward, so angle
        // 90° points straight down.
        canvas.translate(w/2,h/2);
        drawInner(canvas);
        drawOuter(canvas);
        drawStartPoint(canvas);
        drawPoint(canvas);
        drawScore(canvas);
    }

    private void setBitmap(){
        String scoreText = getScore();
        // A null score or the em dash counts as zero, so parseDouble gets a number.
        if (scoreText == null || scoreText.equals("—")) {
            scoreText = "0";
        }
        double num = Double.parseDouble(scoreText);
        // The bands are ≤50, ≤100, ≤150, ≤200, ≤300 and ≤3000. Negative values fall into the first
        // band. For example, 120 fails the first two tests and takes the orange images and
        // colours.
        if (num <= 50){
            startPointBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_aqi_optimal_start);
            bitmapLevel = BitmapFactory.decodeResource(getResources(), R.mipmap.home_air_level_optimal);

            int start=getResources().getColor(R.color.colorGreenStart);
            int end=getResources().getColor(R.color.colorGreenEnd);
            gradient = new SweepGradient(0,0,start, end);
        } else  if (50<num && num <= 100){
            startPointBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_aqi_good_start);
            bitmapLevel = BitmapFactory.decodeResource(getResources(), R.mipmap.home_air_level_good);

            int start=getResources().getColor(R.color.colorYellowStart);
            int end=getResources().getColor(R.color.colorYellowEnd);
            gradient = new SweepGradient(0,0,start, end);
        }else if (100<num && num <= 150){
            startPointBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_aqi_mild_start);
            bitmapLevel = BitmapFactory.decodeResource(getResources(), R.mipmap.home_air_level_mild);

            int start=getResources().getColor(R.color.colorOrangeStart);
            int end=getResources().getColor(R.color.colorOrangeEnd);
            gradient = new SweepGradient(0,0,start, end);
        }else if (150<num && num <= 200 ){
            startPointBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_aqi_moderate_start);
            bitmapLevel = BitmapFactory.decodeResource(getResources(), R.mipmap.home_air_level_moderate);

            int start=getResources().getColor(R.color.colorRedStart);
            int end=getResources().getColor(R.color.colorReadEnd);
            gradient = new SweepGradient(0,0,start, end);
        }else if (200<num && num <= 300){
            startPointBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_aqi_severe_start);
            bitmapLevel = BitmapFactory.decodeResource(getResources(), R.mipmap.home_air_level_severe);

            int start=getResources().getColor(R.color.colorPurpleStart);
            int end=getResources().getColor(R.color.colorPurpleEnd);
            gradient = new SweepGradient(0,0,start, end);
        }else if (300<num && num <= 3000){
            startPointBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_aqi_serious_start);
            bitmapLevel = BitmapFactory.decodeResource(getResources(), R.mipmap.home_air_level_serious);

            int start=getResources().getColor(R.color.colorMaroonStart);
            int end=getResources().getColor(R.color.colorMaroonEnd);
            gradient = new SweepGradient(0,0,start, end);
        }
        // A score above 3000 matches no band, so the bitmaps and gradient from the previous call
        // stay in place. The rotation is applied again because a branch may have just built a new
        // gradient.
        mMatrix.setRotate(120);
        gradient.setLocalMatrix(mMatrix);
        outCircle.setShader(gradient);
        // The end marker is the same image in every band.
        endPointBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.home_aqi_end);


    }

    //画中间
    private void drawInner(Canvas canvas) {
        int padding = dp2px(60);
        float width=Math.min(w,h)/2;
        // The +10 on top and bottom moves the rectangle 10px down. A 300° sweep from 120° ends at
        // 420° (60°), which leaves a 60° gap centred at the bottom.
        RectF re=new RectF(-width+padding,-width+padding+10,width-padding,width-padding+10);
        canvas.drawArc(re,120,300,false,innerCircle);
    }

    //画最外圈
    private void drawOuter(Canvas canvas) {

        int padding = dp2px(52);
        float width=Math.min(w,h)/2;
        RectF rectF=new RectF(-width+padding,-width+padding+10,width-padding,width-padding+10);
        Path path=new Path();
        String scoreText = getScore();
        if (scoreText == null || scoreText.equals("—")) {
            scoreText = "0";
        }
        // The score becomes degrees at 0.6° per unit, so 500 fills the whole 300° dial. For
        // example, 150 gives 90°, ending at 210°. Anything above 500 is clamped to 300°.
        Float sweepAngle = Float.valueOf(scoreText);
        if (sweepAngle>500){
            sweepAngle=300f;
        }else {
            sweepAngle= sweepAngle*0.6f;
        }
        path.addArc(rectF,120,sweepAngle);

        PathMeasure pathMeasure=new PathMeasure();
        pathMeasure.setPath(path,false);
        mMatrix.reset();
        // Asking getPosTan for the point at the full path length gives the coordinates of the
        // arc's end.
        pathMeasure.getPosTan(pathMeasure.getLength(),pointFloat,null);
        // Subtracting half the bitmap's width and height centres the end marker on the tip of the
        // arc.
        mMatrix.postTranslate(pointFloat[0]-endPointBitmap.getWidth()/2,pointFloat[1]-endPointBitmap.getHeight()/2);
        canvas.drawPath(path, outCircle);

        // Only the exact string "0" hides the marker. A null score or the dash also reaches this
        // test as "0".
        if (!scoreText.equals("0")){
            canvas.drawBitmap(endPointBitmap, mMatrix, outCircle );
        }
    }

    //最外圈起始点
    private void drawStartPoint(Canvas canvas) {
        int padding = dp2px(55);
        float width=Math.min(w,h)/2;
        RectF rectF=new RectF(-width+padding+10,-width+padding+10,width-padding-10,width-padding+10);
        Path path=new Path();
        PathMeasure pathMeasure=new PathMeasure();
        // A 1° arc from 120° only serves to locate the start point. Its rectangle is inset 10px
        // more on the left and right than on the top and bottom.
        path.addArc(rectF,120,1);

        pathMeasure.setPath(path,false);
        mMatrix.reset();
        pathMeasure.getPosTan(pathMeasure.getLength(),pointFloat,null);
        // The -10 and +8 shift the start marker left and down from the point it is centred on.
        mMatrix.postTranslate(pointFloat[0]-startPointBitmap.getWidth()/2-10,pointFloat[1]-startPointBitmap.getHeight()/2+8);
        canvas.drawBitmap(startPointBitmap, mMatrix, outCircle );

    }

    //画点
    private void drawPoint(Canvas canvas) {
        int padding = dp2px(25);
        float width=Math.min(w,h)/2;
        RectF rectF=new RectF(-width+padding,-width+padding+10,
                width-padding,width-padding+10);

        // The ticks go from 120° to 420° in 60° steps, labelled 0 to 500 in steps of 100. That is
        // 0.6° per unit, the same scale drawOuter uses.
        float degree=120;
        int num=0;
        for (int x=0;x<6;x++){
            canvas.drawArc(rectF,degree,1.5f,false,pointCircle);
            Path path = new Path();
            path.addArc(rectF,degree-3,15);

            if (num==0){
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
            // Labels sit at radius width - 10, outside the tick ring. For example, at 180° the
            // cosine is -1, so the text is drawn at x = -(width - 10) + 5, y = 20.
            float radius = width - 10;
            double hudu = Math.toRadians(degree);
            double x0 = Math.cos(hudu) * radius;
            double y0 = Math.sin(hudu) * radius;
            canvas.drawText(String.valueOf(num),(float) x0+5,(float) y0+20,textPaint);


            degree+=60;
            num+=100;
        }

    }

    private void drawScore(Canvas canvas) {
        canvas.save();
        // drawScore changes textPaint's size each frame. Its last block leaves it at 14sp, so the tick
        // labels on the next frame keep the size from initPaint.
        textPaint.setTextSize(sp2px(40));
        textPaint.setTextAlign(Paint.Align.CENTER);
        String text = getScore();
        // A null score shows as a smaller dash, while setBitmap treats it as zero.
        if (text == null) {
            textPaint.setTextSize(sp2px(20));
            text = "—";
        }
        // The score's baseline sits 20dp below the centre, the "AQI" label 35dp above, and the
        // level image's top 45dp below.
        canvas.drawText(text, 0, dp2px(20), textPaint);
        canvas.restore();

        canvas.save();
        textPaint.setTextSize(sp2px(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        text = "AQI";
        canvas.drawText(text, 0, -dp2px(35), textPaint);
        canvas.restore();

        canvas.save();
        textPaint.setTextSize(sp2px(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Offsetting by half the bitmap's width centres the level image horizontally.
        canvas.drawBitmap(bitmapLevel,-bitmapLevel.getWidth()/2, dp2px(45), textPaint);
        canvas.restore();
    }

    /**
     * Only EXACTLY uses the parent's size. AT_MOST and UNSPECIFIED both return the default, even
     * when the parent allows less. For example, wrap_content gives 250dp, which is 750px at
     * density 3.
     */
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
     * Adding 0.5 before the int cast rounds a positive result to the nearest pixel. For example,
     * 25dp at density 2.75 is 68.75, which becomes 69.
     */
    protected int dp2px(float dpVal) {
        return (int) (dpVal * getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Uses scaledDensity, so text sizes also follow the user's font-scale setting.
     */
    protected int sp2px(float spVal) {
        return (int) (spVal * getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    /**
     * Returns the height of the text's tight bounding box for this paint, not the font's line
     * spacing.
     */
    protected float getPaintHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }
}
