/*
 * Binds the four views of a photo grid cell to the matching fields of a
 * PhotoAdapter.PhotoViewHolder, and nulls those fields again on reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PhotoAdapter$PhotoViewHolder$$ViewInjector<T extends PhotoAdapter.PhotoViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each view is found by id as a required view and then cast to the field's type. The quoted
   * field name goes with both calls so that a missing view or a wrong type can be reported by
   * name. The holder passes its item view as source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivPhotoItem, "field 'ivPhotoItem'");
    target.ivPhotoItem = (ImageView) finder.castView(view, R.id.ivPhotoItem, "field 'ivPhotoItem'");
    view = (View) finder.findRequiredView(source, R.id.layoutCheckedStateV260, "field 'checkStateLayout'");
    target.checkStateLayout = (RelativeLayout) finder.castView(view, R.id.layoutCheckedStateV260, "field 'checkStateLayout'");
    view = (View) finder.findRequiredView(source, R.id.is_live_view, "field 'isLiveView'");
    target.isLiveView = (TextView) finder.castView(view, R.id.is_live_view, "field 'isLiveView'");
    view = (View) finder.findRequiredView(source, R.id.h5_live_view, "field 'h5LiveView'");
    target.h5LiveView = (TextView) finder.castView(view, R.id.h5_live_view, "field 'h5LiveView'");
  }

  /**
   * Drops all four view references, so the holder no longer points at the cell's views after a
   * reset.
   */
  @Override public void reset(T target) {
    target.ivPhotoItem = null;
    target.checkStateLayout = null;
    target.isLiveView = null;
    target.h5LiveView = null;
  }
}
