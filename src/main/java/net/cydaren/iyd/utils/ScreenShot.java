/*
 * Captures the current window by drawing the decor view into a bitmap, crops off the status bar
 * rows, and saves the rest as a JPEG in the cache directory, returning its path or null.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.io.File;

/**
 * 截取当前页面（不含状态栏），存成 JPEG 供分享。
 */
public class ScreenShot {

    private ScreenShot() {
    }

    /**
     * @return 截图文件的路径，失败时为 null
     */
    public static String shoot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // A view that is not laid out yet has zero size, and createBitmap would reject that size.
        if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        // The visible frame's top is taken as the status bar height. Clamping keeps at least one
        // row: a top of 2000 on a 1920-high bitmap crops from row 1919.
        int statusBarHeight = Math.max(0, Math.min(frame.top, bitmap.getHeight() - 1));
        Bitmap content = Bitmap.createBitmap(bitmap, 0, statusBarHeight, bitmap.getWidth(),
                bitmap.getHeight() - statusBarHeight);
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir()
                : activity.getCacheDir(), "screenshot_" + System.currentTimeMillis() + ".jpg");
        return ImageUtils.compressBitmapToFileSync(content, file, Integer.MAX_VALUE) ? file.getPath() : null;
    }
}
