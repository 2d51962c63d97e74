/*
 * Binds UserListActivity's list, progress bar and empty-state image to the views with the matching
 * resource ids, and clears them again. inject uses findRequiredView, which throws with the quoted
 * field name when an id is missing, then casts each view to its field type; reset nulls the same
 * three fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class UserListActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.UserListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is independent, so the three find-and-cast pairs could run in any order.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.pb_loading_user_list_activity, "field 'mPbLoadingUserListActivity'");
    target.mPbLoadingUserListActivity = finder.castView(view, R.id.pb_loading_user_list_activity, "field 'mPbLoadingUserListActivity'");
    view = finder.findRequiredView(source, R.id.iv_no_user_liked, "field 'mIvNoUserLiked'");
    target.mIvNoUserLiked = finder.castView(view, R.id.iv_no_user_liked, "field 'mIvNoUserLiked'");
  }

  /**
   * Clears exactly the three fields set by inject.
   */
  @Override public void reset(T target) {
    target.mListview = null;
    target.mPbLoadingUserListActivity = null;
    target.mIvNoUserLiked = null;
  }
}
