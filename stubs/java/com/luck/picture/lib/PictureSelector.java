/* Stand-in for PictureSelector 2.x (not served): opens the system picker and reads its result. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the picker: create(activity).openGallery(type)...forResult(requestCode) lets the user
 * pick with the system's ACTION_GET_CONTENT; the activity's onActivityResult then gets the picked
 * files from obtainMultipleResult(data).
 */
public final class PictureSelector {

    /** Used to turn content: Uris of the result into local paths. */
    private static Context sAppContext;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        this.mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** @param mimeType PictureMimeType.ofImage() ... */
    public PictureSelectionModel openGallery(int mimeType) {
        PictureSelectionConfig config = PictureSelectionConfig.getCleanInstance();
        config.mimeType = mimeType;
        return new PictureSelectionModel(mActivity, config);
    }

    /** The files picked, from the result Intent of forResult (one Uri or a ClipData of several). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(result, clip.getItemAt(i).getUri());
            }
        } else {
            addPath(result, data.getData());
        }
        return result;
    }

    private static void addPath(List<LocalMedia> result, Uri uri) {
        String path = toPath(uri);
        if (path != null) {
            // Each item is built from the path alone, whereas PictureSelector's own result items
            // also carry the media's mime type and any crop or compress paths.
            result.add(new LocalMedia(path));
        }
    }

    private static String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (sAppContext == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = sAppContext.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (cursor.moveToFirst() && column >= 0 && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            } finally {
                cursor.close();
            }
        }
        // No file behind the Uri: copy its bytes into the cache.
        File copy = new File(sAppContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + uri.getLastPathSegment());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The path returned is this new cache copy, not the picked file itself, whereas
            // PictureSelector hands back paths of media already on storage.
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
