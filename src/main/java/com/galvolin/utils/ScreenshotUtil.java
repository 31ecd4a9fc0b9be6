/*
 * Renders views or the whole window into bitmaps and writes them as image files under a screenShot
 * folder in external storage. Each saving method returns the file path, or an empty string on
 * failure, and creates the folder first if it is missing. getBitmapByView sizes its bitmap from
 * the scroll view's children, so content beyond the visible area is captured. toConformBitmap
 * stacks three bitmaps vertically into one new bitmap without saving it.
 */
package com.galvolin.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galvolin.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotUtil {
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    /**
     * Evaluated once when the class loads, so every getBitmapByView call in a process writes to
     * the same file and overwrites the previous capture.
     */
    public static String pathfile = FILE_SAVEPATH + "/screenShot/"
            + System.currentTimeMillis() + "scroll.png";

    /**
     * Total content height from the latest getBitmapByView call, kept as shared static state and
     * reset to 0 at the start of each call.
     */
    public static int h = 0;

    /**
     * 保存ScrollView截图
     */
    public static String getBitmapByView(Context context, NestedScrollView scrollView) {
        h = 0;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Summing child heights gives the full scrolled content height rather than the visible
            // viewport; a NestedScrollView normally holds one child, so this is usually that
            // child's height.
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with the app background first means areas the views leave transparent come out
        // in that colour rather than as clear pixels.
        canvas.drawColor(context.getColor(R.color.main_bg));
        scrollView.draw(canvas);
        File file = new File(CAMERA_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(pathfile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShort("截取失败");
            // No file was written, so an empty path is returned, as on a write error below.
            return "";
        }
        try {
            if (null != out) {
                // PNG is lossless, so the quality value 60 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 60, out);
                out.flush();
                out.close();
            }
            ToastUtils.showShort("截取成功");
        } catch (IOException e) {
            // Closes the stream after a failed write before reporting; the path is not returned
            // because the file may be partial.
            CloseUtils.closeIOQuietly(out);
            ToastUtils.showShort("截取失败");
            return "";
        }
        return pathfile;
    }

    /**
     * 生成三段式图，并合成为一张新图
     *
     * @param top  头部
     * @param body 身体
     * @param foot 尾部
     */
    public static Bitmap toConformBitmap(Bitmap top, Bitmap body, Bitmap foot) {
        if (top == null) {
            return null;
        }
        int topWidth = top.getWidth();
        int bodyWidth = body.getWidth();
        int footWidth = foot.getWidth();

        int topHeight = top.getHeight();
        int bodyHeight = body.getHeight();
        int footHeight = foot.getHeight();

        // 计算新位图宽高
        int newWidth = bodyWidth;
        // Width follows the body alone. For example, top 1080x200, body 1080x1500 and foot 720x300
        // give 1080x2000, and a top or foot wider than the body is cropped at the right edge.
        int newHeight = topHeight + bodyHeight + footHeight;
        // 生成空位图
        Bitmap newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(top, 0, 0, null);
        // A narrower top leaves an empty strip to its right, filled here with a white bitmap of
        // width newWidth - topWidth placed at x = topWidth.
        if (topWidth < newWidth) {
            System.out.println("绘制头");
            Bitmap extend = Bitmap.createBitmap(newWidth - topWidth, topHeight, Bitmap.Config.ARGB_8888);
            new Canvas(extend).drawColor(Color.WHITE);
            cv.drawBitmap(extend, topWidth, 0, null);
        }
        cv.drawBitmap(body, 0, topHeight, null);
        cv.drawBitmap(foot, 0, topHeight + bodyHeight, null);
        // Same padding for the foot at y = topHeight + bodyHeight; with the example above, that is
        // a 360x300 white strip at (720, 1700).
        if (footWidth < newWidth) {
            System.out.println("绘制");
            Bitmap extend = Bitmap.createBitmap(newWidth - footWidth, footHeight, Bitmap.Config.ARGB_8888);
            new Canvas(extend).drawColor(Color.WHITE);
            cv.drawBitmap(extend, footWidth, topHeight + bodyHeight, null);
        }
        cv.save();
        cv.restore();
        // All three inputs are recycled, so callers must not draw or reuse them after this
        // returns.
        top.recycle();
        body.recycle();
        foot.recycle();
        return newBitmap;
    }
    /**
     * 截图保存目录
     **/
    private static final String CAMERA_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/screenShot";

    /**
     * 全屏截屏
     */
    public static String screenShotAll(Activity activity) {
        // 获取屏幕
        View dView = activity.getWindow().getDecorView().getRootView();
        // Enabling and building the drawing cache lets getDrawingCache return a bitmap of the
        // current window contents.
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        File file = new File(CAMERA_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Fixed name, so each full-screen capture replaces the previous one in the folder.
        String strFileName = CAMERA_DIR + "/all_screen.png";
        try (FileOutputStream fos = new FileOutputStream(strFileName)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();
            return strFileName;
        } catch (Exception e) {
            Log.i("Show", e.toString());
        }
        return "";
    }

    /**
     * 截取View并保存为图片
     */
    public static String screenShotView(View view) {
        // RGB_565 has no alpha channel, which suits JPEG output and uses half the memory of
        // ARGB_8888.
        Bitmap dstbmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);//（使用RGB_565类型解码）
        Canvas canvas = new Canvas(dstbmp);
        view.draw(canvas);
        File file = new File(CAMERA_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The timestamped name keeps each view capture as a separate file, unlike the full-screen
        // capture.
        String strFileName = CAMERA_DIR + "/" + System.currentTimeMillis() + "view.jpg";
        try (FileOutputStream fos = new FileOutputStream(strFileName)) {
            dstbmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            return strFileName;
        } catch (Exception e) {
            Log.i("Show", e.toString());
        }
        return "";
    }

    /**
     * Draws into a caller-supplied bitmap, which must already match the view's size; otherwise it
     * saves the same way as the one-argument overload.
     */
    public static String screenShotView(View view, Bitmap dstbmp) {
        Canvas canvas = new Canvas(dstbmp);
        view.draw(canvas);
        File file = new File(CAMERA_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        String strFileName = CAMERA_DIR + "/" + System.currentTimeMillis() + "view.jpg";
        try (FileOutputStream fos = new FileOutputStream(strFileName)) {
            dstbmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            return strFileName;
        } catch (Exception e) {
            Log.i("Show", e.toString());
        }
        return "";
    }
}
