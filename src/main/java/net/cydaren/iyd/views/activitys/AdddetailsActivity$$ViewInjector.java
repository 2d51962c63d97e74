/*
 * Looks up the bank-card screen's views by resource id, casts each into its field on an
 * AdddetailsActivity, and routes clicks on the back view and the state button to its
 * onViewClicked. inject runs when the activity calls ButterKnife.inject in onCreate, and reset
 * clears the seven fields when it calls ButterKnife.reset in onDestroy.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class AdddetailsActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AdddetailsActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup throws if the id is missing from the inflated layout, and the quoted
        // text names the field or method that needed it.
        view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
        target.leftBackTv = finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
      // Clicks are debounced, so a fast double tap reaches onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

        view = finder.findRequiredView(source, R.id.bank_loge_iv, "field 'bankLogeIv'");
        target.bankLogeIv = finder.castView(view, R.id.bank_loge_iv, "field 'bankLogeIv'");
        view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
        target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
        view = finder.findRequiredView(source, R.id.bank_card_number_tv, "field 'bankCardNumberTv'");
        target.bankCardNumberTv = finder.castView(view, R.id.bank_card_number_tv, "field 'bankCardNumberTv'");
        view = finder.findRequiredView(source, R.id.bank_card_view, "field 'bankCardView'");
        target.bankCardView = finder.castView(view, R.id.bank_card_view, "field 'bankCardView'");
        // The state button is both stored and wired, since the activity sets its text and also
        // reacts to its clicks.
        view = finder.findRequiredView(source, R.id.btn_state, "field 'btnState' and method 'onViewClicked'");
        target.btnState = finder.castView(view, R.id.btn_state, "field 'btnState'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Only the fields are cleared; the two click listeners stay on their views.
     */
    @Override
    public void reset(T target) {
        target.leftBackTv = null;
        target.bankLogeIv = null;
        target.bankNameTv = null;
        target.bankCardNumberTv = null;
        target.bankCardView = null;
        target.btnState = null;
        target.tvTitle = null;
    }
}
