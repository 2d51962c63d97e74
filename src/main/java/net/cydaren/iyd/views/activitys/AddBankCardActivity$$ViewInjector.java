/*
 * Binds the add-bank-card screen's views to AddBankCardActivity's fields and click handler, and
 * unbinds them again. inject looks up each required view by id in source through finder, casts it
 * to the field's widget type and stores it on target; the description string names the field or
 * method that needs the view. Three views send clicks to target.onViewClicked: the back text,
 * which is also stored as a field, and two explain icons that are wired for clicks only. reset
 * clears the eight view fields and leaves the listeners in place.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

@SuppressWarnings("unchecked")
public class AddBankCardActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AddBankCardActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that need a click listener; views used only as fields are
        // looked up inline.
        View view;
        view = (View) finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
        target.leftBackTv = (TextView) finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
        // DebouncingOnClickListener ignores a rapid repeat click, so a double tap on back reaches
        // onViewClicked once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                                 android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.cardholderNameEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.cardholder_name_edt, "field 'cardholderNameEdt'"), R.id.cardholder_name_edt, "field 'cardholderNameEdt'");
        target.cardholderIdEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.cardholder_id_edt, "field 'cardholderIdEdt'"), R.id.cardholder_id_edt, "field 'cardholderIdEdt'");
        target.cardholderCardNumberEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.cardholder_card_number_edt, "field 'cardholderCardNumberEdt'"), R.id.cardholder_card_number_edt, "field 'cardholderCardNumberEdt'");
        target.btnConfirm = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'"), R.id.btn_confirm, "field 'btnConfirm'");
        target.abnormalTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.abnormal_tv, "field 'abnormalTv'"), R.id.abnormal_tv, "field 'abnormalTv'");
        target.photoNumberEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.photo_number_edt, "field 'photoNumberEdt'"), R.id.photo_number_edt, "field 'photoNumberEdt'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // The explain icons have no field, so only their clicks are wired; both go to the same
        // onViewClicked, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.iv_explain_name, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                                 android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.iv_explain_id, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                                 android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    /**
     * Runs when the activity calls ButterKnife.reset in onDestroy; it only nulls fields, so the
     * click listeners stay attached to the views.
     */
    @Override
    public void reset(T target) {
        target.leftBackTv = null;
        target.cardholderNameEdt = null;
        target.cardholderIdEdt = null;
        target.cardholderCardNumberEdt = null;
        target.btnConfirm = null;
        target.abnormalTv = null;
        target.photoNumberEdt = null;
        target.tvTitle = null;
    }
}
