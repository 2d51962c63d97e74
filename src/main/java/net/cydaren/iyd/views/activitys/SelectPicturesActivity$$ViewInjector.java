/*
 * Binds SelectPicturesActivity's seven views after its layout is set. Taps on four of them, the
 * back, cancel, start and confirm buttons, go to the single onViewClicked, which tells them apart
 * by view id. tvTitle, recyclerview and cancelRela are only bound, with no listener. reset nulls
 * all seven fields again.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class SelectPicturesActivity$$ViewInjector<T extends SelectPicturesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws when its id is absent from the layout, so the layout must
    // contain all seven ids.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    // Debouncing listeners drop a tap that arrives before the previous tap has been handled, so a
    // quick double tap on start or confirm does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_photo_tv, "field 'startPhotoTv' and method 'onViewClicked'");
    target.startPhotoTv = finder.castView(view, R.id.start_photo_tv, "field 'startPhotoTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cancelRela is only stored here; the activity makes it visible later in initData.
    view = finder.findRequiredView(source, R.id.cancel_rela, "field 'cancelRela'");
    target.cancelRela = finder.castView(view, R.id.cancel_rela, "field 'cancelRela'");
    view = finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard' and method 'onViewClicked'");
    target.rightBankCard = finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the seven fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.leftTv = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.cancelTv = null;
    target.startPhotoTv = null;
    target.cancelRela = null;
    target.rightBankCard = null;
  }
}
