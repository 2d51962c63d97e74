/*
 * Binds AddOrDelPartnerActivity's back text, done text and friend list to its fields by looking up
 * each required view by id through finder and casting it to the field's type. No click listeners
 * are attached here; the activity wires its own in bindClickListeners. reset nulls the three
 * fields when the activity's onDestroy calls ButterKnife.reset.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

@SuppressWarnings("unchecked")
public class AddOrDelPartnerActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AddOrDelPartnerActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.leftBackIb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.left_back_ib, "field 'leftBackIb'"), R.id.left_back_ib, "field 'leftBackIb'");
        target.doneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.done_tv, "field 'doneTv'"), R.id.done_tv, "field 'doneTv'");
        target.friendsRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.friends_recyclerview, "field 'friendsRecyclerview'"), R.id.friends_recyclerview, "field 'friendsRecyclerview'");
    }

    @Override
    public void reset(T target) {
        target.leftBackIb = null;
        target.doneTv = null;
        target.friendsRecyclerview = null;
    }
}
