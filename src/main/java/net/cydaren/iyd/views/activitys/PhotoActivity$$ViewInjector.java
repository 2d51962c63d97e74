/*
 * Binds PhotoActivity's zoomable image view and download icon by id when ButterKnife.inject runs,
 * and fails with an exception if either id is missing from the layout.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

public class PhotoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PhotoActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo_activity, "field 'mIvPhotoActivity'");
    target.mIvPhotoActivity = finder.castView(view, R.id.iv_photo_activity, "field 'mIvPhotoActivity'");
    view = finder.findRequiredView(source, R.id.down_load_pic, "field 'downLoadPic'");
    target.downLoadPic = finder.castView(view, R.id.down_load_pic, "field 'downLoadPic'");
  }

  /**
   * Called by ButterKnife.reset to drop both view references.
   */
  @Override public void reset(T target) {
    target.mIvPhotoActivity = null;
    target.downLoadPic = null;
  }
}
