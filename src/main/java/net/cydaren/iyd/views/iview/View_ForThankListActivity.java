/*
 * Extends IViewCommon with the same payment callbacks, end-of-data, a price rule result and a
 * PriceInfoManyBean delivered whole instead of as a List.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.PriceDefRuleBean;
import net.cydaren.iyd.response.model.PriceInfoManyBean;

public interface View_ForThankListActivity extends IViewCommon {
    void enablePayButton();

    void showOrderPayStatus(int status);

    void setOutTradeNo(String out_trade_no);

    void noMoreData();

    void getPriceDefRule(PriceDefRuleBean obj);

    void showListData(PriceInfoManyBean obj);
}
