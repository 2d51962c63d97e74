/*
 * Binds seven views of an EditAlbumInfoActivity into its fields and later clears them again.
 * inject looks up each id in the source and casts the view to the type of the field it fills.
 * reset sets the same seven fields back to null, so the activity stops holding those views.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class EditAlbumInfoActivity$$ViewInjector<T extends EditAlbumInfoActivity> implements Injector<T> {
  /**
   * Each pair of lines does one field. ButterKnife's findRequiredView throws if the id is absent,
   * and the description string names the field in that error. The toolbar field is looked up under
   * m_toolbar_b6.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_toolbar_b6, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.m_toolbar_b6, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_album_title, "field 'tvAlbumTitle'");
    target.tvAlbumTitle = finder.castView(view, R.id.tv_album_title, "field 'tvAlbumTitle'");
    view = finder.findRequiredView(source, R.id.et_album_title, "field 'etAlbumTitle'");
    target.etAlbumTitle = finder.castView(view, R.id.et_album_title, "field 'etAlbumTitle'");
    view = finder.findRequiredView(source, R.id.tv_album_time, "field 'tvAlbumTime'");
    target.tvAlbumTime = finder.castView(view, R.id.tv_album_time, "field 'tvAlbumTime'");
    view = finder.findRequiredView(source, R.id.tv_album_time_act, "field 'tvAlbumTimeAct'");
    target.tvAlbumTimeAct = finder.castView(view, R.id.tv_album_time_act, "field 'tvAlbumTimeAct'");
    view = finder.findRequiredView(source, R.id.tv_album_loc, "field 'tvAlbumLoc'");
    target.tvAlbumLoc = finder.castView(view, R.id.tv_album_loc, "field 'tvAlbumLoc'");
    view = finder.findRequiredView(source, R.id.et_album_loc, "field 'etAlbumLoc'");
    target.etAlbumLoc = finder.castView(view, R.id.et_album_loc, "field 'etAlbumLoc'");
  }

  /**
   * Clears exactly the fields that inject filled. After this, any use of the views through these
   * fields fails with a null reference.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.tvAlbumTitle = null;
    target.etAlbumTitle = null;
    target.tvAlbumTime = null;
    target.tvAlbumTimeAct = null;
    target.tvAlbumLoc = null;
    target.etAlbumLoc = null;
  }
}
