/*
 * Binds PhotoBindingActivity's view fields from its layout and wires click handling. inject looks
 * up each required view by id, casts it to the field's type and assigns it; reset sets those
 * fields back to null. Clicks on photo_btn and left_tv both pass through a debouncing listener to
 * the single onViewClicked(View), which tells them apart by the clicked view's id. inject has to
 * run after the content view is set, because every lookup is required and fails when the id is not
 * found in source.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PhotoBindingActivity$$ViewInjector<T extends PhotoBindingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field or method the view is for, so a failed lookup or cast
    // reports which one broke.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.photo_et, "field 'photoEt'");
    target.photoEt = finder.castView(view, R.id.photo_et, "field 'photoEt'");
    view = finder.findRequiredView(source, R.id.v_code_et, "field 'vCodeEt'");
    target.vCodeEt = finder.castView(view, R.id.v_code_et, "field 'vCodeEt'");
    view = finder.findRequiredView(source, R.id.get_v_code_tv, "field 'getVCodeTv'");
    target.getVCodeTv = finder.castView(view, R.id.get_v_code_tv, "field 'getVCodeTv'");
    // photo_btn is both stored in a field and given a click listener, so this one lookup serves
    // both purposes.
    view = finder.findRequiredView(source, R.id.photo_btn, "field 'photoBtn' and method 'onViewClicked'");
    target.photoBtn = finder.castView(view, R.id.photo_btn, "field 'photoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.binding_iv, "field 'bindingIv'");
    target.bindingIv = finder.castView(view, R.id.binding_iv, "field 'bindingIv'");
    view = finder.findRequiredView(source, R.id.biding_infor_tv, "field 'bidingInforTv'");
    target.bidingInforTv = finder.castView(view, R.id.biding_infor_tv, "field 'bidingInforTv'");
    view = finder.findRequiredView(source, R.id.aiyundong_agreement_tv, "field 'aiyundongAgreementTv'");
    target.aiyundongAgreementTv = finder.castView(view, R.id.aiyundong_agreement_tv, "field 'aiyundongAgreementTv'");
    // left_tv is wired only for clicks and has no field, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears exactly the fields that inject assigned; the click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.photoEt = null;
    target.vCodeEt = null;
    target.getVCodeTv = null;
    target.photoBtn = null;
    target.bindingIv = null;
    target.bidingInforTv = null;
    target.aiyundongAgreementTv = null;
  }
}
