package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * Binds the four contributor row views by resource id. Each lookup is required, so a layout
 * missing one of these ids fails when the holder is injected.
 */
public class AlbumContributorAdapter$AlbumContributorViewHolder$$ViewInjector<T extends AlbumContributorAdapter.AlbumContributorViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624857, "field 'ivAvatarContributor'");
    target.ivAvatarContributor = finder.castView(view, 2131624857, "field 'ivAvatarContributor'");
    view = finder.findRequiredView(source, 2131624858, "field 'tvUserNameContributorList'");
    target.tvUserNameContributorList = finder.castView(view, 2131624858, "field 'tvUserNameContributorList'");
    view = finder.findRequiredView(source, 2131624859, "field 'tvAlbumHolder'");
    target.tvAlbumHolder = finder.castView(view, 2131624859, "field 'tvAlbumHolder'");
    view = finder.findRequiredView(source, 2131624860, "field 'tvPhotoCountContributor'");
    target.tvPhotoCountContributor = finder.castView(view, 2131624860, "field 'tvPhotoCountContributor'");
  }

  /**
   * Clears every bound view reference so the holder no longer points at its views.
   */
  @Override public void reset(T target) {
    target.ivAvatarContributor = null;
    target.tvUserNameContributorList = null;
    target.tvAlbumHolder = null;
    target.tvPhotoCountContributor = null;
  }
}
