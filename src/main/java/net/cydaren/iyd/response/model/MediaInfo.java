/*
 * Describes one picture or video item, found by a remote url or a local path, together with edit,
 * thumbnail, timestamp, extra Bundle, target id and upload-failure data. It passes between Android
 * components as a Parcelable. A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. CREATOR calls that constructor to
 * rebuild each object.
 */
package net.cydaren.iyd.response.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaInfo implements Parcelable {
    public static final String PIC_ID = "pic_id";
    public static final String PIC_QUALITY = "pic_quality";//app端配图质量
    public static final String PIC_EXIF_INFO = "MediaInfo.pic_exif_info";

    /**
     * Android looks up this static CREATOR to rebuild objects and arrays from a Parcel; it hands
     * each Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
    public int postion;
    public String url;
    public String localPath;
    public MediaType mediaType;
    private boolean canEdit;
    private String thumnailPath;
    private long timestamp;
    private Bundle otherParams;
    private long targetId;
    /**
     * Only uploadFailed() changes this counter, and this class never resets it. It is written to
     * the Parcel, so the count survives being passed between components.
     */
    private long uploadFailedCount = 0;    //上传失败的次数

    public long getUploadFailedCount() {
        return uploadFailedCount;
    }

    public void uploadFailed() {

        uploadFailedCount += 1;


    }


    /**
     * Only the ordinal of these constants is parceled, so reordering or inserting constants
     * changes which type an already written Parcel decodes to.
     */
    public enum MediaType {
        IMAGE, VIDEO, NOTHING
    }

    public MediaInfo() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any field added or moved
     * there must be mirrored here.
     */
    protected MediaInfo(Parcel in) {
        this.url = in.readString();
        this.localPath = in.readString();
        this.postion = in.readInt();
        int tmpMediaType = in.readInt();
        // -1 decodes back to null, and any other value is an ordinal: for example 1 gives VIDEO.
        this.mediaType = tmpMediaType == -1 ? null : MediaType.values()[tmpMediaType];
        this.canEdit = in.readByte() != 0;
        this.thumnailPath = in.readString();
        this.timestamp = in.readLong();
        this.otherParams = in.readBundle();
        this.targetId = in.readLong();
        this.uploadFailedCount = in.readLong();
    }

    /**
     * The url, position and other fields keep their defaults here, as do all fields except url,
     * type and position in the next constructor.
     */
    public MediaInfo(String localPath, MediaType mediaType) {
        this.localPath = localPath;
        this.mediaType = mediaType;
    }

    public MediaInfo(String url, MediaType mediaType, int postion) {
        this.url = url;
        this.mediaType = mediaType;
        this.postion = postion;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Bundle getOtherParams() {
        return otherParams;
    }

    /**
     * 其他的附带参数
     */
    public void setOtherParams(Bundle otherParams) {
        this.otherParams = otherParams;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getThumnailPath() {
        return thumnailPath;
    }

    public void setThumnailPath(String thumnailPath) {
        this.thumnailPath = thumnailPath;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Returns false when mediaType is null as well as for IMAGE or NOTHING.
     */
    public boolean isVideo() {
        return mediaType == MediaType.VIDEO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.localPath);
        dest.writeInt(this.postion);
        // null is written as -1, otherwise as the ordinal: IMAGE 0, VIDEO 1, NOTHING 2.
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        // The boolean travels as one byte, 1 or 0, and is read back as any non-zero byte meaning
        // true.
        dest.writeByte(this.canEdit ? (byte) 1 : (byte) 0);
        dest.writeString(this.thumnailPath);
        dest.writeLong(this.timestamp);
        dest.writeBundle(this.otherParams);
        dest.writeLong(this.targetId);
        dest.writeLong(uploadFailedCount);
    }
}
