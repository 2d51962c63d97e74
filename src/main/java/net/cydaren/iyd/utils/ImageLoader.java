/*
 * A process-wide singleton that decodes local images on a fixed thread pool and keeps them in a
 * memory LruCache keyed by path. loadImage tags the view, shows a cached bitmap at once, and
 * otherwise queues a decode sized to the view. The worker caches the result and posts it to the
 * main thread, where the tag check drops results for reused views.
 */
package net.cydaren.iyd.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 本地图片加载（选图界面的缩略图）：在若干后台线程里按 ImageView 大小解码，内存缓存，
 * 结果回主线程显示。任务按 Type 的顺序执行：LIFO 先加载最后提交的（滑动中当前可见的）。
 */
public class ImageLoader {

    /**
     * 任务的执行顺序
     */
    public enum Type {
        LIFO
    }

    /** 未测量时的解码尺寸 */
    private static final int DEFAULT_SIZE = 200;

    private static ImageLoader sInstance;

    private final ThreadPoolExecutor executor;
    private final LruCache<String, Bitmap> cache;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threadCount, Type type) {
        // After all core threads are busy, ThreadPoolExecutor hands tasks to offer. Pushing them
        // to the head makes the next free worker take the newest request.
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
            @Override
            public boolean offer(Runnable runnable) {
                // LIFO：新任务放到队头
                return offerFirst(runnable);
            }
        };
        // Core and maximum sizes are equal, so the pool never grows past threadCount, and the
        // unbounded queue holds all waiting tasks.
        executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
        LogCus.d("ImageLoader", "threads " + threadCount + " " + type);
        // The limit is one eighth of the maximum heap in bytes; a 256 MB heap allows 32 MB of
        // bitmaps.
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * 第一次调用时按给定的线程数与顺序创建
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (sInstance == null) {
            sInstance = new ImageLoader(threadCount, type);
        }
        return sInstance;
    }

    public void loadImage(final String path, final ImageView imageView) {
        // The tag is set before the cache check, so a result still pending for an older path no
        // longer matches this view.
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // The size is read on the caller's thread; an unmeasured view (0 width or height) decodes
        // toward 200px instead.
        final int width = imageView.getWidth() > 0 ? imageView.getWidth() : DEFAULT_SIZE;
        final int height = imageView.getHeight() > 0 ? imageView.getHeight() : DEFAULT_SIZE;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null bitmap, from an unreadable file, is neither cached nor shown, so the view
                // keeps its current image.
                final Bitmap bitmap = ImageUtils.decodeBitmap(path, width, height);
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 复用的 ImageView 可能已换成别的图片
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
