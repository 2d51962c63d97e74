/*
 * Standalone contract with its own progress, token and message callbacks, plus the details page's
 * inner ResultBean.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.DetailsPageActivityBean;

public interface View_DetailsPageActivity {
    void showProgressbar();

    void hideProgressbar();

    void refreshToken(int status);

    void showMsg(String msg);

    void showDetailsPage(DetailsPageActivityBean.ResultBean resultBean);
}
