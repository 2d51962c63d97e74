/*
 * Standalone view for a SettlementListBean with an int i, plus progress, messages and a sysType
 * token refresh.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.SettlementListBean;

public interface View_SettlementListActivity  {
    void showProgressbar();
    void hideProgressbar();
    void showMsg(String msg);
    void showSettlementList(SettlementListBean data, int i);
    void refreshToken(int sysType);
}
