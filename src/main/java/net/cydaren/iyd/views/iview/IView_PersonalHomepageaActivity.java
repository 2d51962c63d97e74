/*
 * Extends IViewCommon with one callback for a loaded PersonalHomepageBean and one for a failure
 * carrying its exception.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.PersonalHomepageBean;

public interface IView_PersonalHomepageaActivity extends IViewCommon {
    void showPersonalHomepage(PersonalHomepageBean bean);

    void showFaile(Exception e);
}
