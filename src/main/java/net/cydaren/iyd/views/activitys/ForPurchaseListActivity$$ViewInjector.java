/*
 * Binds the purchase-list activity's six required views by id and clears them again. The Finder
 * resolves each id in the given source, and `inject` must run before the activity reads any of
 * these fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Sets each field from `findRequiredView` and `castView`, passing the field's name so that a
 * missing or wrongly typed view fails with a message naming that field.
 */
public class ForPurchaseListActivity$$ViewInjector<T extends ForPurchaseListActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
		target.leftTv = (ImageView) finder.castView(view, R.id.left_tv, "field 'leftTv'");
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
		target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
		view = (View) finder.findRequiredView(source, R.id.checkbox_select_all,
				"field 'checkboxSelectAll'");
		target.checkboxSelectAll = (CheckBox) finder.castView(view,
				R.id.checkbox_select_all, "field 'checkboxSelectAll'");
		view = (View) finder.findRequiredView(source, R.id.tv_total_money,
				"field 'tvTotalMoney'");
		target.tvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money,
				"field 'tvTotalMoney'");
		view = (View) finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay'");
		target.tvGoPay = (TextView) finder
				.castView(view, R.id.tv_go_pay, "field 'tvGoPay'");
	}

	/**
	 * Nulls every field that `inject` set, so the target keeps no references to views after
	 * unbinding.
	 */
	@Override
	public void reset(T target) {
		target.leftTv = null;
		target.tvTitle = null;
		target.tvTip = null;
		target.checkboxSelectAll = null;
		target.tvTotalMoney = null;
		target.tvGoPay = null;
	}
}
