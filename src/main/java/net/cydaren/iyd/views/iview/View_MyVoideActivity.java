/*
 * Receives UserVideoBean pages with a refreshType and a success callback that carries no data.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.UserVideoBean;

public interface View_MyVoideActivity extends IViewCommon{
    void showUserSubmit(UserVideoBean data,int refreshType);
    void showSuccess();
}
