/*
 * Serializable event object carrying one album search-history string. The constructor sets it, and
 * the public field can also be read directly.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Description：搜索相册历史本地搜索 EveBus Bean
 */

public class AlbumSearchHistoryEveBus implements Serializable {
    public String searchHistory;


    public AlbumSearchHistoryEveBus(String searchHistory) {
        this.searchHistory = searchHistory;
    }

    public String getSearchHistory() {
        return searchHistory;
    }

}
