/*
 * Adds a callback that receives a SharingTemplatesBean to whatever IViewShare declares.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.SharingTemplatesBean;

public interface View_SharingTemplatesActivity extends IViewShare {
    void showSharingTemplates(SharingTemplatesBean data);
}
