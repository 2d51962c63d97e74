/*
 * Caches square video-frame thumbnails in memory by file path, within an LRU limit that counts 4
 * bytes per pixel. loadBitmap shows a cached bitmap at once, or else a placeholder. When called
 * from NativeUploadActivity, it also starts a background task that grabs a frame, scales it,
 * caches it and asks the upload adapter to redraw, so rebound views find it in the cache.
 * loadingPaths holds each path from task start to finish, so one path is not loaded twice at once.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.activitys.NativeUploadActivity;
import net.cydaren.iyd.views.adapters.NativeUploadAdapter;

public class GalleryCache {


    /**
     * Its limit is cachetotalSize, in the same byte units that sizeOf returns.
     */
    private LruCache<String, Bitmap> bitmapCache;
    int thumbnailSize;
    private int gridSpacing;
    /* Paths whose thumbnails are currently loading, so the
    same task is not queued several times. */
    ArrayList<String> loadingPaths;

    public GalleryCache(int cachetotalSize, int thumbnailSize, int gridSpacing) {
        super();
        this.thumbnailSize = thumbnailSize;
        this.gridSpacing = gridSpacing;

        bitmapCache = new LruCache<String, Bitmap>(cachetotalSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmapSize(key, bitmap);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                // Counts 4 bytes per pixel whatever the bitmap config, so a 200x200 thumbnail uses
                // 160000 of the limit.
                return bitmap.getHeight() * bitmap.getWidth() * 4;
            }
        };
        loadingPaths = new ArrayList<>();

    }

    final void cacheBitmap(String path, Bitmap bitmap) {
        // The first bitmap stored for a path is kept; a later one for the same path is dropped.
        if (getBitmap(path) == null) {
            bitmapCache.put(path, bitmap);
        }
    }

    private Bitmap getBitmap(String path) {
        return this.bitmapCache.get(path);
    }

    public void loadBitmap(Activity activity, String path, ImageView imageView, boolean skipLoading) {
        Bitmap bitmap = getBitmap(path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);

        } else {
            // placeholder image resource
            imageView.setImageResource(R.mipmap.default_race_cover);
            if (skipLoading)
                return;
            // onPreExecute runs inside execute() on this thread and adds the path, so a repeat
            // call for the same path right after finds it and starts nothing; other activities
            // only get the placeholder.
            if (!loadingPaths.contains(path))
                if (activity instanceof NativeUploadActivity)
                    new BitmapLoaderTask(this, path, NativeUploadActivity.getAdapter()).execute();
        }
    }

    /**
     * Only the bitmaps are evicted; paths still loading stay in loadingPaths.
     */
    public void clear() {
        bitmapCache.evictAll();
    }

    static class BitmapLoaderTask extends AsyncTask<Void, Void, Bitmap> {
        private String path;

        final GalleryCache owner;
        private NativeUploadAdapter adapter;

        BitmapLoaderTask(GalleryCache cache, String path, NativeUploadAdapter adapter) {
            super();
            owner = cache;
            this.adapter = adapter;
            this.path = path;
        }

        @Override
        protected void onPreExecute() {
            owner.loadingPaths.add(path);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            Bitmap bitmap;
            try {
                bitmap = loadThumbnail();
            } catch (Exception ex) {
                if(ex!=null)
                    ex.printStackTrace();
                return null;
            }
            return bitmap;
        }

        protected Bitmap loadThumbnail(Void... params) {
            Bitmap bitmap;
            try {
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(path,
                        MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                if (frame != null) {
                    // Scaled to a thumbnailSize square without keeping the aspect ratio, then
                    // cached from the background thread.
                    bitmap = Bitmap.createScaledBitmap(frame, owner.thumbnailSize, owner.thumbnailSize, false);
                    owner.cacheBitmap(path, bitmap);
                } else {
                    // With no frame nothing is cached, so a later loadBitmap for this path tries
                    // again.
                    bitmap = null;
                }
            } catch (Exception ex) {
                if (ex != null)
                    ex.printStackTrace();
                return null;
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onThumbnailLoaded(bitmap);
        }

        protected void onThumbnailLoaded(Bitmap bitmap) {
            // Removed even when loading failed, which lets a later call retry the path.
            owner.loadingPaths.remove(path);

            if (bitmap != null) {
                if (adapter != null) {
                    // Redraws every item; each one rebinds through loadBitmap and now gets the
                    // cached bitmap.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
