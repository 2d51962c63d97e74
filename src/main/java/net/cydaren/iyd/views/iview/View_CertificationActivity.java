/*
 * Standalone certification contract: messages, token refresh, an identity result, verify info and
 * a success message; it declares no progress callbacks.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.NameAndIdentityBean;
import net.cydaren.iyd.response.model.UserVerifyInfoBean;

public interface View_CertificationActivity {
    void showMsg(String msg);

    void refreshToken(int status);

    void showIndentity(NameAndIdentityBean.ResultBean result);

    void showInfor(UserVerifyInfoBean result);

    void showSuccess(String msg);


}
