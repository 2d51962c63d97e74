/*
 * IViewCommon callbacks for a verification-code request, its integer error, and a success message
 * with a code.
 */
package net.cydaren.iyd.views.iview;

public interface View_MailboxBindingActivity extends IViewCommon{
    void getVerificationCode();
    void sendVerificationCodeError(int error);
    void showSuccess(int code,String msg);
}
