/*
 * One dialog per screen is created lazily and reused by every showProgress call, and onDestroy
 * dismisses it before the base teardown. The MediaObject helpers pass straight through to
 * MediaUtils.
 */
package com.telrovik.ui;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.yixia.camera.model.MediaObject;

import net.cydaren.iyd.utils.MediaUtils;

/**
 * Base screen of the video recorder screens and of the story screens built on them. On top of the
 * app's base screen (lifecycle logging, empty views, token refresh) it adds a blocking progress
 * dialog for long work (transcoding, importing) and restoring or saving the recorder's MediaObject
 * through MediaUtils.
 */
public class BaseActivity extends net.cydaren.iyd.views.baseview.BaseActivity {

    protected ProgressDialog mProgressDialog;

    /**
     * Shows (or reuses) a non-cancelable progress dialog. A blank title shows none.
     */
    public ProgressDialog showProgress(String title, String message) {
        // The dialog is built and configured once; later calls only update its text and show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
        }
        // The title is set only when it is non-empty, so a reused dialog keeps whatever title it
        // had before.
        if (!TextUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);
        // On a finishing activity the dialog is configured and returned but not shown.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 从保存的文件路径恢复录制对象；失败时返回 null
     */
    protected MediaObject restoneMediaObject(String objPath) {
        return MediaUtils.restoneMediaObject(objPath);
    }

    /**
     * 保存录制对象，下次可由 restoneMediaObject 恢复
     */
    protected void saveMediaObject(MediaObject mediaObject) {
        MediaUtils.saveMediaObjectSuccess(mediaObject);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a destroyed
        // activity.
        hideProgress();
        super.onDestroy();
    }
}
