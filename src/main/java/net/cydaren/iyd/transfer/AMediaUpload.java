/*
 * Describes one upload: a target URL, an activity id, ordered maps of headers, string parameters
 * and file parts, and the ITransfer that will send it. Callers fill the maps through the add
 * methods. A subclass's upload then hands this object to the transfer, which reads the maps.
 */
package net.cydaren.iyd.transfer;

import java.io.Serializable;
import java.util.LinkedHashMap;

public abstract class AMediaUpload implements Serializable {

    protected static final String FILE_KEY_BASE = "media_";
    protected static  int CURRENT_INDEX =0;
    /**
     * The transfer reads this object's fields directly from the same package and performs the
     * send.
     */
    protected ITransfer mTransfer;
    protected String mURL;
    protected long activity_id;
    /**
     * LinkedHashMap keeps insertion order, so parts reach the transfer in the order they were
     * added; adding a key again replaces its value but keeps its first position.
     */
    protected LinkedHashMap<String, String> mHeaderMaps = new LinkedHashMap<>();
    protected LinkedHashMap<String, String> mStringParamMaps = new LinkedHashMap<>();
    protected LinkedHashMap<String, MediaFile> mFileParamMaps = new LinkedHashMap<>();

    public AMediaUpload(ITransfer transfer, String url, long activity_id) {
        this.mTransfer = transfer;
        this.mURL = url;
        this.activity_id = activity_id;
    }

    /** For an upload tied to no activity: activity_id stays 0. */
    public AMediaUpload(ITransfer transfer, String url) {
        this(transfer, url, 0);
    }


    public LinkedHashMap<String, String> getHeaderMaps() {
        return mHeaderMaps;
    }

    /**
     * Replaces the whole map, and the getters return the live map, so later addHeader calls go
     * into the new map; the other two setters work the same way.
     */
    public void setHeaderMaps(LinkedHashMap<String, String> headerMaps) {
        this.mHeaderMaps = headerMaps;
    }

    public LinkedHashMap<String, String> getStringParamMaps() {
        return mStringParamMaps;
    }

    public void setStringParamMaps(LinkedHashMap<String, String> stringParamMaps) {
        this.mStringParamMaps = stringParamMaps;
    }

    public LinkedHashMap<String, MediaFile> getFileParamMaps() {
        return mFileParamMaps;
    }

    public void setFileParamMaps(LinkedHashMap<String, MediaFile> fileParamMaps) {
        this.mFileParamMaps = fileParamMaps;
    }

    public void addHeader(String header, String value) {
        mHeaderMaps.put(header, value);
    }

    public void addStrParams(String key, String value) {
        mStringParamMaps.put(key, value);
    }

    public void addFilePart(String key, MediaFile media) {
        mFileParamMaps.put(key, media);
    }

    public abstract <S, E> void upload(IUploadListener<S, E> listener);
}
