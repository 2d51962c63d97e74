/*
 * Binds the three views of a BindLiveInfoAdapter.ViewHolder from their layout ids into the
 * holder's fields, and clears those fields on reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.CircleImageView;

public class BindLiveInfoAdapter$ViewHolder$$ViewInjector<T extends BindLiveInfoAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name labels
    // that failure. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.number_plate_tv, "field 'bindNumButton'");
    target.bindNumButton = finder.castView(view, R.id.number_plate_tv, "field 'bindNumButton'");
    view = finder.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage'");
    target.userHeadImage = finder.castView(view, R.id.user_head_image, "field 'userHeadImage'");
    view = finder.findRequiredView(source, R.id.user_head_linear, "field 'userHeadLinear'");
    target.userHeadLinear = finder.castView(view, R.id.user_head_linear, "field 'userHeadLinear'");
  }

  /**
   * reset sets to null each field that inject filled.
   */
  @Override public void reset(T target) {
    target.bindNumButton = null;
    target.userHeadImage = null;
    target.userHeadLinear = null;
  }
}
