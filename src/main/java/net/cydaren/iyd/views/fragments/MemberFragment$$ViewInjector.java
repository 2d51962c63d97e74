/*
 * Binds the two injected view fields of a MemberFragment to views found by ID in the source, and
 * clears them again on reset.
 */
package net.cydaren.iyd.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class MemberFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.MemberFragment> implements ButterKnife.Injector<T> {
    /**
     * Each view is required: the finder reports a missing ID using the field description, then
     * casts the view to the field's type before assigning it.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.vip_privilege_recycler, "field 'vipPrivilegeRecycler'");
        target.vipPrivilegeRecycler = (RecyclerView) finder.castView(view, R.id.vip_privilege_recycler, "field 'vipPrivilegeRecycler'");
        view = (View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = (LinearLayout) finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    /**
     * Nulls both fields so the fragment keeps no references to views of a destroyed layout.
     */
    @Override public void reset(T target) {
        target.vipPrivilegeRecycler = null;
        target.dialogLoadingView = null;
    }
}
