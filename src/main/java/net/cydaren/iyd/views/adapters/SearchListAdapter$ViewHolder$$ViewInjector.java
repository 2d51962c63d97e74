/*
 * Generated by Butter Knife. It fills a SearchListAdapter.ViewHolder with the four views of a
 * search row (cover image, title image, title text and subtitle text) and nulls them again on
 * reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class SearchListAdapter$ViewHolder$$ViewInjector<T extends SearchListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every id is required. A layout missing one makes findRequiredView fail, naming the field from
   * the description string, and castView casts each view to its field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search_result, "field 'ivSearchResult'");
    target.ivSearchResult = finder.castView(view, R.id.iv_search_result, "field 'ivSearchResult'");
    view = finder.findRequiredView(source, R.id.title_search_iv, "field 'titleSearchIv'");
    target.titleSearchIv = finder.castView(view, R.id.title_search_iv, "field 'titleSearchIv'");
    view = finder.findRequiredView(source, R.id.title_search_tv, "field 'titleSearchTv'");
    target.titleSearchTv = finder.castView(view, R.id.title_search_tv, "field 'titleSearchTv'");
    view = finder.findRequiredView(source, R.id.sub_title_search_tv, "field 'subTitleSearchTv'");
    target.subTitleSearchTv = finder.castView(view, R.id.sub_title_search_tv, "field 'subTitleSearchTv'");
  }

  /**
   * Clears all four references once the holder is released.
   */
  @Override public void reset(T target) {
    target.ivSearchResult = null;
    target.titleSearchIv = null;
    target.titleSearchTv = null;
    target.subTitleSearchTv = null;
  }
}
