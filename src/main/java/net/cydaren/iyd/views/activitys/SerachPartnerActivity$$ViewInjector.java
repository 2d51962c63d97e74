/*
 * Binds the four annotated view fields of SerachPartnerActivity to views in its inflated layout,
 * and clears them again on reset. inject looks up each id through the finder and casts the result
 * to the field's declared type. A missing view is reported with the quoted field description.
 * reset nulls the same four fields so the activity stops holding its views.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SerachPartnerActivity$$ViewInjector<T extends SerachPartnerActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; it only carries the found view into the cast that
        // follows.
        View view;
        view = finder.findRequiredView(source, R.id.left_back_ib, "field 'leftBackIb'");
        target.leftBackIb = finder.castView(view, R.id.left_back_ib, "field 'leftBackIb'");
        view = finder.findRequiredView(source, R.id.search_partner, "field 'searchPartner'");
        target.searchPartner = finder.castView(view, R.id.search_partner, "field 'searchPartner'");
        view = finder.findRequiredView(source, R.id.friends_recyclerview, "field 'friendsRecyclerview'");
        target.friendsRecyclerview = finder.castView(view, R.id.friends_recyclerview, "field 'friendsRecyclerview'");
        view = finder.findRequiredView(source, R.id.done_tv, "field 'doneTv'");
        target.doneTv = finder.castView(view, R.id.done_tv, "field 'doneTv'");
    }

    @Override
    public void reset(T target) {
        target.leftBackIb = null;
        target.searchPartner = null;
        target.friendsRecyclerview = null;
        target.doneTv = null;
    }
}
