/*
 * Binds the three views of a RunawayNumAdapter number row to the holder's fields by resource id,
 * and sets them back to null on reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.CircleImageView;

public class RunawayNumAdapter$NumViewHolder$$ViewInjector<T extends RunawayNumAdapter.NumViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row layout, and the quoted field name
    // only labels that error.
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.user_head_image, "field 'user_head_image'");
    target.user_head_image = finder.castView(view, R.id.user_head_image, "field 'user_head_image'");
    view = finder.findRequiredView(source, R.id.new_pic_iv, "field 'newPicIv'");
    target.newPicIv = finder.castView(view, R.id.new_pic_iv, "field 'newPicIv'");
  }

  @Override public void reset(T target) {
    target.tvNumber = null;
    target.user_head_image = null;
    target.newPicIv = null;
  }
}
