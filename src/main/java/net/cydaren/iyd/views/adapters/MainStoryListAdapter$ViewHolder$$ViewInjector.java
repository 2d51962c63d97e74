/*
 * Binds the seven view fields of MainStoryListAdapter.ViewHolder to views found by id in a source,
 * and clears them again. Each id is looked up through the Finder as a required view and cast to
 * the field's declared type, such as NetworkImageView, CircleImageView or ProgressBar. The quoted
 * description names the field if the view is absent or has the wrong type.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class MainStoryListAdapter$ViewHolder$$ViewInjector<T extends MainStoryListAdapter.ViewHolder> implements Injector<T> {
  /**
   * Every view is required, so the row layout must contain all seven ids, including the progress
   * bar and the video indicator.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.activityImageId = finder.castView((View) finder.findRequiredView(source, R.id.activity_image_id, "field 'activityImageId'"), R.id.activity_image_id, "field 'activityImageId'");
    target.activityTitleId = finder.castView((View) finder.findRequiredView(source, R.id.activity_title_id, "field 'activityTitleId'"), R.id.activity_title_id, "field 'activityTitleId'");
    target.activitySubTitleId = finder.castView((View) finder.findRequiredView(source, R.id.activity_subtitle_id, "field 'activitySubTitleId'"), R.id.activity_subtitle_id, "field 'activitySubTitleId'");
    target.userImageId = finder.castView((View) finder.findRequiredView(source, R.id.user_image_id, "field 'userImageId'"), R.id.user_image_id, "field 'userImageId'");
    target.imageVideoId = finder.castView((View) finder.findRequiredView(source, R.id.image_video_id, "field 'imageVideoId'"), R.id.image_video_id, "field 'imageVideoId'");
    target.layoutFrontRacesListItem = finder.castView((View) finder.findRequiredView(source, R.id.layout_front_races_list_item, "field 'layoutFrontRacesListItem'"), R.id.layout_front_races_list_item, "field 'layoutFrontRacesListItem'");
    target.pbRaceListItem = finder.castView((View) finder.findRequiredView(source, R.id.pb_race_list_item, "field 'pbRaceListItem'"), R.id.pb_race_list_item, "field 'pbRaceListItem'");
  }

  /**
   * Nulls all seven fields so the holder no longer points at the row's views.
   */
  @Override public void reset(T target) {
    target.activityImageId = null;
    target.activityTitleId = null;
    target.activitySubTitleId = null;
    target.userImageId = null;
    target.imageVideoId = null;
    target.layoutFrontRacesListItem = null;
    target.pbRaceListItem = null;
  }
}
