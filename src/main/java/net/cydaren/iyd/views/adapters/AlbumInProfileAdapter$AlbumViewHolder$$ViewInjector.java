/*
 * Connects the five fields of AlbumInProfileAdapter.AlbumViewHolder, a thumbnail image and four
 * text views, to views found by id in a source, and resets them to null. inject is reached through
 * ButterKnife.inject in the holder's constructor, so the fields are set before bindRace reads
 * them.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

public class AlbumInProfileAdapter$AlbumViewHolder$$ViewInjector<T extends AlbumInProfileAdapter.AlbumViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the inflated
    // row. castView then gives the view the field's type.
    view = finder.findRequiredView(source, R.id.iv_thumnail_profile_v290, "field 'ivThumnailProfileV290'");
    target.ivThumnailProfileV290 = finder.castView(view, R.id.iv_thumnail_profile_v290, "field 'ivThumnailProfileV290'");
    view = finder.findRequiredView(source, R.id.tv_race_title, "field 'tvRaceTitle'");
    target.tvRaceTitle = finder.castView(view, R.id.tv_race_title, "field 'tvRaceTitle'");
    view = finder.findRequiredView(source, R.id.tv_race_owner, "field 'tvRaceOwner'");
    target.tvRaceOwner = finder.castView(view, R.id.tv_race_owner, "field 'tvRaceOwner'");
    view = finder.findRequiredView(source, R.id.tv_race_time, "field 'tvRaceTime'");
    target.tvRaceTime = finder.castView(view, R.id.tv_race_time, "field 'tvRaceTime'");
    view = finder.findRequiredView(source, R.id.tv_pic_count_of_race, "field 'tvPicCountOfRace'");
    target.tvPicCountOfRace = finder.castView(view, R.id.tv_pic_count_of_race, "field 'tvPicCountOfRace'");
  }

  @Override public void reset(T target) {
    target.ivThumnailProfileV290 = null;
    target.tvRaceTitle = null;
    target.tvRaceOwner = null;
    target.tvRaceTime = null;
    target.tvPicCountOfRace = null;
  }
}
