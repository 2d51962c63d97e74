/*
 * Extends IViewCommon with one callback for a loaded GenerationHomePageBean and one for a failure
 * carrying its exception.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.GenerationHomePageBean;

public interface IView_GenerationHomePageActivity extends IViewCommon {
    void showGenerationHomePageBean(GenerationHomePageBean bean);

    void showFaile(Exception e);
}
