/*
 * Binds the download activity's view fields to the views of its inflated layout and wires up its
 * back button. inject looks up each required view by resource id in the source, casts it to the
 * field's type and stores it on the target. It then attaches a debouncing click listener that
 * forwards taps on the back view to the target's onViewClicked. reset nulls the same ten fields so
 * the target no longer holds those views after unbinding.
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
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class DownloadTimePhotosActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.DownloadTimePhotosActivity> implements ButterKnife.Injector<T> {
    /**
     * Called through ButterKnife.inject with the activity as both target and source. Every lookup
     * uses findRequiredView, so a layout missing any of these ids fails here rather than leaving a
     * null field for later code to trip over.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted third argument only names the field in the failure message. The id is what
        // selects the view, and the cast in the next line must match the field's declared view
        // type.
        view = finder.findRequiredView(source, R.id.recyclerAlbumV260SearchResult, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recyclerAlbumV260SearchResult, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.chk_download_select_all, "field 'chk_download_select_all'");
        target.chk_download_select_all = finder.castView(view, R.id.chk_download_select_all, "field 'chk_download_select_all'");
        view = finder.findRequiredView(source, R.id.tv_go_purchase, "field 'tv_go_purchase'");
        target.tv_go_purchase = finder.castView(view, R.id.tv_go_purchase, "field 'tv_go_purchase'");
        view = finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rl_bottom_bar'");
        target.rl_bottom_bar = finder.castView(view, R.id.rl_bottom_bar, "field 'rl_bottom_bar'");
        view = finder.findRequiredView(source, R.id.tv_go_download, "field 'tv_go_download'");
        target.tv_go_download = finder.castView(view, R.id.tv_go_download, "field 'tv_go_download'");
        view = finder.findRequiredView(source, R.id.tv_cancel_download, "field 'tv_cancel_download'");
        target.tv_cancel_download = finder.castView(view, R.id.tv_cancel_download, "field 'tv_cancel_download'");
        view = finder.findRequiredView(source, R.id.rl_download_operation, "field 'rlDownloadOperation'");
        target.rlDownloadOperation = finder.castView(view, R.id.rl_download_operation, "field 'rlDownloadOperation'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTilte'");
        target.tvTilte = finder.castView(view, R.id.tv_title, "field 'tvTilte'");
        view = finder.findRequiredView(source, R.id.refreshLayoutAlbumInfoPGCV273, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayoutAlbumInfoPGCV273, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        // The debouncing listener ignores repeat clicks delivered before it re-enables itself, so
        // a quick double tap on the back view reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Nulls the ten injected view fields one by one and touches no other state of the activity.
     */
    @Override public void reset(T target) {
        target.mRecycler = null;
        target.chk_download_select_all = null;
        target.tv_go_purchase = null;
        target.rl_bottom_bar = null;
        target.tv_go_download = null;
        target.tv_cancel_download = null;
        target.rlDownloadOperation = null;
        target.tvTilte = null;
        target.mRefreshLayout = null;
        target.dialogLoadingView = null;
    }
}
