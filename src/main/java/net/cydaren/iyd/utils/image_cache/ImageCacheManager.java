/*
 * A lazily created singleton that, on init, builds a Volley ImageLoader on RESTClient's request
 * queue, backed by an in-memory LruCache keyed by URL. The cache is sized in bytes: sizeOf counts
 * each Bitmap's row bytes times its height, so cacheSize is a byte budget and not an entry count.
 * getImageLoader returns null until init has run, and each later init replaces both the loader and
 * its cache.
 */
package net.cydaren.iyd.utils.image_cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.utils.LogCus;

/**
 * 给 NetworkImageView 用的 Volley ImageLoader，带一个按字节计的内存缓存；应用启动时 init。
 */
public class ImageCacheManager {

    /**
     * 缓存方式
     */
    public enum CacheType {
        MEMORY
    }

    private static ImageCacheManager sInstance;

    private ImageLoader imageLoader;

    private ImageCacheManager() {
    }

    public static synchronized ImageCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCacheManager();
        }
        return sInstance;
    }

    /**
     * @param uniqueName      缓存名（只用于日志）
     * @param cacheSize       内存缓存的上限（字节）
     * @param compressFormat  写磁盘时的格式；内存缓存存的是 Bitmap，不压缩
     * @param quality         同上
     * @param type            缓存方式
     */
    public void init(Context context, String uniqueName, int cacheSize, Bitmap.CompressFormat compressFormat,
                     int quality, CacheType type) {
        LogCus.d("ImageCacheManager", "init " + type + " cache " + uniqueName + " size " + cacheSize);
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // For example, a 100×100 ARGB_8888 bitmap has 400 row bytes, so it counts 40000
                // toward cacheSize.
                return value.getRowBytes() * value.getHeight();
            }
        };
        imageLoader = new ImageLoader(RESTClient.getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * init 之后才有值
     */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
