/*
 * Standalone view that receives a UserVerifyInfoBean, progress show and hide, a message text and a
 * sysType token refresh.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.UserVerifyInfoBean;

public interface View_PersonalInformationActivity{
    void  showInfor(UserVerifyInfoBean data);
    void hideProgressbar();
    void showProgressbar();
    void refreshToken(int sysType);
    void showMsg(String msg);

}
