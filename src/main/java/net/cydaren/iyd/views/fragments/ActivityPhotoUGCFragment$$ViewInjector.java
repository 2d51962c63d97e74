/*
 * Connects the fragment's three view fields to its inflated layout. inject looks up each required
 * view by its id, casts it to the field's type and stores it on the target. reset sets the same
 * three fields back to null, and the fragment calls it from onDestroyView so it keeps no views
 * after they are gone.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ActivityPhotoUGCFragment$$ViewInjector<T extends ActivityPhotoUGCFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so a layout without
    // any of these ids stops injection.
    view = finder.findRequiredView(source, R.id.activity_photo_listview_ugc_list, "field 'ugcPageListView'");
    target.ugcPageListView = finder.castView(view, R.id.activity_photo_listview_ugc_list, "field 'ugcPageListView'");
    view = finder.findRequiredView(source, R.id.activity_photo_ugc_progressbar, "field 'ugcPageProgressBar'");
    target.ugcPageProgressBar = finder.castView(view, R.id.activity_photo_ugc_progressbar, "field 'ugcPageProgressBar'");
    view = finder.findRequiredView(source, R.id.activity_photo_ugc_to_upload_picture, "field 'ugc_to_upload_pic'");
    target.ugc_to_upload_pic = finder.castView(view, R.id.activity_photo_ugc_to_upload_picture, "field 'ugc_to_upload_pic'");
  }

  /**
   * Clears exactly the fields that inject set; a view field added to inject also needs a line
   * here.
   */
  @Override public void reset(T target) {
    target.ugcPageListView = null;
    target.ugcPageProgressBar = null;
    target.ugc_to_upload_pic = null;
  }
}
