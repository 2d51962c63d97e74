/*
 * Renders every row of a ListView's adapter, not only the visible ones, into one tall white-backed
 * bitmap, and saves a bitmap as a JPEG under the public Pictures folder. Each row is built and
 * measured off-screen, and the heights are summed with one divider height per row before the rows
 * are drawn top to bottom. saveMyBitmap accepts a null result and returns false for it.
 */
package net.cydaren.iyd.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 长图：把 ListView 的全部条目（不只是可见的）画成一张图并存到相册。
 */
public class ScreenUtil {

    /** 长图保存在 Pictures 下的这个文件夹（调用方按同一路径取） */
    private static final String SAVE_DIR = "aiyundong";

    private ScreenUtil() {
    }

    /**
     * 逐个生成并测量条目，上下拼接成一张白底的图
     */
    public static Bitmap getWholeListViewItemsToBitmap(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // With no adapter, no rows or a list that is not laid out yet, the result is null.
        if (adapter == null || adapter.getCount() == 0 || listView.getWidth() <= 0) {
            return null;
        }
        int width = listView.getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View[] items = new View[adapter.getCount()];
        int totalHeight = 0;
        for (int i = 0; i < items.length; i++) {
            // A null convertView makes the adapter inflate a fresh view for each row, so every row
            // stays intact while all of them are held in the array.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, heightSpec);
            // The rows are never attached to a window, so measure and layout must be done by hand
            // before draw.
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            items[i] = item;
            totalHeight += item.getMeasuredHeight() + listView.getDividerHeight();
        }
        // createBitmap rejects a zero height, hence the floor of 1.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, totalHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (View item : items) {
            canvas.save();
            // Each row is drawn at its own offset, and save/restore stop the translation from
            // adding up.
            canvas.translate(0, top);
            item.draw(canvas);
            canvas.restore();
            top += item.getMeasuredHeight() + listView.getDividerHeight();
        }
        return bitmap;
    }

    /**
     * 存为 Pictures/SAVE_DIR/iyd{时间}.jpg；没有图时返回 false，写文件失败时抛出 IOException
     */
    public static boolean saveMyBitmap(Bitmap bitmap, long time) throws IOException {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), SAVE_DIR);
        dir.mkdirs();
        // For example, time 42 writes Pictures/aiyundong/iyd42.jpg. If the folder could not be
        // created, opening the stream throws the IOException.
        FileOutputStream out = new FileOutputStream(new File(dir, "iyd" + time + ".jpg"));
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }
}
