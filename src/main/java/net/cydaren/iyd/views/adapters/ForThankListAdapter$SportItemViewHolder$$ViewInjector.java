/*
 * Fills the three view fields of a ForThankListAdapter row holder from its inflated layout and
 * clears them again. inject looks up each view by id and casts it to the field's type, using the
 * quoted field name to describe a missing or mistyped view. reset nulls the same three fields so
 * the holder no longer refers to the views.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ForThankListAdapter$SportItemViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.ForThankListAdapter.SportItemViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is used, so a layout without this id fails at bind time instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.chk_select, "field 'chkSelect'");
        target.chkSelect = (CheckBox) finder.castView(view, R.id.chk_select, "field 'chkSelect'");
        view = finder.findRequiredView(source, R.id.tv_money_value, "field 'tvMoneyValue'");
        target.tvMoneyValue = (TextView) finder.castView(view, R.id.tv_money_value, "field 'tvMoneyValue'");
    }

    @Override public void reset(T target) {
        target.ivImage = null;
        target.chkSelect = null;
        target.tvMoneyValue = null;
    }
}
