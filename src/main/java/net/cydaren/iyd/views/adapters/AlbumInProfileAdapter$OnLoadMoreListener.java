package net.cydaren.iyd.views.adapters;

/**
 * Called on the main looper about one second after a load-more trigger.
 */
public interface AlbumInProfileAdapter$OnLoadMoreListener {
        void onLoadMore();
    }
