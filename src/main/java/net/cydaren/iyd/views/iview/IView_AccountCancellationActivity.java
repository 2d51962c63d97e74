/*
 * Callbacks the account cancellation screen implements to receive cancellation data, the
 * cancel-button response, verification-code results and toast messages.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UserCancelBean;

public interface IView_AccountCancellationActivity {
    void setUserCancel(UserCancelBean bean);

    void getUserCancel(UserCancelBean bean);

    void getUserCancelBtn(ResponseBean bean);

    void getVerificationCode();

    void sendVerificationCodeError(int code);

    void showToast(String content);
}
