/*
 * Binds the five view fields of UGCListActivity to views looked up by resource id in the given
 * source, and clears them again. inject fetches each view with findRequiredView, which throws and
 * names the quoted field when the id is not found, then casts it to the field's declared type with
 * castView. reset sets the same five fields to null so the activity stops holding its views once
 * ButterKnife.reset is called.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class UGCListActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.UGCListActivity> implements ButterKnife.Injector<T> {
  /**
   * The shared view local holds each lookup only until it is cast and stored, and each
   * find-and-cast pair is independent of the others, so their order carries no dependency.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    view = finder.findRequiredView(source, R.id.btn_capture, "field 'mBtnCapture'");
    target.mBtnCapture = finder.castView(view, R.id.btn_capture, "field 'mBtnCapture'");
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pb_ugc_list, "field 'pbUgcList'");
    target.pbUgcList = finder.castView(view, R.id.pb_ugc_list, "field 'pbUgcList'");
  }

  /**
   * Clears exactly the fields that inject set, so any code reading them after reset sees null.
   */
  @Override public void reset(T target) {
    target.mPullRefreshListView = null;
    target.mBtnCapture = null;
    target.leftButton = null;
    target.tvTitle = null;
    target.pbUgcList = null;
  }
}
