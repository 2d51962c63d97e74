/*
 * Binds the photo view and the history album bar of a SearchNumAdapter row to the holder's fields
 * by id, and sets them back to null on reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class SearchNumAdapter$MyViewHolder$$ViewInjector<T extends SearchNumAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the field name in the error message.
    view = finder.findRequiredView(source, R.id.crosswise_iv, "field 'crosswiseIv'");
    target.crosswiseIv = finder.castView(view, R.id.crosswise_iv, "field 'crosswiseIv'");
    view = finder.findRequiredView(source, R.id.gistory_album_linear, "field 'gistoryAlbumLinear'");
    target.gistoryAlbumLinear = finder.castView(view, R.id.gistory_album_linear, "field 'gistoryAlbumLinear'");
  }

  @Override public void reset(T target) {
    target.crosswiseIv = null;
    target.gistoryAlbumLinear = null;
  }
}
