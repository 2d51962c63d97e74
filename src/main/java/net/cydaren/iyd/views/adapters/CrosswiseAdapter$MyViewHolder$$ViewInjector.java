/*
 * Wires the two views of a CrosswiseAdapter row into its holder fields: inject looks up
 * crosswise_iv and gistory_album_linear in the source and casts them, failing with an error that
 * names the field if one is missing.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class CrosswiseAdapter$MyViewHolder$$ViewInjector<T extends CrosswiseAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.crosswise_iv, "field 'crosswiseIv'");
    target.crosswiseIv = (RoundedImageView) finder.castView(view, R.id.crosswise_iv, "field 'crosswiseIv'");
    view = finder.findRequiredView(source, R.id.gistory_album_linear, "field 'gistoryAlbumLinear'");
    target.gistoryAlbumLinear = (LinearLayout) finder.castView(view, R.id.gistory_album_linear, "field 'gistoryAlbumLinear'");
  }

  /**
   * Sets both fields to null so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.crosswiseIv = null;
    target.gistoryAlbumLinear = null;
  }
}
