/*
 * Binds each view field of RewardAndOrderActivity to its layout view by resource id, and clears
 * those fields again on reset. inject runs one find-then-cast pair per field. reset sets the same
 * nine fields back to null, so after it the activity's null checks on its views are what keep view
 * calls from failing.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class RewardAndOrderActivity$$ViewInjector<T extends RewardAndOrderActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call throws an exception naming the quoted field when the id is absent
     * from source. castView converts the view to the field's declared type. A missing or mistyped
     * layout view therefore stops injection at that field, and the fields after it stay unset.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack'");
        target.tvLeftBack = finder.castView(view, R.id.tv_left_back, "field 'tvLeftBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.chk_select_all, "field 'chkSelectAll'");
        target.chkSelectAll = finder.castView(view, R.id.chk_select_all, "field 'chkSelectAll'");
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view = finder.findRequiredView(source, R.id.grideview, "field 'grideview'");
        target.grideview = finder.castView(view, R.id.grideview, "field 'grideview'");
        view = finder.findRequiredView(source, R.id.text_network_tv, "field 'text_network_tv'");
        target.text_network_tv = finder.castView(view, R.id.text_network_tv, "field 'text_network_tv'");
        view = finder.findRequiredView(source, R.id.rl_download_operation_panel, "field 'rl_download_operation_panel'");
        target.rl_download_operation_panel = finder.castView(view, R.id.rl_download_operation_panel, "field 'rl_download_operation_panel'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    /**
     * Nulls exactly the fields that inject sets. Any field added to inject has to be cleared here
     * too, or the activity keeps a reference to that view after reset.
     */
    @Override public void reset(T target) {
        target.tvLeftBack = null;
        target.tvTitle = null;
        target.chkSelectAll = null;
        target.tvConfirm = null;
        target.grideview = null;
        target.text_network_tv = null;
        target.rl_download_operation_panel = null;
        target.swipeRefreshLayout = null;
        target.dialogLoadingView = null;
    }
}
