/*
 * Binds the views of the photo-choosing screen to SetSelectedPhotoActivity and releases them.
 * inject finds each of six views by id, casts it to the field's type and stores it. The back and
 * save views also get debounced click listeners, and both call target.onViewClicked, which
 * switches on the view id. reset, reached through ButterKnife.reset in the activity's onDestroy,
 * nulls the same six fields.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class SetSelectedPhotoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.SetSelectedPhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing, findRequiredView fails and puts the quoted description in its message.
    // activity_set_selected_photo must therefore contain every id used here.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    // Debouncing drops a rapid second tap, so one press runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard' and method 'onViewClicked'");
    target.rightBankCard = finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.select_num_tv, "field 'selectNumTv'");
    target.selectNumTv = finder.castView(view, R.id.select_num_tv, "field 'selectNumTv'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Nulls every field assigned in inject. Keep both lists in step when adding a view.
   */
  @Override public void reset(T target) {
    target.leftTv = null;
    target.tvTitle = null;
    target.rightBankCard = null;
    target.selectNumTv = null;
    target.recyclerview = null;
    target.dialogLoadingView = null;
  }
}
