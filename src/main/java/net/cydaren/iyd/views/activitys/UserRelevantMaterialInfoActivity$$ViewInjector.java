package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * This class binds each view field of the activity by id, looking it up in the inflated layout,
 * and clears the fields again in reset. Every id must name a view in that layout, and the field
 * types must match the views found there.
 */
public class UserRelevantMaterialInfoActivity$$ViewInjector<T extends UserRelevantMaterialInfoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when no view has the id. The quoted field text goes into that
        // error message. castView then casts the view to the field's type.
        view = finder.findRequiredView(source, 2131625164, "field 'albumPosterIv'");
        target.albumPosterIv = finder.castView(view, 2131625164, "field 'albumPosterIv'");
        view = finder.findRequiredView(source, 2131625165, "field 'albumNameTv'");
        target.albumNameTv = finder.castView(view, 2131625165, "field 'albumNameTv'");
        view = finder.findRequiredView(source, 2131625166, "field 'albumTypeIv'");
        target.albumTypeIv = finder.castView(view, 2131625166, "field 'albumTypeIv'");
        view = finder.findRequiredView(source, 2131625170, "field 'recommendAlbumIb'");
        target.recommendAlbumIb = finder.castView(view, 2131625170, "field 'recommendAlbumIb'");
        // The activity declares this field as a TextView, so the view with this id must be
        // castable to TextView even though the field name ends in Ibn.
        view = finder.findRequiredView(source, 2131624535, "field 'leftBackIbn'");
        target.leftBackIbn = finder.castView(view, 2131624535, "field 'leftBackIbn'");
        view = finder.findRequiredView(source, 2131625364, "field 'uploadOperationIb'");
        target.uploadOperationIb = finder.castView(view, 2131625364, "field 'uploadOperationIb'");
        view = finder.findRequiredView(source, 2131625169, "field 'uploadCountTv'");
        target.uploadCountTv = finder.castView(view, 2131625169, "field 'uploadCountTv'");
        view = finder.findRequiredView(source, 2131625363, "field 'uploadInfoLayout'");
        target.uploadInfoLayout = finder.castView(view, 2131625363, "field 'uploadInfoLayout'");
        view = finder.findRequiredView(source, 2131625366, "field 'downloadOperationIb'");
        target.downloadOperationIb = finder.castView(view, 2131625366, "field 'downloadOperationIb'");
        view = finder.findRequiredView(source, 2131625367, "field 'downloadCountTv'");
        target.downloadCountTv = finder.castView(view, 2131625367, "field 'downloadCountTv'");
        view = finder.findRequiredView(source, 2131625365, "field 'downloadInfoLayout'");
        target.downloadInfoLayout = finder.castView(view, 2131625365, "field 'downloadInfoLayout'");
        view = finder.findRequiredView(source, 2131625369, "field 'collectOperationIb'");
        target.collectOperationIb = finder.castView(view, 2131625369, "field 'collectOperationIb'");
        view = finder.findRequiredView(source, 2131625370, "field 'collectCountTv'");
        target.collectCountTv = finder.castView(view, 2131625370, "field 'collectCountTv'");
        view = finder.findRequiredView(source, 2131625368, "field 'collectInfoLayout'");
        target.collectInfoLayout = finder.castView(view, 2131625368, "field 'collectInfoLayout'");
        view = finder.findRequiredView(source, 2131624282, "field 'progressBarPb'");
        target.progressBarPb = finder.castView(view, 2131624282, "field 'progressBarPb'");
        view = finder.findRequiredView(source, 2131624612, "field 'noDataTv'");
        target.noDataTv = finder.castView(view, 2131624612, "field 'noDataTv'");
        view = finder.findRequiredView(source, 2131625371, "field 'uploadRecyclerView'");
        target.uploadRecyclerView = finder.castView(view, 2131625371, "field 'uploadRecyclerView'");
        view = finder.findRequiredView(source, 2131625372, "field 'downloadRecyclerView'");
        target.downloadRecyclerView = finder.castView(view, 2131625372, "field 'downloadRecyclerView'");
        view = finder.findRequiredView(source, 2131625373, "field 'collectRecyclerView'");
        target.collectRecyclerView = finder.castView(view, 2131625373, "field 'collectRecyclerView'");
    }

    /**
     * After reset, every view field is null. Code that can run later, such as the progress bar
     * callbacks, has to check for null.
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
