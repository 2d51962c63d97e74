package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class SearchListAdapter$ViewHolder$$ViewInjector<T extends SearchListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Binds the result image, title image, title text and subtitle text. A missing id throws with
   * the quoted field name.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625197, "field 'ivSearchResult'");
    target.ivSearchResult = finder.castView(view, 2131625197, "field 'ivSearchResult'");
    view = finder.findRequiredView(source, 2131625198, "field 'titleSearchIv'");
    target.titleSearchIv = finder.castView(view, 2131625198, "field 'titleSearchIv'");
    view = finder.findRequiredView(source, 2131625199, "field 'titleSearchTv'");
    target.titleSearchTv = finder.castView(view, 2131625199, "field 'titleSearchTv'");
    view = finder.findRequiredView(source, 2131625200, "field 'subTitleSearchTv'");
    target.subTitleSearchTv = finder.castView(view, 2131625200, "field 'subTitleSearchTv'");
  }

  /**
   * Drops the four references that inject set.
   */
  @Override public void reset(T target) {
    target.ivSearchResult = null;
    target.titleSearchIv = null;
    target.titleSearchTv = null;
    target.subTitleSearchTv = null;
  }
}
