package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds seven fields by resource id. findRequiredView fails if any is absent, so the layout must
 * contain all of them. The header views are not bound here; initViews finds them after the header
 * is added.
 */
public class ActivityDetailsActivity$$ViewInjector<T extends ActivityDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list must exist before initViews adds its header.
        view = finder.findRequiredView(source, 2131624290, "field 'pullRefreshLv'");
        target.pullRefreshLv = finder.castView(view, 2131624290, "field 'pullRefreshLv'");
        view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
        target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
        view = finder.findRequiredView(source, 2131624150, "field 'shareButton'");
        target.shareButton = finder.castView(view, 2131624150, "field 'shareButton'");
        view = finder.findRequiredView(source, 2131624279, "field 'batchDownloadButton'");
        target.batchDownloadButton = finder.castView(view, 2131624279, "field 'batchDownloadButton'");
        view = finder.findRequiredView(source, 2131624280, "field 'searchButton'");
        target.searchButton = finder.castView(view, 2131624280, "field 'searchButton'");
        view = finder.findRequiredView(source, 2131624281, "field 'batchUploadButton'");
        target.batchUploadButton = finder.castView(view, 2131624281, "field 'batchUploadButton'");
        view = finder.findRequiredView(source, 2131624282, "field 'progressBarPb'");
        target.progressBarPb = finder.castView(view, 2131624282, "field 'progressBarPb'");
    }

    @Override
    public void reset(T target) {
        // Nulls all seven. After ButterKnife.reset in onDestroy, later callbacks must check these
        // fields for null.
        target.pullRefreshLv = null;
        target.leftButton = null;
        target.shareButton = null;
        target.batchDownloadButton = null;
        target.searchButton = null;
        target.batchUploadButton = null;
        target.progressBarPb = null;
    }
}
