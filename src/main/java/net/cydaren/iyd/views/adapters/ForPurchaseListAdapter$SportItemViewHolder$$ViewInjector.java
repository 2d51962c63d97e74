/*
 * Binds the six widgets of a purchase-list row into a SportItemViewHolder and clears them again.
 * inject runs once per holder from its constructor through ButterKnife. reset nulls the same
 * fields.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

public class ForPurchaseListAdapter$SportItemViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.ForPurchaseListAdapter.SportItemViewHolder> implements ButterKnife.Injector<T> {

    /**
     * For each field, looks up the view by id in the row, requiring it to exist. It then casts the
     * view to the field's declared type. The quoted field name is passed along to label errors.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = (View) finder.findRequiredView(source, R.id.chk_select, "field 'chkSelect'");
        target.chkSelect = (CheckBox) finder.castView(view, R.id.chk_select, "field 'chkSelect'");
        view = (View) finder.findRequiredView(source, R.id.circleview_photographer_head, "field 'circleviewPhotographerHead'");
        target.circleviewPhotographerHead = (CircleImageView) finder.castView(view, R.id.circleview_photographer_head, "field 'circleviewPhotographerHead'");
        view = (View) finder.findRequiredView(source, R.id.iv_is_photographer, "field 'ivIsPhotographer'");
        target.ivIsPhotographer = (ImageView) finder.castView(view, R.id.iv_is_photographer, "field 'ivIsPhotographer'");
        view = (View) finder.findRequiredView(source, R.id.tv_photographer_name, "field 'tvPhotographerName'");
        target.tvPhotographerName = (TextView) finder.castView(view, R.id.tv_photographer_name, "field 'tvPhotographerName'");
        view = (View) finder.findRequiredView(source, R.id.tv_purchase_price, "field 'tv_purchase_price'");
        target.tv_purchase_price = (TextView) finder.castView(view, R.id.tv_purchase_price, "field 'tv_purchase_price'");
    }

    /**
     * Drops every injected view reference so the holder no longer points at the row's widgets.
     */
    @Override public void reset(T target) {
        target.ivImage = null;
        target.chkSelect = null;
        target.circleviewPhotographerHead = null;
        target.ivIsPhotographer = null;
        target.tvPhotographerName = null;
        target.tv_purchase_price = null;
    }
}
