/*
 * Callbacks for a photographer-settings screen; the interface extends no base, so it declares its
 * own toast and token refresh.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.PGProductBean;
import net.cydaren.iyd.response.model.PhotographerInfo;
import net.cydaren.iyd.response.model.PhotographerSkillList;

/**
 * 功能：摄影师资料设置view
 */

public interface View_ModifyPhotographerInfo {
    void showToast(String msg);
    void showInitPhotographerInfo(PhotographerInfo photographerInfo);
    /**
     * The token-refresh argument is named requestCode here, not sysType as elsewhere in this
     * package.
     */
    void refreshToken(int requestCode);
    void showInitPhotographerSkillList(PhotographerSkillList photographerSkillList);
    void submitPhotographerInfoSuccess();
    /**
     * Receives the list of uploaded photo URLs once an upload succeeds.
     */
    void addUploadPhotoSuccess(ArrayList<String> photoUrl);
    /**
     * Takes the deleted PGProductBean so the view can tell which product was removed.
     */
    void deleteProductSuccess(PGProductBean productBean);
}
