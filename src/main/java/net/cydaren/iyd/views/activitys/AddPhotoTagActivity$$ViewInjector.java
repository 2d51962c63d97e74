package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class AddPhotoTagActivity$$ViewInjector<T extends AddPhotoTagActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624083, "field 'btnCancelAddPhotoTag'");
    target.btnCancelAddPhotoTag = finder.castView(view, 2131624083, "field 'btnCancelAddPhotoTag'");
    view = finder.findRequiredView(source, 2131624086, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624086, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, 2131624085, "field 'mTvNewTag'");
    target.mTvNewTag = finder.castView(view, 2131624085, "field 'mTvNewTag'");
    view = finder.findRequiredView(source, 2131624084, "field 'mEtAddNewTag'");
    target.mEtAddNewTag = finder.castView(view, 2131624084, "field 'mEtAddNewTag'");
  }

  /**
   * Clears the same four fields; after reset any access to these views sees null.
   */
  @Override public void reset(T target) {
    target.btnCancelAddPhotoTag = null;
    target.mRecyclerView = null;
    target.mTvNewTag = null;
    target.mEtAddNewTag = null;
  }
}
