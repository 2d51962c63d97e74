/*
 * Single IViewCommon callback that receives a ModifyGrapherBean.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.ModifyGrapherBean;

public interface View_SettingDataActivity  extends IViewCommon {
    public void showModifyGrapher(ModifyGrapherBean data);
}
