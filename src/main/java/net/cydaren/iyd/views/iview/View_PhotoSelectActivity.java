/*
 * Standalone photo-selection view: message text, sysType token refresh, uploaded photos as a
 * string list, and an UploadWatermarkBean of storage info.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.UploadWatermarkBean;

public interface View_PhotoSelectActivity {
    void showMsg(String msg);
    public void refreshToken(int sysType);
    public void addUploadPhotoSuccess(ArrayList<String> data);
    public void getOverplusStorageSpace(UploadWatermarkBean data);
}
