/*
 * Lists images from the MediaStore grouped by parent folder, and decodes thumbnails off the main
 * thread. LocalImgFileList runs its query synchronously on the calling thread. imgExcute queues
 * decoding on a pool of three threads shared by all instances, and posts each result to the main
 * looper for the callback.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片：按文件夹列出媒体库里的图片，以及在后台解码缩略图。
 */
public class PictureUtil {

    /** 缩略图边长 */
    private static final int THUMB_SIZE = 200;

    /**
     * Static, so every instance shares the three worker threads and their queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final Context context;
    /**
     * Bound to the main looper, so posted callbacks always run on the UI thread whichever thread
     * created the instance.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PictureUtil(Context context) {
        // Keeps only the application context, so queued work or a long-lived instance holds no
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * 媒体库里的图片，按所在文件夹分组（新的在前）
     */
    public List<FileTraversal> LocalImgFileList() {
        // LinkedHashMap keeps folders in first-seen order; since rows arrive newest first, the
        // folder holding the newest image comes first.
        Map<String, FileTraversal> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                // A missing DATA column gives -1, the loop never runs, and the result is an empty
                // list.
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                while (dataIndex >= 0 && cursor.moveToNext()) {
                    String path = cursor.getString(dataIndex);
                    // Rows without a path are skipped rather than grouped.
                    if (path == null) {
                        continue;
                    }
                    File parent = new File(path).getParentFile();
                    // A path with no parent directory is grouped under the empty name.
                    String folderName = parent == null ? "" : parent.getName();
                    FileTraversal folder = folders.get(folderName);
                    if (folder == null) {
                        folder = new FileTraversal();
                        folder.filename = folderName;
                        folders.put(folderName, folder);
                    }
                    // Within a folder, paths keep query order, newest first.
                    folder.filecontent.add(path);
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(folders.values());
    }

    /**
     * 后台解码 path 的缩略图，解出后在主线程交给 callBack
     */
    public void imgExcute(final ImageView imageView, final ImgCallBack callBack, final String path) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Decoded on a pool thread, asking ImageUtils.decodeBitmap for a THUMB_SIZE by
                // THUMB_SIZE (200 by 200) target.
                final Bitmap bitmap = ImageUtils.decodeBitmap(path, THUMB_SIZE, THUMB_SIZE);
                if (bitmap == null) {
                    // A failed decode skips the callback entirely, so the ImageView keeps whatever
                    // it showed.
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread and hands back the same ImageView with the
                        // bitmap; with three decoders in parallel, callbacks can arrive in any
                        // order.
                        callBack.resultImgCall(imageView, bitmap);
                    }
                });
            }
        });
    }
}
