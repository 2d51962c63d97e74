/*
 * Describes one media item to upload: its type, fixed at construction, its thumbnail and media
 * file paths, and optionally an activity id, text content and picture EXIF data. The type is
 * turned into the numeric code from MediaType and into a MultipartRequest.FileType. Each path is
 * turned into a File, or into null when StringUtils.isBlank rejects the path.
 */
package net.cydaren.iyd.response.model;

import java.io.File;
import java.io.Serializable;

import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.utils.StringUtils;

public class UGCMedia implements Serializable{

    /**
     * The paths and the type are final, so changing them needs a new UGCMedia. Only the activity
     * id, content and EXIF can change afterward.
     */
    private final String mThumnailPath;
    private final String mMediaPath;
    private final MediaType mMediaType;
    protected long mActivityId;
    private String mContent;
    private PictureExif mPicExif;

    /**
     * False both for IMG and for a null type.
     */
    public boolean isVideo(){
        return mMediaType ==  MediaType.VIDEO;
    }

    public UGCMedia(MediaType mediaType, String thumnailFilePath, String mediaFilePath) {
        this.mMediaType = mediaType;
        this.mThumnailPath = thumnailFilePath;
        this.mMediaPath = mediaFilePath;
    }

    public UGCMedia(MediaType mediaType, String thumnailFilePath, String mediaFilePath, PictureExif picExif) {
        this.mMediaType = mediaType;
        this.mThumnailPath = thumnailFilePath;
        this.mMediaPath = mediaFilePath;
        mPicExif = picExif;
    }

    public MediaType getType() {
        return mMediaType;
    }

    /**
     * Returns 1 for IMG and 2 for VIDEO. A null type throws NullPointerException here.
     */
    public int getTypeValue() {
        return mMediaType.type();
    }


    /**
     * Images map to PNG and videos to MP4, whatever format the files really have. A null type
     * makes the switch throw NullPointerException, so the default branch matters only for a
     * MediaType constant other than these two.
     */
    public MultipartRequest.FileType getFileType(){
        switch (mMediaType) {
            case IMG:
                return MultipartRequest.FileType.PNG;
            case VIDEO:
                return MultipartRequest.FileType.MP4;
            default:
                return MultipartRequest.FileType.PNG;
        }
    }

    /**
     * A blank path gives null. A non-blank path gives a File even if nothing exists there, since
     * no existence check is made.
     */
    public File getMediaFile() {
        String audioUrl = mMediaPath;
        if (StringUtils.isBlank(audioUrl)) {
            return null;
        }
        File file = new File(audioUrl);
        return file;
    }

    public File getThumnailFile() {
        if (StringUtils.isBlank(mThumnailPath)) {
            return null;
        }
        return new File(mThumnailPath);
    }

    public String getThumnailPath() {
        return mThumnailPath;
    }

    public String getMediaPath() {
        return mMediaPath;
    }

    public long getActivityId() {
        return mActivityId;
    }

    public void setActivityId(long activityId) {
        this.mActivityId = activityId;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String content) {
        this.mContent = content;
    }

    public PictureExif getmPicExif() {
        return mPicExif;
    }

    public void setmPicExif(PictureExif picExif) {
        mPicExif = picExif;
    }

    /**
     * Each constant carries the int code returned by type(). Because type() is package-private,
     * callers outside the package read the code through getTypeValue.
     */
    public enum MediaType{
         IMG(1),
         VIDEO(2);
        int mType;
        MediaType(int type){
            mType = type;
        }
        int type() {
            return mType;
        }
    }

    private static final int TYPE_IMG = 1;
    private static final int TYPE_VIDEO = 2;

}
