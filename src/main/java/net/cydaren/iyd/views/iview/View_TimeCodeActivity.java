/*
 * Standalone callbacks for a progress bar, messages, token refresh by status code and registration
 * data.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.RegisterURLBean;

public interface View_TimeCodeActivity {
    void showProgressbar();
    void hideProgressbar();
    void showMsg(String msg);
    void refreshToken(int statusCode);
    void showRegister(RegisterURLBean registerURLBean);
}
