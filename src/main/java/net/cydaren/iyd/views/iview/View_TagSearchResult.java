/*
 * Callbacks for the tag search result grid: progress, a button, both toast and message text, end
 * of paging and the result items.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.CreateStoryInfo;

/**
 * 按标签搜图的结果(宫格)
 */
public interface View_TagSearchResult {
    void showButton();

    void showProgressbar();

    void hideProgressbar();

    void showToast(String msg);

    void showMsg(String msg);

    void noMoreData();

    void showResultList(ArrayList<CreateStoryInfo> data);
}
