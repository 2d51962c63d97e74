/*
 * Callbacks for the home works list: a page of works with a first-page flag, and messages.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.WorkHomePage;

/**
 * 首页作品列表
 */
public interface View_WorksFragment {
    //isRefresh: 是否是第一页(刷新)
    void showWorkList(List<WorkHomePage> list, boolean isRefresh);

    void showMsg(String msg);
}
