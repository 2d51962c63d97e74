package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class ScrollableDetailsAdapter$ScrollableViewHolder$$ViewInjector<T extends ScrollableDetailsAdapter.ScrollableViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Looks up the single image view. It throws, naming 'ivSingle', if the layout has no such id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624854, "field 'ivSingle'");
    target.ivSingle = finder.castView(view, 2131624854, "field 'ivSingle'");
  }

  @Override public void reset(T target) {
    target.ivSingle = null;
  }
}
