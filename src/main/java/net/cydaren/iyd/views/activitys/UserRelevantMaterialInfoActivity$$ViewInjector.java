/*
 * Binds nineteen views of the activity's inflated layout to its fields, and clears them again.
 * inject looks up each id in source with findRequiredView, which stops with an error quoting the
 * field description when the view is absent. castView then converts the view to the field's type
 * before it is stored. reset nulls the same fields. inject has to run after the layout is set,
 * because it searches source for the views.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class UserRelevantMaterialInfoActivity$$ViewInjector<T extends UserRelevantMaterialInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Every pair of lines below follows one pattern: find the view by id, then cast and store it.
     * The quoted string only labels the field in failure messages. A missing id halts injection at
     * that pair, so later fields stay unset.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.album_poster_iv, "field 'albumPosterIv'");
        // castView's type comes from the field it is assigned to. A view whose class does not
        // match the field's declared type therefore fails here, during inject, rather than at some
        // later use.
        target.albumPosterIv = finder.castView(view, R.id.album_poster_iv, "field 'albumPosterIv'");
        view = finder.findRequiredView(source, R.id.album_name_tv, "field 'albumNameTv'");
        target.albumNameTv = finder.castView(view, R.id.album_name_tv, "field 'albumNameTv'");
        view = finder.findRequiredView(source, R.id.album_type_iv, "field 'albumTypeIv'");
        target.albumTypeIv = finder.castView(view, R.id.album_type_iv, "field 'albumTypeIv'");
        view = finder.findRequiredView(source, R.id.recommendAlbumIb, "field 'recommendAlbumIb'");
        target.recommendAlbumIb = finder.castView(view, R.id.recommendAlbumIb, "field 'recommendAlbumIb'");
        view = finder.findRequiredView(source, R.id.left_back_ibn, "field 'leftBackIbn'");
        target.leftBackIbn = finder.castView(view, R.id.left_back_ibn, "field 'leftBackIbn'");
        view = finder.findRequiredView(source, R.id.uploadOperationIb, "field 'uploadOperationIb'");
        target.uploadOperationIb = finder.castView(view, R.id.uploadOperationIb, "field 'uploadOperationIb'");
        view = finder.findRequiredView(source, R.id.upload_count_tv, "field 'uploadCountTv'");
        target.uploadCountTv = finder.castView(view, R.id.upload_count_tv, "field 'uploadCountTv'");
        view = finder.findRequiredView(source, R.id.uploadInfoLayout, "field 'uploadInfoLayout'");
        target.uploadInfoLayout = finder.castView(view, R.id.uploadInfoLayout, "field 'uploadInfoLayout'");
        view = finder.findRequiredView(source, R.id.downloadOperationIb, "field 'downloadOperationIb'");
        target.downloadOperationIb = finder.castView(view, R.id.downloadOperationIb, "field 'downloadOperationIb'");
        view = finder.findRequiredView(source, R.id.downloadCountTv, "field 'downloadCountTv'");
        target.downloadCountTv = finder.castView(view, R.id.downloadCountTv, "field 'downloadCountTv'");
        view = finder.findRequiredView(source, R.id.downloadInfoLayout, "field 'downloadInfoLayout'");
        target.downloadInfoLayout = finder.castView(view, R.id.downloadInfoLayout, "field 'downloadInfoLayout'");
        view = finder.findRequiredView(source, R.id.collectOperationIb, "field 'collectOperationIb'");
        target.collectOperationIb = finder.castView(view, R.id.collectOperationIb, "field 'collectOperationIb'");
        view = finder.findRequiredView(source, R.id.collectCountTv, "field 'collectCountTv'");
        target.collectCountTv = finder.castView(view, R.id.collectCountTv, "field 'collectCountTv'");
        view = finder.findRequiredView(source, R.id.collectInfoLayout, "field 'collectInfoLayout'");
        target.collectInfoLayout = finder.castView(view, R.id.collectInfoLayout, "field 'collectInfoLayout'");
        // The progress bar and the no-data label are single views shared by all three grids of the
        // activity.
        view = finder.findRequiredView(source, R.id.progress_bar_pb, "field 'progressBarPb'");
        target.progressBarPb = finder.castView(view, R.id.progress_bar_pb, "field 'progressBarPb'");
        view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
        target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
        // The three recycler views are bound last. Each is later shown or hidden as its tab is
        // selected.
        view = finder.findRequiredView(source, R.id.uploadRecyclerView, "field 'uploadRecyclerView'");
        target.uploadRecyclerView = finder.castView(view, R.id.uploadRecyclerView, "field 'uploadRecyclerView'");
        view = finder.findRequiredView(source, R.id.downloadRecyclerView, "field 'downloadRecyclerView'");
        target.downloadRecyclerView = finder.castView(view, R.id.downloadRecyclerView, "field 'downloadRecyclerView'");
        view = finder.findRequiredView(source, R.id.collectRecyclerView, "field 'collectRecyclerView'");
        target.collectRecyclerView = finder.castView(view, R.id.collectRecyclerView, "field 'collectRecyclerView'");
    }

    /**
     * Nulls exactly the fields that inject set, so the activity stops holding view references. The
     * activity's progress-bar methods check for null, which lets them run without effect once
     * these fields are cleared.
     */
    @Override public void reset(T target) {
        target.albumPosterIv = null;
        target.albumNameTv = null;
        target.albumTypeIv = null;
        target.recommendAlbumIb = null;
        target.leftBackIbn = null;
        target.uploadOperationIb = null;
        target.uploadCountTv = null;
        target.uploadInfoLayout = null;
        target.downloadOperationIb = null;
        target.downloadCountTv = null;
        target.downloadInfoLayout = null;
        target.collectOperationIb = null;
        target.collectCountTv = null;
        target.collectInfoLayout = null;
        target.progressBarPb = null;
        target.noDataTv = null;
        target.uploadRecyclerView = null;
        target.downloadRecyclerView = null;
        target.collectRecyclerView = null;
    }
}
