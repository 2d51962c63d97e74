/*
 * Compresses one image file on a background thread. compress() fixes the cache subdirectory and
 * the source file, putGear picks the size and byte targets, clearCache empties that subdirectory,
 * and launch does the work. launch calls onStart on the caller's thread, then a new Thread scales
 * the image and writes the JPEG. The result is posted to the main looper, so onSuccess or onError
 * run on the main thread. putGear must be called before launch, because the thread reads gear when
 * it runs.
 */
package net.cydaren.iyd.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.ImageUtils;

/**
 * 图片压缩：Luban.compress(context, file).putGear(3).clearCache().launch(listener)，
 * 在后台线程把图片缩小并压成 JPEG 存进缓存目录，结果回到主线程。
 */
public class Luban {

    /** 小图：长边 1080，约 60KB */
    public static final int FIRST_GEAR = 1;
    /** 常规：长边 1280，约 200KB */
    public static final int THIRD_GEAR = 3;

    private static final String CACHE_DIR = "luban_disk_cache";

    private final File cacheDir;
    private final File file;
    /**
     * Any value other than FIRST_GEAR behaves as THIRD_GEAR in launch.
     */
    private int gear = THIRD_GEAR;

    private Luban(File cacheDir, File file) {
        this.cacheDir = cacheDir;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(new File(context.getCacheDir(), CACHE_DIR), file);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /**
     * 清掉以前压缩出的文件
     */
    public Luban clearCache() {
        FileUtils.clearDir(cacheDir.getPath());
        return this;
    }

    public void launch(final OnCompressListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The output is named by System.currentTimeMillis() plus ".jpg" inside the cache
                // subdirectory.
                final File out = new File(cacheDir, System.currentTimeMillis() + ".jpg");
                boolean ok = false;
                // FIRST_GEAR uses 1080 here and 60 when writing; any other gear uses 1280 and 200,
                // in the units ImageUtils expects.
                Bitmap bitmap = ImageUtils.scaleBitmap(file.getPath(), gear == FIRST_GEAR ? 1080f : 1280f);
                if (bitmap != null) {
                    ok = ImageUtils.compressBitmapToFileSync(bitmap, out, gear == FIRST_GEAR ? 60 : 200);
                }
                // A final copy is needed because the posted Runnable can only capture effectively
                // final locals, and ok is reassigned.
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess(out);
                        } else {
                            // Failure covers both a null bitmap from scaling and a false result
                            // from writing. The exception message carries only the source file.
                            listener.onError(new IOException("compress failed: " + file));
                        }
                    }
                });
            }
        }).start();
    }
}
