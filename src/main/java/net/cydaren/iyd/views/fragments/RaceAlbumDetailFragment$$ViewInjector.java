/*
 * Fills the fragment's three view fields from an inflated layout and clears them again. inject
 * looks up each required id in the source through the Finder, casts it to the field's type and
 * stores it on the target. reset nulls the same fields.
 */
package net.cydaren.iyd.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

public class RaceAlbumDetailFragment$$ViewInjector<T extends RaceAlbumDetailFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup also passes the field's name, so the Finder can name the field when the view
        // is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.recycler_raceAlbumDetail, "field 'recycler_raceAlbumDetail'");
        target.recycler_raceAlbumDetail = (RecyclerView) finder.castView(view, R.id.recycler_raceAlbumDetail, "field 'recycler_raceAlbumDetail'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = (LinearLayout) finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    /**
     * Reached through ButterKnife.reset in the fragment's onDestroyView. The fields stay null
     * until the next inject.
     */
    @Override public void reset(T target) {
        target.recycler_raceAlbumDetail = null;
        target.refreshLayout = null;
        target.dialogLoadingView = null;
    }
}
