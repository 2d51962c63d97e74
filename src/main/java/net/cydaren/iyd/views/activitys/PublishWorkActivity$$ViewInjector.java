/*
 * Binds the views of PublishWorkActivity. inject looks up eight required layout ids in the source,
 * casts each view to its field's type and stores it on the activity. reset sets the same eight
 * fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class PublishWorkActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PublishWorkActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if an id is missing from the inflated layout, so
    // activity_publish_work must contain all eight views.
    view = finder.findRequiredView(source, R.id.etStoryTitle, "field 'etStoryTitle'");
    target.etStoryTitle = finder.castView(view, R.id.etStoryTitle, "field 'etStoryTitle'");
    view = finder.findRequiredView(source, R.id.etStorySubtitle, "field 'etStorySubtitle'");
    target.etStorySubtitle = finder.castView(view, R.id.etStorySubtitle, "field 'etStorySubtitle'");
    // Both publish layouts are bound here, and PublishWorkActivity toggles their visibility to
    // switch between the UGC editor and the story editor.
    view = finder.findRequiredView(source, R.id.layoutStoryPublish, "field 'layoutStoryPublish'");
    target.layoutStoryPublish = finder.castView(view, R.id.layoutStoryPublish, "field 'layoutStoryPublish'");
    view = finder.findRequiredView(source, R.id.ivUGCThumnail, "field 'ivUGCThumnail'");
    target.ivUGCThumnail = finder.castView(view, R.id.ivUGCThumnail, "field 'ivUGCThumnail'");
    // This id and mPbLoading's also appear in the activity's @InjectView annotations, so both
    // places must change together.
    view = finder.findRequiredView(source, R.id.et_ugccontent, "field 'etUGCContent'");
    target.etUGCContent = finder.castView(view, R.id.et_ugccontent, "field 'etUGCContent'");
    view = finder.findRequiredView(source, R.id.btnClearUGC, "field 'btnClearUGC'");
    target.btnClearUGC = finder.castView(view, R.id.btnClearUGC, "field 'btnClearUGC'");
    view = finder.findRequiredView(source, R.id.layoutUgcPublish, "field 'layoutUgcPublish'");
    target.layoutUgcPublish = finder.castView(view, R.id.layoutUgcPublish, "field 'layoutUgcPublish'");
    // showProgressing and hideProgressing use mPbLoading without null checks, so it has to be
    // bound before the presenter reports progress.
    view = finder.findRequiredView(source, R.id.mPbLoading, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, R.id.mPbLoading, "field 'mPbLoading'");
  }

  /**
   * Leaves the activity holding no view references.
   */
  @Override public void reset(T target) {
    target.etStoryTitle = null;
    target.etStorySubtitle = null;
    target.layoutStoryPublish = null;
    target.ivUGCThumnail = null;
    target.etUGCContent = null;
    target.btnClearUGC = null;
    target.layoutUgcPublish = null;
    target.mPbLoading = null;
  }
}
