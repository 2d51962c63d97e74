package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class ChoiceMusicActivity$$ViewInjector<T extends ChoiceMusicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the view, naming the field from the quoted text,
    // so each field is non-null once inject returns.
    view = finder.findRequiredView(source, 2131624389, "field 'leftButton'");
    target.leftButton = finder.castView(view, 2131624389, "field 'leftButton'");
    view = finder.findRequiredView(source, 2131624390, "field 'publishStoryMusic'");
    target.publishStoryMusic = finder.castView(view, 2131624390, "field 'publishStoryMusic'");
    view = finder.findRequiredView(source, 2131624632, "field 'musicListView'");
    target.musicListView = finder.castView(view, 2131624632, "field 'musicListView'");
  }

  /**
   * Drops the view references; the fields are null afterwards.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.publishStoryMusic = null;
    target.musicListView = null;
  }
}
