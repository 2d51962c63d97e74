/*
 * IView callbacks for a purchase result: the nested order ResultBean, progress, print-coupon info
 * and rule text, an online-print flag and a token refresh.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.OrderDetailInfoBean;
import net.cydaren.iyd.response.model.PrintCouponBean;

public interface View_PurchaseSuccessActivity extends IView {
    void showOrderDetail(OrderDetailInfoBean.ResultBean data);
    void showProgressbar();
    void hideProgressbar();
    void showPrintCouponInfo(PrintCouponBean data);
    void refreshToken(int sysType);
    void showPrintServiceRule(String data);
    void isOnlinePrintService(boolean flag);

}
