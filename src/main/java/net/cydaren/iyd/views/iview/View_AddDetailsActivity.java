/*
 * Standalone contract with token refresh, messages, a bank-info result and a success ResponseBean;
 * it declares no progress callbacks.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.GetBankInfoBean;
import net.cydaren.iyd.response.model.ResponseBean;

public interface View_AddDetailsActivity {

    void refreshToken(int status);

    void showMsg(String msg);

    void showGetBankInfo( GetBankInfoBean.ResultBean resultBean);

    void showSuccess(ResponseBean responseBean);
}
