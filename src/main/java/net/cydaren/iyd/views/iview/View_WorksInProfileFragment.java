/*
 * Callbacks for the profile works list: a toast hook and the loaded works.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Work;

/**
 * 个人主页中的作品列表
 */
public interface View_WorksInProfileFragment {
    void showToast(String msg);

    void showWorks(List<Work> list);
}
