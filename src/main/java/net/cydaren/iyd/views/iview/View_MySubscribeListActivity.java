/*
 * Paged SubscribeBean lists with a type, a no-more-data signal and a confirmation without data
 * after a binding is deleted.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.SubscribeBean;

public interface View_MySubscribeListActivity extends IViewCommon {
    void showListData(List<SubscribeBean> data, int type);
    void deleteBindSuccess();
    void noMoreData();
}
