package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds each field by id. findRequiredView fails when a view is absent, so the story and UGC views
 * must both exist in activity_publish_work, and only their visibility is switched.
 */
public class PublishWorkActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PublishWorkActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624426, "field 'etStoryTitle'");
    target.etStoryTitle = finder.castView(view, 2131624426, "field 'etStoryTitle'");
    view = finder.findRequiredView(source, 2131624427, "field 'etStorySubtitle'");
    target.etStorySubtitle = finder.castView(view, 2131624427, "field 'etStorySubtitle'");
    view = finder.findRequiredView(source, 2131624425, "field 'layoutStoryPublish'");
    target.layoutStoryPublish = finder.castView(view, 2131624425, "field 'layoutStoryPublish'");
    view = finder.findRequiredView(source, 2131624429, "field 'ivUGCThumnail'");
    target.ivUGCThumnail = finder.castView(view, 2131624429, "field 'ivUGCThumnail'");
    // This id and mPbLoading's are also written as raw numbers in the activity's annotations, so
    // both places must change together.
    view = finder.findRequiredView(source, 2131624430, "field 'etUGCContent'");
    target.etUGCContent = finder.castView(view, 2131624430, "field 'etUGCContent'");
    view = finder.findRequiredView(source, 2131624431, "field 'btnClearUGC'");
    target.btnClearUGC = finder.castView(view, 2131624431, "field 'btnClearUGC'");
    view = finder.findRequiredView(source, 2131624428, "field 'layoutUgcPublish'");
    target.layoutUgcPublish = finder.castView(view, 2131624428, "field 'layoutUgcPublish'");
    view = finder.findRequiredView(source, 2131624433, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, 2131624433, "field 'mPbLoading'");
  }

  /**
   * Leaves every bound field null, so later view calls from the presenter would find no views.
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
