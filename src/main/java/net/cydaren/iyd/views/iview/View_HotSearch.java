/*
 * Standalone interface that extends nothing and receives a toast text and a HotSearchBean of
 * search keywords.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.HotSearchBean;

public interface View_HotSearch {
    void showToast(String msg);

    void getSearchKeywordList(HotSearchBean data);
}
