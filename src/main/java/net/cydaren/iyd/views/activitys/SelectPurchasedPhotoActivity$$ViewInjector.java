/*
 * Binds five views of the purchased-photo selection layout into the fields of a
 * SelectPurchasedPhotoActivity, and clears them again. inject looks up each view by id in source
 * through the finder, which treats every one as required. It then casts the view to the field's
 * type. The quoted field name is the label used when a view is missing or mistyped. reset sets
 * each of those fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.OtherGridView;

public class SelectPurchasedPhotoActivity$$ViewInjector<T extends SelectPurchasedPhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack'");
    target.tvLeftBack = finder.castView(view, R.id.tv_left_back, "field 'tvLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.chk_select_all, "field 'chkSelectAll'");
    target.chkSelectAll = finder.castView(view, R.id.chk_select_all, "field 'chkSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.grideview, "field 'grideview'");
    target.grideview = finder.castView(view, R.id.grideview, "field 'grideview'");
  }

  @Override public void reset(T target) {
    target.tvLeftBack = null;
    target.tvTitle = null;
    target.chkSelectAll = null;
    target.tvConfirm = null;
    target.grideview = null;
  }
}
