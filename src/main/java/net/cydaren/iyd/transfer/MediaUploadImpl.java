/*
 * Upload that has its transfer load this object's parts before sending, since sending uses only
 * what was loaded.
 */
package net.cydaren.iyd.transfer;

public class MediaUploadImpl extends AMediaUpload {

    public MediaUploadImpl(long activityId, ITransfer transfer, String url) {
        super(transfer, url, activityId);
    }

    @Override
    public <S, E> void upload(IUploadListener<S, E> listener) {

        mTransfer.loadData(MediaUploadImpl.this);
        mTransfer.uploadMedia(listener);
    }
}
