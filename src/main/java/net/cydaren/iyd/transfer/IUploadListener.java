/*
 * Callbacks for an upload's start, progress, success value and failure.
 */
package net.cydaren.iyd.transfer;

public interface IUploadListener<S, E> {
    void onStart();

    void onLoading(long total, long current, boolean isUploading);

    void onSuccess(S s);

    void onFailure(E e);
}
