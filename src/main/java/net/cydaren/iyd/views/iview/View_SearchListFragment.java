/*
 * Callbacks for search results: deliver matching races, or signal that none remain.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Race;

/**
 * 搜索结果列表
 */
public interface View_SearchListFragment {
    void showSearchResult(List<Race> list);

    void noMoreData();
}
