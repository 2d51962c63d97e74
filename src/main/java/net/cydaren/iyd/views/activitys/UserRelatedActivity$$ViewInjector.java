/*
 * Binds UserRelatedActivity's back button, title text and fragment container to the views with the
 * matching resource ids, and clears them again. inject uses findRequiredView, which throws with
 * the quoted field name when an id is missing, and castView; reset nulls the same three fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class UserRelatedActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.UserRelatedActivity> implements ButterKnife.Injector<T> {
  /**
   * The find-and-cast pairs do not depend on each other, and the view local is reused for each
   * lookup.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.container_ugc_list_activity, "field 'containerUgcListActivity'");
    target.containerUgcListActivity = finder.castView(view, R.id.container_ugc_list_activity, "field 'containerUgcListActivity'");
  }

  /**
   * Nulls the three fields that inject set.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.tvTitle = null;
    target.containerUgcListActivity = null;
  }
}
