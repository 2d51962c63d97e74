/*
 * Standalone login view contract for progress, toasts, statistics events and sysType token
 * refresh, and for showWxRegister, which gets a RegisterBean with an openId and accessToken.
 */
package net.cydaren.iyd.views.iview;

import java.util.Map;

import net.cydaren.iyd.response.model.RegisterBean;

public interface View_LoginOptActivity {
    void showProgressBar();
    void hideProgressBar();
    void showToast(String msg);
    void showWxRegister(RegisterBean data,String openId,String accessToken);
    void refreshToken(int sysType);
    void dataStatistics(String eventId, String parentId, Map<String,
            String> selfParams, String state);
}
