/*
 * Callbacks for registration and password reset; the presenter reads the phone number through
 * getPhoneNum and reports code sending success and failure separately.
 */
package net.cydaren.iyd.views.iview;

/**
 * 手机号注册 / 找回密码页面(V3.1.0)
 */
public interface View_RegistActivity_V310 {
    void showToast(String msg);

    //使用手机号注册(读取输入框内容并提交)
    void registeUsePhoneNum();

    String getPhoneNum();

    //注册成功，进入设置个人信息页面
    void showSettingProfileRegist();

    //验证码已发送，开始倒计时
    void getVerificationCode();

    //验证码发送失败
    void sendVerificationCodeError();

    void hideSoftInputMethodFromWindow();
}
