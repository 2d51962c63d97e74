/*
 * Standalone view for push settings: a message text, a UserPushBean and a sysType token refresh.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.UserPushBean;

public interface View_MessgeSettingActivity {
    void showMsg(String msg);
    void showPush(UserPushBean data);
    void refreshToken(int sysType);
}
