/*
 * Callbacks for account lists, withdrawal responses, the end of the list and the withdrawal rules.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.response.model.ResponseBean;

public interface View_account_detail extends IViewCommon {
    void GetMonthAccountList(AccountListsBean listBeen,int type);
    void GetAccountSettleList(AccountListsBean listBeen,int type);
    void showWithdrawMoney(ResponseBean responseBean);
    void noMoreData();
    void showTiXianRules(String promotion_Amount,String rules);
    /**
     * Overloads the month list callback, taking an explicit year and month in place of a type
     * code.
     */
    void  GetMonthAccountList(AccountListsBean listBeen, int year, int month);
}
