/*
 * Binds the views of PublishUGCActivity. inject looks up eight layout ids in the source, casts
 * each view to its field's type and stores it on the activity. reset sets the same eight fields
 * back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class PublishUGCActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PublishUGCActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when an id is absent from the inflated
    // layout, so activity_publish_ugc must contain every one of these views.
    view = finder.findRequiredView(source, R.id.mPbLoading_1ff, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, R.id.mPbLoading_1ff, "field 'mPbLoading'");
    // btnBack is looked up by btn_back_1f3, which is the id PublishUGCActivity.onClick matches to
    // close the page.
    view = finder.findRequiredView(source, R.id.btn_back_1f3, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back_1f3, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btnDone, "field 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btnDone, "field 'btnDone'");
    view = finder.findRequiredView(source, R.id.ivShowThumnail, "field 'ivShowThumnail'");
    target.ivShowThumnail = finder.castView(view, R.id.ivShowThumnail, "field 'ivShowThumnail'");
    view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear'");
    target.btnClear = finder.castView(view, R.id.btnClear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.tvMailBytesLeft, "field 'tvMailBytesLeft'");
    target.tvMailBytesLeft = finder.castView(view, R.id.tvMailBytesLeft, "field 'tvMailBytesLeft'");
    view = finder.findRequiredView(source, R.id.rgShareToWhich, "field 'rgShareToWhich'");
    target.rgShareToWhich = finder.castView(view, R.id.rgShareToWhich, "field 'rgShareToWhich'");
    // This id and mPbLoading's also appear in the activity's @InjectView annotations, so both
    // places must change together.
    view = finder.findRequiredView(source, R.id.et_ugccontent_1f6, "field 'etUGCContent'");
    target.etUGCContent = finder.castView(view, R.id.et_ugccontent_1f6, "field 'etUGCContent'");
  }

  /**
   * Clears every field that inject set, so the activity holds no view references afterwards.
   */
  @Override public void reset(T target) {
    target.mPbLoading = null;
    target.btnBack = null;
    target.btnDone = null;
    target.ivShowThumnail = null;
    target.btnClear = null;
    target.tvMailBytesLeft = null;
    target.rgShareToWhich = null;
    target.etUGCContent = null;
  }
}
