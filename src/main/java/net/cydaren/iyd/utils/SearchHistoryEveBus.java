/*
 * Immutable event object that carries the text of one tapped album search history entry.
 */
package net.cydaren.iyd.utils;

/**
 * EventBus 事件：点了一条相册搜索历史。
 */
public class SearchHistoryEveBus {

    private final String searchHistory;

    public SearchHistoryEveBus(String searchHistory) {
        this.searchHistory = searchHistory;
    }

    public String getSearchHistory() {
        return searchHistory;
    }
}
