/*
 * Standalone view that receives a RewardAndOrderBean with an int i, plus progress, messages and a
 * sysType token refresh.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.RewardAndOrderBean;

public interface View_RewardAndOrderActivity {
    void getRewarAndOrder(RewardAndOrderBean rewardAndOrderBean,int i);
    void hideProgressbar();
    void showProgressbar();
    void showMsg(String msg);
    void refreshToken(int sysType);
}
