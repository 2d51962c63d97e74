/*
 * Callbacks added to IView for progress display, a print-info submit success, a token refresh and
 * a PostAddressInfo.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.PostAddressInfo;

/**
 * 免费领取：
 */

public interface View_FreePrintPhotoActivity extends IView{
    void showProgressbar();
    void hideProgressbar();
    void submitPrintInfoSuccess();
    void refreshToken();
    public void showPostAddressInfo(PostAddressInfo data);
}
