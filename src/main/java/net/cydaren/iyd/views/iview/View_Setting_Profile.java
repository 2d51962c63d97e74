/*
 * Callbacks for profile setup: messages, notice that saving succeeded, and the avatar bitmap to
 * display.
 */
package net.cydaren.iyd.views.iview;

import android.graphics.Bitmap;

/**
 * 注册后设置个人资料(头像、昵称)
 */
public interface View_Setting_Profile {
    void showToast(String msg);

    //资料保存成功
    void updateUserInfo();

    void setProfilePhoto(Bitmap bitmap);
}
