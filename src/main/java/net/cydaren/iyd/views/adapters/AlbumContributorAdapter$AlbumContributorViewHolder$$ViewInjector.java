/*
 * Binds the four view fields of AlbumContributorAdapter.AlbumContributorViewHolder to views looked
 * up by id in a given source, and clears them again. inject runs when the holder's constructor
 * calls ButterKnife.inject, and reset sets every field back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

public class AlbumContributorAdapter$AlbumContributorViewHolder$$ViewInjector<T extends AlbumContributorAdapter.AlbumContributorViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps. findRequiredView locates the view by id and uses the quoted field
   * name to describe a missing view. castView then gives the view the field's declared type.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar_contributor, "field 'ivAvatarContributor'");
    target.ivAvatarContributor = finder.castView(view, R.id.iv_avatar_contributor, "field 'ivAvatarContributor'");
    view = finder.findRequiredView(source, R.id.tv_user_name_contributor_list, "field 'tvUserNameContributorList'");
    target.tvUserNameContributorList = finder.castView(view, R.id.tv_user_name_contributor_list, "field 'tvUserNameContributorList'");
    view = finder.findRequiredView(source, R.id.tv_album_holder, "field 'tvAlbumHolder'");
    target.tvAlbumHolder = finder.castView(view, R.id.tv_album_holder, "field 'tvAlbumHolder'");
    view = finder.findRequiredView(source, R.id.tv_photo_count_contributor, "field 'tvPhotoCountContributor'");
    target.tvPhotoCountContributor = finder.castView(view, R.id.tv_photo_count_contributor, "field 'tvPhotoCountContributor'");
  }

  @Override public void reset(T target) {
    target.ivAvatarContributor = null;
    target.tvUserNameContributorList = null;
    target.tvAlbumHolder = null;
    target.tvPhotoCountContributor = null;
  }
}
