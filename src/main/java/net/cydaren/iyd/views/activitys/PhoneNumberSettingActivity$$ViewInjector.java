/*
 * Binds the phone-change screen's views to the activity's fields. inject runs after
 * setContentView, and reset nulls the fields on destroy. Only the back image gets a click listener
 * here; the activity wires the two buttons itself in initViews. Each lookup uses ButterKnife's
 * Finder on the given source and throws if an id is missing from the layout.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PhoneNumberSettingActivity$$ViewInjector<T extends PhoneNumberSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the description names both and an
    // error for a missing id reports the two uses together.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    // The debouncing listener drops rapid repeat taps, so a double tap cannot call finish twice
    // through the click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.old_photo_title_tv, "field 'oldPhotoTitleTv'");
    target.oldPhotoTitleTv = finder.castView(view, R.id.old_photo_title_tv, "field 'oldPhotoTitleTv'");
    view = finder.findRequiredView(source, R.id.old_phonenum_et, "field 'oldPhonenumEt'");
    target.oldPhonenumEt = finder.castView(view, R.id.old_phonenum_et, "field 'oldPhonenumEt'");
    view = finder.findRequiredView(source, R.id.new_photo_title_tv, "field 'newPhotoTitleTv'");
    target.newPhotoTitleTv = finder.castView(view, R.id.new_photo_title_tv, "field 'newPhotoTitleTv'");
    view = finder.findRequiredView(source, R.id.new_phonenum_et, "field 'newPhonenumEt'");
    target.newPhonenumEt = finder.castView(view, R.id.new_phonenum_et, "field 'newPhonenumEt'");
    view = finder.findRequiredView(source, R.id.verification_title_tv, "field 'verificationTitleTv'");
    target.verificationTitleTv = finder.castView(view, R.id.verification_title_tv, "field 'verificationTitleTv'");
    view = finder.findRequiredView(source, R.id.verification_view, "field 'verificationView'");
    // The field is declared as a plain View, so no cast is needed and the found view is assigned
    // directly.
    target.verificationView = view;
    view = finder.findRequiredView(source, R.id.verification_et, "field 'verificationEt'");
    target.verificationEt = finder.castView(view, R.id.verification_et, "field 'verificationEt'");
    // Neither button gets a listener here; initViews attaches NoDoubleClickListener instances to
    // both after inject has filled these fields.
    view = finder.findRequiredView(source, R.id.phone_btn, "field 'phoneBtn'");
    target.phoneBtn = finder.castView(view, R.id.phone_btn, "field 'phoneBtn'");
    view = finder.findRequiredView(source, R.id.verification_btn, "field 'verificationBtn'");
    target.verificationBtn = finder.castView(view, R.id.verification_btn, "field 'verificationBtn'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Clears every field that inject filled, including verificationView, so the activity keeps no
   * view references after onDestroy.
   */
  @Override public void reset(T target) {
    target.leftTv = null;
    target.tvTitle = null;
    target.oldPhotoTitleTv = null;
    target.oldPhonenumEt = null;
    target.newPhotoTitleTv = null;
    target.newPhonenumEt = null;
    target.verificationTitleTv = null;
    target.verificationView = null;
    target.verificationEt = null;
    target.phoneBtn = null;
    target.verificationBtn = null;
    target.dialogLoadingView = null;
  }
}
