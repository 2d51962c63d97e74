/* Stand-in for PictureSelector 2.x (not served): the option chain of openGallery. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The options of one selection, ended by forResult. The system picker does the picking, so the
 * media kind, the count and the selection mode take effect; the options of the library's own
 * screen (theme, grid, preview, camera entry, crop, compress, sound, preselection) do not.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private final PictureSelectionConfig mConfig;

    PictureSelectionModel(Activity activity, PictureSelectionConfig config) {
        this.mActivity = activity;
        this.mConfig = config;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mConfig.maxSelectNum = maxSelectNum;
        return this;
    }

    /** @param selectionMode PictureConfig.MULTIPLE, or 1 for a single item */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mConfig.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    /** Opens the system picker; the result comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any media kind other than images asks for every file type, so a video or audio request
        // also offers other files. PictureSelector shows only the requested kind.
        intent.setType(mConfig.mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Here maxSelectNum only decides whether several items may be picked, and the system
        // picker is given no upper limit. PictureSelector stops the user at maxSelectNum.
        boolean multiple = mConfig.selectionMode == PictureConfig.MULTIPLE && mConfig.maxSelectNum > 1;
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
