/*
 * Binds the two fields of LassoOtherListAdapter.LassoOtherViewHolder: inject finds and casts the
 * views for ivProfile and tvUserName under the source, and reset clears both fields.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class LassoOtherListAdapter$LassoOtherViewHolder$$ViewInjector<T extends LassoOtherListAdapter.LassoOtherViewHolder>  implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        // A missing id or a wrong view type makes ButterKnife raise an error naming the quoted
        // field.
        view = finder.findRequiredView(source, R.id.ivProfile, "field 'ivProfile'");
        target.ivProfile = finder.castView(view, R.id.ivProfile, "field 'ivProfile'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    }

    @Override
    public void reset(T target) {
        target.ivProfile = null;
        target.tvUserName = null;
    }
}
