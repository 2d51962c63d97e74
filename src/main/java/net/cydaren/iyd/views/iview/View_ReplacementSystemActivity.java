/*
 * Standalone callbacks for a system change: progress, messages, token refresh, ResponseBean
 * results for requesting and for cancelling a change, and a ChangeStatusBean.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.ChangeStatusBean;
import net.cydaren.iyd.response.model.ResponseBean;

public interface View_ReplacementSystemActivity {
    void showProgressbar();
    void hideProgressbar();
    void showMsg(String msg);
    void showChangeSys(ResponseBean data);
    void CancelChangeSystem(ResponseBean data);
    void refreshToken(int sysType);
    void  showChangeStatusBean(ChangeStatusBean data);
}
