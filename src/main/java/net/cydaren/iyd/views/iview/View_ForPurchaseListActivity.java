/*
 * Extends IViewCommon for a pay list with ForPayPhotoBean items, end-of-data, and the shared
 * payment status, button enable and trade number callbacks.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.ForPayPhotoBean;

public interface View_ForPurchaseListActivity extends IViewCommon {
    void noMoreData();

    void showListData(List<ForPayPhotoBean> data);

    void showOrderPayStatus(int status);

    void enablePayButton();

    void setOutTradeNo(String out_trade_no);
}
