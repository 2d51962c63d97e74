/*
 * Upload screen callbacks, limited to the progress bar, toasts and showing a button.
 */
package net.cydaren.iyd.views.iview;

/**
 * 上传本地视频页面
 */
public interface View_UploadNativeVideo {
    void showProgressbar();

    void hideProgressbar();

    void showToast(String msg);

    void showButton();
}
