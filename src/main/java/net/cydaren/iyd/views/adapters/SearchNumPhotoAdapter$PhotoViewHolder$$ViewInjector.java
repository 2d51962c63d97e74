/*
 * Connects a PhotoViewHolder to its row layout for ButterKnife. inject finds each of four required
 * views by resource id in the source, casts it to its declared widget type and stores it in the
 * holder field. reset sets the same four fields to null so the holder no longer refers to the
 * views.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SearchNumPhotoAdapter$PhotoViewHolder$$ViewInjector<T extends SearchNumPhotoAdapter.PhotoViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView reports an error if the id is missing from the source. castView reports an
    // error if the view is the wrong widget type. The quoted field name appears in either message.
    target.ivPhotoItem = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPhotoItem, "field 'ivPhotoItem'"), R.id.ivPhotoItem, "field 'ivPhotoItem'");
    target.checkStateLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutCheckedStateV260, "field 'checkStateLayout'"), R.id.layoutCheckedStateV260, "field 'checkStateLayout'");
    target.isLiveView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.is_live_view, "field 'isLiveView'"), R.id.is_live_view, "field 'isLiveView'");
    target.h5LiveView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.h5_live_view, "field 'h5LiveView'"), R.id.h5_live_view, "field 'h5LiveView'");
  }

  @Override public void reset(T target) {
    target.ivPhotoItem = null;
    target.checkStateLayout = null;
    target.isLiveView = null;
    target.h5LiveView = null;
  }
}
