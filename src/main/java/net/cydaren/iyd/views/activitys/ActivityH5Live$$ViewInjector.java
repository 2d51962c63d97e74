/*
 * Binds the layout views of ActivityH5Live to its fields for ButterKnife and clears them again.
 * inject looks up each of the six views by id in the source, casts it to the field's type and
 * stores it on the target. reset sets the same six fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ActivityH5Live$$ViewInjector<T extends ActivityH5Live> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description names the field in that error; castView then converts the view to the field's
    // type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.leftButton, "field 'leftButton'");
    target.leftButton = (ImageButton) finder.castView(view, R.id.leftButton, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'share_iv'");
    target.share_iv = (ImageView) finder.castView(view, R.id.share_iv, "field 'share_iv'");
    view = finder.findRequiredView(source, R.id.icon_upload_pic, "field 'icon_upload_pic'");
    target.icon_upload_pic = (ImageView) finder.castView(view, R.id.icon_upload_pic, "field 'icon_upload_pic'");
    view = finder.findRequiredView(source, R.id.h5_live_refreshLayout, "field 'h5_live_refreshLayout'");
    target.h5_live_refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.h5_live_refreshLayout, "field 'h5_live_refreshLayout'");
  }

  @Override public void reset(T target) {
    // After reset, any callback of the activity that still runs must null-check these fields, as
    // the delayed tasks in ActivityH5Live do.
    target.mTvTitle = null;
    target.webView = null;
    target.leftButton = null;
    target.share_iv = null;
    target.icon_upload_pic = null;
    target.h5_live_refreshLayout = null;
  }
}
