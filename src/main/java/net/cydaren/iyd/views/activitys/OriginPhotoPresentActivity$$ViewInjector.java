/*
 * Binds five views of the original-photo gift screen to the activity's fields by id, and nulls
 * those fields in reset. It attaches no click listeners; the activity sets its own in initViews,
 * so reset does not remove them. Each lookup is required, so a layout missing any of these ids
 * fails during inject.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class OriginPhotoPresentActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.OriginPhotoPresentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack'");
    target.tvLeftBack = (TextView) finder.castView(view, R.id.tv_left_back, "field 'tvLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_origin_photo, "field 'ivOriginPhoto'");
    target.ivOriginPhoto = (ImageView) finder.castView(view, R.id.iv_origin_photo, "field 'ivOriginPhoto'");
    view = finder.findRequiredView(source, R.id.tv_download_origin, "field 'tvDownloadOrigin'");
    target.tvDownloadOrigin = (TextView) finder.castView(view, R.id.tv_download_origin, "field 'tvDownloadOrigin'");
    view = finder.findRequiredView(source, R.id.tv_download_hq, "field 'tvDownloadHq'");
    target.tvDownloadHq = (TextView) finder.castView(view, R.id.tv_download_hq, "field 'tvDownloadHq'");
  }

  @Override public void reset(T target) {
    target.tvLeftBack = null;
    target.tvTitle = null;
    target.ivOriginPhoto = null;
    target.tvDownloadOrigin = null;
    target.tvDownloadHq = null;
  }
}
