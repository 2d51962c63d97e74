/*
 * Extends IViewCommon with an AlltimeBean result tagged with a mode and an end-of-data signal.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.AlltimeBean;

public interface View_AlltimeFragment extends IViewCommon {
    void noMoreData();

    @Override
    void showToast(String msg);

    void showAllTima(AlltimeBean alltimeBean, int mode);
}
