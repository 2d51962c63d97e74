/*
 * Pairs a local file path with its FileTypeUtil type; getMime and suffix just delegate to that
 * type. @NonNull is only an annotation, so a null type is still stored and later makes getMime or
 * suffix throw NullPointerException.
 */
package net.cydaren.iyd.transfer;

import android.support.annotation.NonNull;

import java.io.Serializable;

import net.cydaren.iyd.utils.FileTypeUtil;

public class MediaFile implements Serializable {

    private String mMediaPath;

    private FileTypeUtil mMediaType;

    public MediaFile(@NonNull String mediaPath, @NonNull FileTypeUtil mediaType) {
        this.mMediaPath = mediaPath;
        this.mMediaType = mediaType;
    }

    public String getMime() {
        return mMediaType.mime();
    }

    public String suffix() {
        return mMediaType.suffix();
    }

    public String getMediaPath() {
        return mMediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mMediaPath = mediaPath;
    }

    public FileTypeUtil getMediaType() {
        return mMediaType;
    }

    public void setMediaType(FileTypeUtil mediaType) {
        this.mMediaType = mediaType;
    }
}
