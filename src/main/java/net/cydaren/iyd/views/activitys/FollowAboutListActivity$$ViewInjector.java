/*
 * Binds the follow-list activity's two views by resource id: inject looks up each required view in
 * the source, casts it to the field's type and stores it on the target, and reset clears both
 * fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.cydaren.iyd.R;

public class FollowAboutListActivity$$ViewInjector<T extends FollowAboutListActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is used only in the error raised when the id is absent from the
        // source.
        view = finder.findRequiredView(source, R.id.follow_about_list, "field 'lvFollowList'");
        target.lvFollowList = (PullToRefreshListView) finder.castView(view, R.id.follow_about_list, "field 'lvFollowList'");
        view = finder.findRequiredView(source, R.id.no_about_follow, "field 'ivNoFollow'");
        target.ivNoFollow = (ImageView) finder.castView(view, R.id.no_about_follow, "field 'ivNoFollow'");
    }

    @Override
    public void reset(T target) {
        target.lvFollowList = null;
        target.ivNoFollow = null;
    }
}
