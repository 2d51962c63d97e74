/*
 * Unlike View_PhotoSelectActivity, upload success here delivers an UploadWatermarkBean instead of
 * a string list.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.UploadWatermarkBean;

public interface View_PhotoTagSelectActivity extends IViewCommon {
    void addUploadPhotoSuccess(UploadWatermarkBean data);
}
