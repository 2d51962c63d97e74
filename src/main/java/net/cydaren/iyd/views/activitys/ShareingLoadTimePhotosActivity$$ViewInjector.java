/*
 * Binds the activity's layout views to its fields and wires the back button's click. inject finds
 * each view id in the given source through the Finder, casts it to its field's type and assigns it
 * on the target. The back button's view is looked up once and serves both its field and a click
 * listener that calls the target's onViewClicked. reset nulls the same eleven fields, so the
 * target stops holding the views. inject must run after the layout is set, because every lookup is
 * required.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

/**
 * The type parameter lets one injector serve the activity or any subclass, since it only touches
 * fields declared on the activity.
 */
public class ShareingLoadTimePhotosActivity$$ViewInjector<T extends ShareingLoadTimePhotosActivity>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text names the field in the error ButterKnife raises when a required view is
        // missing or has the wrong type; the id is passed twice, once to find the view and once to
        // report a failed cast.
        target.mRecycler = finder.castView(finder.findRequiredView(source,
                R.id.recyclerAlbumV260SearchResult, "field 'mRecycler'"), R.id.recyclerAlbumV260SearchResult,
                "field 'mRecycler'");
        target.rl_share_operation = finder.castView(finder.findRequiredView(source,
                R.id.rl_share_operation, "field 'rl_share_operation'"), R.id.rl_share_operation,
                "field 'rl_share_operation'");
        target.tv_cancel_share = finder.castView(finder.findRequiredView(source,
                R.id.tv_cancel_share, "field 'tv_cancel_share'"), R.id.tv_cancel_share,
                "field 'tv_cancel_share'");
        target.tv_go_share = finder.castView(finder.findRequiredView(source,
                R.id.tv_go_share, "field 'tv_go_share'"), R.id.tv_go_share,
                "field 'tv_go_share'");
        target.dialogLoadingView = finder.castView(finder.findRequiredView(source,
                R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view,
                "field 'dialogLoadingView'");
        // Looked up only once because the same view backs both the ivBack field and the click
        // binding, so its description names both.
        View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onViewClicked();
            }
        });
        target.tvTilte = finder.castView(finder.findRequiredView(source,
                R.id.tv_tilte, "field 'tvTilte'"), R.id.tv_tilte,
                "field 'tvTilte'");
        target.relaTitle = finder.castView(finder.findRequiredView(source,
                R.id.rela_title, "field 'relaTitle'"), R.id.rela_title,
                "field 'relaTitle'");
        target.noPicBg = finder.castView(finder.findRequiredView(source,
                R.id.no_pic_bg, "field 'noPicBg'"), R.id.no_pic_bg,
                "field 'noPicBg'");
        target.rlBottomBar = finder.castView(finder.findRequiredView(source,
                R.id.rl_bottom_bar, "field 'rlBottomBar'"), R.id.rl_bottom_bar,
                "field 'rlBottomBar'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source,
                R.id.refreshLayoutAlbumInfoPGCV273, "field 'mRefreshLayout'"), R.id.refreshLayoutAlbumInfoPGCV273,
                "field 'mRefreshLayout'");
    }

    /**
     * Clears every field that inject assigned; the click listener is not removed and stays on the
     * view.
     */
    @Override
    public void reset(T target) {
        target.mRecycler = null;
        target.rl_share_operation = null;
        target.tv_cancel_share = null;
        target.tv_go_share = null;
        target.dialogLoadingView = null;
        target.ivBack = null;
        target.tvTilte = null;
        target.relaTitle = null;
        target.noPicBg = null;
        target.rlBottomBar = null;
        target.mRefreshLayout = null;
    }
}
