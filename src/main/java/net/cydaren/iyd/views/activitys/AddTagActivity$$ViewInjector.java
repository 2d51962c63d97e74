package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class AddTagActivity$$ViewInjector<T extends AddTagActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624089, "field 'etAddTag'");
    target.etAddTag = finder.castView(view, 2131624089, "field 'etAddTag'");
    view = finder.findRequiredView(source, 2131624090, "field 'btnClearETContent'");
    target.btnClearETContent = finder.castView(view, 2131624090, "field 'btnClearETContent'");
    view = finder.findRequiredView(source, 2131624088, "field 'btnAddTag'");
    target.btnAddTag = finder.castView(view, 2131624088, "field 'btnAddTag'");
    view = finder.findRequiredView(source, 2131624092, "field 'mContainerTagLastest'");
    target.mContainerTagLastest = finder.castView(view, 2131624092, "field 'mContainerTagLastest'");
  }

  /**
   * Nulls the same four fields; views must not be used after reset.
   */
  @Override public void reset(T target) {
    target.etAddTag = null;
    target.btnClearETContent = null;
    target.btnAddTag = null;
    target.mContainerTagLastest = null;
  }
}
