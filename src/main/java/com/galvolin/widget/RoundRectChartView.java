/*
 * Draws a horizontal bar chart of CityIndexDataBean rows and shows a toast for the bar under the
 * finger. setData stores the list, clears the old touch regions and asks for a redraw. onDraw then
 * paints one label and one gradient rounded bar per row and records each bar's shape as a Region.
 * onTouchEvent hit-tests those regions by list index, so regionList and data must stay in the same
 * order. The index in regionList is the index into data.
 */
package com.galvolin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvolin.R;
import com.galvolin.bean.weather.CityIndexDataBean;

import java.util.ArrayList;
import java.util.List;

public class RoundRectChartView extends View {
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    /**
     * Fallback size for both axes, used only when the measure spec is UNSPECIFIED.
     */
    private int defaultSize = AdaptScreenUtils.pt2Px(800);
    private List<CityIndexDataBean> data;
    /**
     * One Region per drawn bar, in the same order as data, so that position i in this list is row
     * i of data. It is filled by onDraw, so it is empty until the first draw after setData.
     */
    private List<Region> regionList=new ArrayList<>();

    public RoundRectChartView(Context context) {
        super(context);
        init();
    }

    public RoundRectChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRectChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RoundRectChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public List<CityIndexDataBean> getData() {
        return data;
    }

    public void setData(List<CityIndexDataBean> data) {
        this.data = data;
        // The touch regions belong to the rows of the old list; onDraw adds the new ones.
        regionList.clear();
        invalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(AdaptScreenUtils.pt2Px(24));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width and height are sized independently from the same default, and the result replaces
        // what super.onMeasure set.
        mWidth = getProperSize(defaultSize, widthMeasureSpec);
        mHeight = getProperSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * EXACTLY returns the spec size. AT_MOST returns a quarter of it, so wrap_content in a 1000 px
     * parent gives 250 px. UNSPECIFIED keeps the default.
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
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if(data==null || data.isEmpty()){
            return;
        }
        // The font spacing is the base unit for the layout: bar height, the gap between rows and
        // bar length all scale with it.
        float space = mPaint.getFontSpacing();//矩形的高度
        // Only the first row's name is measured, so every bar starts at the same x, 20 px right of
        // that width, whatever the other names' lengths.
        float width = mPaint.measureText(data.get(0).getName());//获得文字宽度
        Log.e("space", "" + space);
        int y = (int) space;
        // Clip area for Region.setPath, large enough to hold any bar drawn inside the view.
        Region wholeRegion=new Region(-mWidth,-mHeight,mWidth,mHeight);

        for (int i = 0; i < data.size(); i++) {
            CityIndexDataBean dataBean = data.get(i);
            String value = dataBean.getValue();
            float left = 10;//文字的X坐标
            float top = y + 20;//文字基线的Y坐标
            float right;//数值对应的长度
            float bottom = y + space;//矩形右下角的Y坐标
            String name = dataBean.getName();
            canvas.drawText(name,  left,  top,  mPaint);

            // The value must parse as a float, otherwise Float.parseFloat throws and the draw
            // fails.
            float sub = Float.parseFloat(value);
            // Bar length is twice the value in font-spacing units; with a spacing of 30 px and a
            // value of 1.5 the bar is 30 × 1.5 × 2 = 90 px long.
            right = space * sub * 2 ;
            // The gradient ends 10 px further right on each row, at 100 + width + i × 10, so later
            // rows stretch the colour change over a longer span before CLAMP holds the end colour.
            mPaint.setShader(new LinearGradient(20 + width , top-space+5 , 100 + width + i * 10, y + space, Color.parseColor("#6CEAC9"), Color.parseColor("#2196F3"), Shader.TileMode.CLAMP));
            canvas.drawRoundRect(20 + width, top - space + 5, 20 + width + right, y + space, 5, 5, mPaint);//绘制提示值矩形框，后两个参数是矩形角的弧度
            Region region = new Region();

            Path path=new Path();
            // Same rectangle as the drawn bar, turned into a path so the bar's area can be
            // hit-tested later.
            path.addRoundRect(20+width, top - space + 5, 20+width+right, bottom, 5, 5, Path.Direction.CW);
            path.close();
            region.setPath(path,wholeRegion);
            // Relies on Region equality, so redrawing the same data does not add a second copy of
            // a bar and regionList stays aligned with data.
            if(!regionList.contains(region)){
               regionList.add(region);
            }
            LogUtils.e(regionList.size()+"");
            canvas.save();
            Log.e("y", "" + y);
            // Rows advance by two font spacings: one for the bar and one for the gap.
            y = (int) (y + 2 * space);
            // The shader is cleared so the next row's label is drawn in the plain white colour.
            mPaint.setShader(null);
            canvas.restore();
            // Uses the already advanced y as the x coordinate, so the index labels run along a
            // line below the whole chart, 2 × space × row count plus 30 pt from the top.
            canvas.drawText(i + "", y, 2 * space * data.size() + AdaptScreenUtils.pt2Px(30), mPaint);
        }

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Down and move both hit-test, so dragging across bars shows a toast for each bar reached.
        // Returning true keeps the move events coming.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float evX= event.getX();
                float evY= event.getY();

                for (int i=0;i<regionList.size();i++){
                    LogUtils.e(regionList.size()+"");
                    // Event coordinates are truncated to ints because Region only tests integer
                    // points.
                    if(regionList.get(i).contains((int)evX,(int)evY)){
                        // Index i is valid in data only because regionList is built in data order
                        // and cleared whenever data is replaced.
                        CityIndexDataBean dataBean = data.get(i);
                        ToastUtils.getDefaultMaker().setTextSize(14);
                        ToastUtils.getDefaultMaker().setBgResource(R.drawable.item_city_white_bg);
                        int textColor=Color.parseColor("#479A95");
                        ToastUtils.getDefaultMaker().setTextColor(textColor);
                        ToastUtils.showLong(dataBean.getName()+":排名"+dataBean.getRank());
                    }
                }

                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                invalidate();
                return true;
        }

        // Any action other than down, move or up, such as cancel, falls through to the default
        // View handling.
        return super.onTouchEvent(event);
    }
}
