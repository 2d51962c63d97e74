/*
 * IViewCommon callbacks for OrderModel lists with a type, print-coupon info, print-service rule
 * text and a flag telling whether online print service applies.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.OrderModel;
import net.cydaren.iyd.response.model.PrintCouponBean;

public interface View_MyPurchaseListActivity extends IViewCommon {
    void showListData(List<OrderModel> data, int type);
    void showPrintCouponInfo(PrintCouponBean data);
    void noMoreData();
    void showPrintServiceRule(String data);
    void isOnlinePrintService(boolean flag);
}
