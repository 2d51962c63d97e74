/*
 * Declares an account-setting contract on IViewCommon: phone lookup and rebinding, image captcha,
 * SMS code sending with an int error code on failure, login by code, and a WeChat binding result
 * with status, message, openId and access token.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.AccountSettingBean;
import net.cydaren.iyd.response.model.LoginBean;
import net.cydaren.iyd.response.model.PrintAddrInfoBean;
import net.cydaren.iyd.response.model.ResponseBean;

public interface View_AccountSettingActivity extends IViewCommon {
    //获取用户手机号
    void showGetUserTel(AccountSettingBean bean);
    //用户解绑手机号，绑定新手机号
    void getchangeTel(ResponseBean responseBean);
    //获取图片验证码
    void getPatchca(PrintAddrInfoBean printAddrInfoBean);
    //发送短信验证码
    void getVerificationCode();
    //发送短信验证码失败
    void sendVerificationCodeError(int errorCode);
    //使用手机号登陆
    void showLoginByCode(LoginBean loginBean);
    //微信解绑
    void wxBidingSuccess(int status, String msg, String openId, String accessToken);

}
