/*
 * Standalone print-order contract: progress, messages, token refresh, end-of-data, price and print
 * type, address info, freight, the same payment status, button enable and trade number callbacks
 * as View_DownLoad_Detail, and a success toast.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.FreightBean;
import net.cydaren.iyd.response.model.PrintAddrInfoBean;
import net.cydaren.iyd.response.model.PrintPriceAndPrintTypeBean;

public interface View_FillInInformationActivity {
    void showProgressbar();

    void hideProgressbar();

    void showMsg(String msg);

    void refreshToken(int status);

    void noMoreData();

    void printPriceAndPrintType(PrintPriceAndPrintTypeBean bean);

    void printAddrInfo(PrintAddrInfoBean obj);

    void getFreight(FreightBean obj);

    void showOrderPayStatus(int status);

    void enablePayButton();

    void setOutTradeNo(String out_trade_no);

    void showSuccessToast(String status_msg);
}
