/*
 * Loads an image for a path into an ImageView through a GalleryCache that is kept in
 * GalleryRetainCache and shared by every instance. The constructor creates that cache only when
 * none is retained. doInBackground passes its first argument through, and onPostExecute hands it
 * to cache.loadBitmap along with the cacheEnabled flag.
 */
package net.cydaren.iyd.views.handler;

import android.app.Activity;
import android.app.ActivityManager;
import android.widget.ImageView;

import net.cydaren.iyd.utils.GalleryCache;
import net.cydaren.iyd.utils.GalleryRetainCache;

public class VideoLoadAsync extends MediaAsync<String, String, String> {

    private ImageView imageView;
    /**
     * Static and reassigned from the retained holder by every constructor, so all instances share
     * one cache.
     */
    private static GalleryCache cache;
    private boolean cacheEnabled;
    private int size;
    public Activity activity;


    public VideoLoadAsync(final Activity activity,
                          final ImageView imageView, final boolean cacheEnable, final int destSize) {
        this.imageView = imageView;
        this.activity = activity;
        this.size = destSize;
        this.cacheEnabled = cacheEnable;

        final int memClass = ((ActivityManager) activity.getSystemService(
                Activity.ACTIVITY_SERVICE)).getMemoryClass();
        // One eighth of the app memory class, in bytes. For example, memClass 64 gives
        // 1024*1024*64/8 = 8,388,608 bytes.
        final int cacheSize = (1024 * 1024 * memClass / 8);

        final GalleryRetainCache retainCache =
                GalleryRetainCache.getOrCreateRetainableCache();
        cache = retainCache.mRetainedCache;

        // Only the first instance creates the cache, so its cacheSize and destSize stay in force
        // for later instances.
        if (cache == null) {
            cache = new GalleryCache(cacheSize, size, size);
            retainCache.mRetainedCache = cache;
        }
    }

    @Override
    protected String doInBackground(final String... arg0) {
        // Requires at least one argument, and any extra arguments are ignored.
        return arg0[0].toString();
    }

    @Override
    protected void onPostExecute(final String result) {
        cache.loadBitmap(activity, result, imageView, cacheEnabled);
    }
}
