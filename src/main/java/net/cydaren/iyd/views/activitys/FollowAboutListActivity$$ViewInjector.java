package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the two fields by id. findRequiredView fails when the layout has no view with that id.
 */
public class FollowAboutListActivity$$ViewInjector<T extends FollowAboutListActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624299, "field 'lvFollowList'");
        target.lvFollowList = (PullToRefreshListView) finder.castView(view, 2131624299, "field 'lvFollowList'");
        view = finder.findRequiredView(source, 2131624300, "field 'ivNoFollow'");
        target.ivNoFollow = (ImageView) finder.castView(view, 2131624300, "field 'ivNoFollow'");
    }

    @Override
    public void reset(T target) {
        target.lvFollowList = null;
        target.ivNoFollow = null;
    }
}
