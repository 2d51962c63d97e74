/*
 * Lazily creates one shared holder; its public GalleryCache field stays null until a caller sets
 * it.
 */
package net.cydaren.iyd.utils;

/**
 * gallery's bitmap cache
 */
public class GalleryRetainCache {
    private static GalleryRetainCache instance;
    public GalleryCache mRetainedCache;

    public static GalleryRetainCache getOrCreateRetainableCache() {
        if (instance == null) {
            instance = new GalleryRetainCache();
        }
        return instance;
    }
}
