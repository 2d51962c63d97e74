/*
 * Binds the three views of the partner list screen to fields on AllPartnerActivity. None of them
 * get a click listener here; the activity attaches its own. inject must run before those fields
 * are read, and reset sets all three back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class AllPartnerActivity$$ViewInjector<T extends AllPartnerActivity> implements ButterKnife.Injector<T> {
    public AllPartnerActivity$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if an id is missing from the inflated layout, and its message
        // names the field described.
        target.leftBackIb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.left_back_ib, "field 'leftBackIb'"), R.id.left_back_ib, "field 'leftBackIb'");
        target.allFriendsRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.all_friends_recyclerview, "field 'allFriendsRecyclerview'"), R.id.all_friends_recyclerview, "field 'allFriendsRecyclerview'");
        target.partnerNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.partner_num, "field 'partnerNum'"), R.id.partner_num, "field 'partnerNum'");
    }

    @Override
    public void reset(T target) {
        target.leftBackIb = null;
        target.allFriendsRecyclerview = null;
        target.partnerNum = null;
    }
}
