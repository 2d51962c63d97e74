package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * Binds the five album row views by resource id. Every lookup is required, so a layout missing one
 * of these ids fails when the holder is created.
 */
public class AlbumInProfileAdapter$AlbumViewHolder$$ViewInjector<T extends AlbumInProfileAdapter.AlbumViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624877, "field 'ivThumnailProfileV290'");
    target.ivThumnailProfileV290 = finder.castView(view, 2131624877, "field 'ivThumnailProfileV290'");
    view = finder.findRequiredView(source, 2131624878, "field 'tvRaceTitle'");
    target.tvRaceTitle = finder.castView(view, 2131624878, "field 'tvRaceTitle'");
    view = finder.findRequiredView(source, 2131624880, "field 'tvRaceOwner'");
    target.tvRaceOwner = finder.castView(view, 2131624880, "field 'tvRaceOwner'");
    view = finder.findRequiredView(source, 2131624879, "field 'tvRaceTime'");
    target.tvRaceTime = finder.castView(view, 2131624879, "field 'tvRaceTime'");
    view = finder.findRequiredView(source, 2131624881, "field 'tvPicCountOfRace'");
    target.tvPicCountOfRace = finder.castView(view, 2131624881, "field 'tvPicCountOfRace'");
  }

  /**
   * Clears the bound view references.
   */
  @Override public void reset(T target) {
    target.ivThumnailProfileV290 = null;
    target.tvRaceTitle = null;
    target.tvRaceOwner = null;
    target.tvRaceTime = null;
    target.tvPicCountOfRace = null;
  }
}
