/*
 * Builds an upload of one MP4 video, optionally with one JPEG image, each put into the inherited
 * file map under a key made of its kind and an incrementing counter. upload passes this object to
 * the transfer and then starts the upload with the listener.
 */
package net.cydaren.iyd.transfer;

import net.cydaren.iyd.utils.FileTypeUtil;

public class MediaVideoUpload extends AMediaUpload {

    public MediaVideoUpload(ITransfer transfer, String url, String paramsVideo) {
        super(transfer, url);
        MediaFile fileV = new MediaFile(paramsVideo, FileTypeUtil.MP4);
        String keys = "media_video" + "_" + CURRENT_INDEX++;
        mFileParamMaps.put(keys, fileV);
    }

    public MediaVideoUpload(ITransfer transfer, String url, String paramsVideo, String paramsImage) {
        super(transfer, url);
        this.mURL = url;
        MediaFile fileI = new MediaFile(paramsImage, FileTypeUtil.JPEG);
        // The image is added first, so it takes the lower index, e.g. media_image_4 then
        // media_video_5.
        String keysI = "media_image" + "_" + CURRENT_INDEX++;
        mFileParamMaps.put(keysI, fileI);
        MediaFile fileV = new MediaFile(paramsVideo, FileTypeUtil.MP4);
        String keysV = "media_video" + "_" + CURRENT_INDEX++;
        mFileParamMaps.put(keysV, fileV);
    }

    @Override
    public void upload(IUploadListener listener) {
        mTransfer.loadData(this);
        mTransfer.uploadMedia(listener);
    }

}
