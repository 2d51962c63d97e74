/*
 * Membership callbacks: MemberBean info, an outTradeNo for the order, re-enabling the pay button
 * and an integer pay status.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.MemberBean;

public interface View_MemberCenter extends IViewCommon {
    void getVIPInfo(MemberBean memberBean);
    void setOutTradeNo(String outTradeNo);
    void enablePayButton();
    void showOrderPayStatus(int status);
}
