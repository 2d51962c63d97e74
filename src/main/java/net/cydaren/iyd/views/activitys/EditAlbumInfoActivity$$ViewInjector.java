package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds the activity's view fields from the layout. It runs from ButterKnife.inject, which
 * onCreate calls after setContentView.
 */
public class EditAlbumInfoActivity$$ViewInjector<T extends EditAlbumInfoActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the view, so
    // every view listed here must exist in the layout.
    view = finder.findRequiredView(source, 2131624118, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131624118, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131624623, "field 'tvAlbumTitle'");
    target.tvAlbumTitle = finder.castView(view, 2131624623, "field 'tvAlbumTitle'");
    view = finder.findRequiredView(source, 2131624624, "field 'etAlbumTitle'");
    target.etAlbumTitle = finder.castView(view, 2131624624, "field 'etAlbumTitle'");
    view = finder.findRequiredView(source, 2131624625, "field 'tvAlbumTime'");
    target.tvAlbumTime = finder.castView(view, 2131624625, "field 'tvAlbumTime'");
    view = finder.findRequiredView(source, 2131624626, "field 'tvAlbumTimeAct'");
    target.tvAlbumTimeAct = finder.castView(view, 2131624626, "field 'tvAlbumTimeAct'");
    view = finder.findRequiredView(source, 2131624627, "field 'tvAlbumLoc'");
    target.tvAlbumLoc = finder.castView(view, 2131624627, "field 'tvAlbumLoc'");
    view = finder.findRequiredView(source, 2131624628, "field 'etAlbumLoc'");
    target.etAlbumLoc = finder.castView(view, 2131624628, "field 'etAlbumLoc'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views.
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
