/*
 * Binds a ChoiceMusicActivity's three view fields to views found in a layout source, and clears
 * them again. inject must run before the fields are used, and reset undoes it.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

public class ChoiceMusicActivity$$ViewInjector<T extends ChoiceMusicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so a
    // missing view stops injection rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.publish_story_music, "field 'publishStoryMusic'");
    target.publishStoryMusic = finder.castView(view, R.id.publish_story_music, "field 'publishStoryMusic'");
    view = finder.findRequiredView(source, R.id.music_listView, "field 'musicListView'");
    target.musicListView = finder.castView(view, R.id.music_listView, "field 'musicListView'");
  }

  @Override public void reset(T target) {
    target.leftButton = null;
    target.publishStoryMusic = null;
    target.musicListView = null;
  }
}
