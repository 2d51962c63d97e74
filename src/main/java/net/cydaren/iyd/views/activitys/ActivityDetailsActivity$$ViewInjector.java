/*
 * Binds seven ActivityDetailsActivity fields to views by resource id. inject finds each required
 * view in source, casts it to the field's type and assigns it. reset sets all seven fields back to
 * null, which the activity triggers in onDestroy through ButterKnife.reset.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * The activity's onClick switch compares against the ids bound here, so renaming one means
 * changing both places.
 */
public class ActivityDetailsActivity$$ViewInjector<T extends ActivityDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is the list that the activity adds its header to and fills with album adapters.
        view = finder.findRequiredView(source, R.id.pull_refresh_lv, "field 'pullRefreshLv'");
        target.pullRefreshLv = finder.castView(view, R.id.pull_refresh_lv, "field 'pullRefreshLv'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
        target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
        view = finder.findRequiredView(source, R.id.btn_share, "field 'shareButton'");
        target.shareButton = finder.castView(view, R.id.btn_share, "field 'shareButton'");
        view = finder.findRequiredView(source, R.id.batch_download_button, "field 'batchDownloadButton'");
        target.batchDownloadButton = finder.castView(view, R.id.batch_download_button, "field 'batchDownloadButton'");
        view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton'");
        target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
        view = finder.findRequiredView(source, R.id.batch_upload_button, "field 'batchUploadButton'");
        target.batchUploadButton = finder.castView(view, R.id.batch_upload_button, "field 'batchUploadButton'");
        view = finder.findRequiredView(source, R.id.progress_bar_pb, "field 'progressBarPb'");
        target.progressBarPb = finder.castView(view, R.id.progress_bar_pb, "field 'progressBarPb'");
    }

    @Override
    public void reset(T target) {
        // After reset, the activity's null checks on progressBarPb keep later progress calls away
        // from the released view.
        target.pullRefreshLv = null;
        target.leftButton = null;
        target.shareButton = null;
        target.batchDownloadButton = null;
        target.searchButton = null;
        target.batchUploadButton = null;
        target.progressBarPb = null;
    }
}
