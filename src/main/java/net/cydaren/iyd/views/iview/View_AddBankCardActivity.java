/*
 * Standalone bank-card contract that declares its own progress, token and message callbacks, plus
 * identity and add-bank results.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.AddBankBean;
import net.cydaren.iyd.response.model.NameAndIdentityBean;

public interface View_AddBankCardActivity {
    void showProgressbar();

    void hideProgressbar();

    void refreshToken(int status);

    void showMsg(String msg);

    void showIndentity(NameAndIdentityBean.ResultBean resultBean);

    void showAddBank(AddBankBean loginBean);
}
