/*
 * Binds the four views of a search-history row to the fields of
 * AlbumSearchHistoryAdapter.ViewHolder through ButterKnife's Finder, and clears them again in
 * reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class AlbumSearchHistoryAdapter$ViewHolder$$ViewInjector<T extends AlbumSearchHistoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the row,
    // and castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.search_history_tv, "field 'searchHistoryTv'");
    target.searchHistoryTv = finder.castView(view, R.id.search_history_tv, "field 'searchHistoryTv'");
    view = finder.findRequiredView(source, R.id.view_search, "field 'viewSearch'");
    target.viewSearch = view;
    view = finder.findRequiredView(source, R.id.delete_iv, "field 'deleteIv'");
    target.deleteIv = finder.castView(view, R.id.delete_iv, "field 'deleteIv'");
    view = finder.findRequiredView(source, R.id.hot_id, "field 'hotId'");
    target.hotId = finder.castView(view, R.id.hot_id, "field 'hotId'");
  }

  @Override
  public void reset(T target) {
    // Clearing the references lets the holder drop the views it was bound to.
    target.searchHistoryTv = null;
    target.viewSearch = null;
    target.deleteIv = null;
    target.hotId = null;
  }

}
