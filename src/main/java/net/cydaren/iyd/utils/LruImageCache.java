/*
 * Bitmap memory cache that Volley's image loader reads and fills by URL key. One lazily created
 * instance backs every caller, and least-recently-used entries are evicted once the total bytes
 * pass the limit.
 */
package net.cydaren.iyd.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley 图片加载用的内存缓存（占最大内存的 1/8）。
 */
public class LruImageCache implements ImageLoader.ImageCache {

    private static LruImageCache sInstance;

    private final LruCache<String, Bitmap> cache;

    private LruImageCache() {
        // One eighth of the maximum heap in bytes; a 256 MB heap gives 32 MB.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Weighs each entry in bytes, to match the byte limit; a 1000x1000 ARGB_8888
                // bitmap counts 4,000,000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static synchronized LruImageCache instance() {
        if (sInstance == null) {
            sInstance = new LruImageCache();
        }
        return sInstance;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
