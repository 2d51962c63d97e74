package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds the three holder fields from the row view. findRequiredView fails when a view is absent,
 * and castView converts it to the field type.
 */
public class NativeUploadAdapter$ViewHolder$$ViewInjector<T extends NativeUploadAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625126, "field 'materialCoverIv'");
    target.materialCoverIv = finder.castView(view, 2131625126, "field 'materialCoverIv'");
    view = finder.findRequiredView(source, 2131625127, "field 'materialSelectStatusCb'");
    target.materialSelectStatusCb = finder.castView(view, 2131625127, "field 'materialSelectStatusCb'");
    view = finder.findRequiredView(source, 2131624594, "field 'playButtonId'");
    target.playButtonId = finder.castView(view, 2131624594, "field 'playButtonId'");
  }

  /**
   * Clears the fields so the holder no longer references the views.
   */
  @Override public void reset(T target) {
    target.materialCoverIv = null;
    target.materialSelectStatusCb = null;
    target.playButtonId = null;
  }
}
