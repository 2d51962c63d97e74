/*
 * Links the race location card holder to its three views. inject finds each view by id under
 * source and casts it to the field's type, and reset clears those same fields to null.
 */
package net.cydaren.iyd.views.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class RaceLocationList_Adapter$PhotoViewHolder$$ViewInjector<T extends RaceLocationList_Adapter.PhotoViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. A layout that lacks one of these ids makes injection fail with an
   * error naming that field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.racelocation_card_view, "field 'racelocation_card_view'");
    target.racelocation_card_view = finder.castView(view, R.id.racelocation_card_view, "field 'racelocation_card_view'");
    view = finder.findRequiredView(source, R.id.racelocation_big_iv, "field 'racelocation_big_iv'");
    target.racelocation_big_iv = finder.castView(view, R.id.racelocation_big_iv, "field 'racelocation_big_iv'");
    view = finder.findRequiredView(source, R.id.racelocation_name, "field 'racelocation_name'");
    target.racelocation_name = finder.castView(view, R.id.racelocation_name, "field 'racelocation_name'");
  }

  /**
   * This must null the same fields that inject set.
   */
  @Override public void reset(T target) {
    target.racelocation_card_view = null;
    target.racelocation_big_iv = null;
    target.racelocation_name = null;
  }
}
