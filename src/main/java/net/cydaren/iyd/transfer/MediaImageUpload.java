/*
 * Builds an image upload request on top of AMediaUpload. Each constructor registers the file at
 * the given path as a JPEG under one key and can also add string parameters and headers. upload
 * then hands this request to the transfer object and starts the media upload with the listener.
 */
package net.cydaren.iyd.transfer;

import android.support.annotation.NonNull;

import java.util.Map;

import net.cydaren.iyd.utils.FileTypeUtil;

public class MediaImageUpload extends AMediaUpload {

    /**
     * Because the field is static, CURRENT_INDEX is read and incremented once, when the class
     * initializes, so every instance uses the same key.
     */
    private static final String FILE_IMAGE_KEY = "media_image_" + CURRENT_INDEX++;

    /**
     * image类型
     */
    public MediaImageUpload(long token, ITransfer transfer, String url, @NonNull String path) {
        super(transfer, url, token);
        this.mURL = url;
        MediaFile imgFile = new MediaFile(path, FileTypeUtil.JPEG);
        mFileParamMaps.put(FILE_IMAGE_KEY, imgFile);
    }

    /**
     * image类型
     */
    public MediaImageUpload(long token, ITransfer transfer, String url, @NonNull String path, Map<String, String> params) {
        super(transfer, url, token);
        this.mURL = url;
        MediaFile imgFile = new MediaFile(path, FileTypeUtil.JPEG);
        mFileParamMaps.put(FILE_IMAGE_KEY, imgFile);
        mStringParamMaps.putAll(params);
    }

    /**
     * image类型
     */
    public MediaImageUpload(long token, ITransfer transfer, String url, @NonNull String path, Map<String, String> params, Map<String, String> headers) {
        super(transfer, url, token);
        this.mURL = url;
        MediaFile imgFile = new MediaFile(path, FileTypeUtil.JPEG);
        mFileParamMaps.put(FILE_IMAGE_KEY, imgFile);
        mStringParamMaps.putAll(params);
        mHeaderMaps.putAll(headers);
    }

    @Override
    public void upload(IUploadListener listener) {
        // The request is handed to the transfer first, so its files, parameters and headers are in
        // place before uploadMedia runs.
        mTransfer.loadData(this);
        mTransfer.uploadMedia(listener);
    }


}
