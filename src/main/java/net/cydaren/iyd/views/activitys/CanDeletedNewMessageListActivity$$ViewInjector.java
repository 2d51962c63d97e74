/*
 * Binds the six views of CanDeletedNewMessageListActivity from the inflated layout into its
 * fields, and clears them again. ButterKnife calls inject to look each view up by resource id and
 * cast it to the field's declared type, and calls reset to set every one of those fields back to
 * null.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import net.cydaren.iyd.R;

public class CanDeletedNewMessageListActivity$$ViewInjector<T extends CanDeletedNewMessageListActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails instead of returning null when an id is missing from source, and the
     * quoted field text is what that failure reports. castView then converts the view to the
     * target field's type, so a layout view of a different class fails here too.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv'");
        target.left_tv = finder.castView(view, R.id.left_tv, "field 'left_tv'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.msg_null_tip, "field 'msgNullTip'");
        target.msgNullTip = finder.castView(view, R.id.msg_null_tip, "field 'msgNullTip'");
        view = finder.findRequiredView(source, R.id.recycler_msg_list, "field 'recyclerMsgList'");
        target.recyclerMsgList = finder.castView(view, R.id.recycler_msg_list, "field 'recyclerMsgList'");
        view = finder.findRequiredView(source, R.id.layout_swipe_refresh, "field 'layoutSwipeRefresh'");
        target.layoutSwipeRefresh = finder.castView(view, R.id.layout_swipe_refresh, "field 'layoutSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    /**
     * Nulls the same six fields that inject set, so the activity no longer holds views after
     * unbinding. That null state is what the checks in showProgressbar and hideProgressbar guard
     * against.
     */
    @Override public void reset(T target) {
        target.left_tv = null;
        target.tvTitle = null;
        target.msgNullTip = null;
        target.recyclerMsgList = null;
        target.layoutSwipeRefresh = null;
        target.dialogLoadingView = null;
    }
}
