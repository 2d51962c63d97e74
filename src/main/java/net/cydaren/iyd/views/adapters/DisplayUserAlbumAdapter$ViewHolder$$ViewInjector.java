/*
 * Fills the ten view fields of DisplayUserAlbumAdapter.ViewHolder from one album card and clears
 * them again. For each id, inject calls findRequiredView on source, which throws when the card's
 * layout has no such id, and then castView to convert the view to the field's declared type. reset
 * nulls the same fields, leaving the holder without view references until inject runs again.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the album card's poster, counts, name, uploader portraits and invite button (come_albueitem).
 */
public class DisplayUserAlbumAdapter$ViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.DisplayUserAlbumAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The lookups do not depend on each other, so their order, with the invite button placed among
   * the portraits, has no effect. The quoted name exists only for the error message.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_album_poster_iv, "field 'photoAlbumPosterIv'");
    target.photoAlbumPosterIv = finder.castView(view, R.id.photo_album_poster_iv, "field 'photoAlbumPosterIv'");
    view = finder.findRequiredView(source, R.id.photo_count_tv, "field 'photoCountTv'");
    target.photoCountTv = finder.castView(view, R.id.photo_count_tv, "field 'photoCountTv'");
    view = finder.findRequiredView(source, R.id.photo_album_name_tv, "field 'photoAlbumNameTv'");
    target.photoAlbumNameTv = finder.castView(view, R.id.photo_album_name_tv, "field 'photoAlbumNameTv'");
    // Each of the four portraits is its own field with its own id.
    view = finder.findRequiredView(source, R.id.head_portrait_one, "field 'headPortraitOne'");
    target.headPortraitOne = finder.castView(view, R.id.head_portrait_one, "field 'headPortraitOne'");
    view = finder.findRequiredView(source, R.id.invite_other_button, "field 'inviteOtherButton'");
    target.inviteOtherButton = finder.castView(view, R.id.invite_other_button, "field 'inviteOtherButton'");
    view = finder.findRequiredView(source, R.id.head_portrait_two, "field 'headPortraitTwo'");
    target.headPortraitTwo = finder.castView(view, R.id.head_portrait_two, "field 'headPortraitTwo'");
    view = finder.findRequiredView(source, R.id.head_portrait_three, "field 'headPortraitThree'");
    target.headPortraitThree = finder.castView(view, R.id.head_portrait_three, "field 'headPortraitThree'");
    view = finder.findRequiredView(source, R.id.head_portrait_four, "field 'headPortraitFour'");
    target.headPortraitFour = finder.castView(view, R.id.head_portrait_four, "field 'headPortraitFour'");
    // The provider count and the unread count are separate text views, bound from different ids.
    view = finder.findRequiredView(source, R.id.photo_provider_count_tv, "field 'photoProviderCountTv'");
    target.photoProviderCountTv = finder.castView(view, R.id.photo_provider_count_tv, "field 'photoProviderCountTv'");
    view = finder.findRequiredView(source, R.id.unread_photo_count_tv, "field 'unreadPhotoCountTv'");
    target.unreadPhotoCountTv = finder.castView(view, R.id.unread_photo_count_tv, "field 'unreadPhotoCountTv'");
  }

  /**
   * Has to null exactly the ten fields inject assigns, so keep both methods in step when a field
   * changes.
   */
  @Override public void reset(T target) {
    target.photoAlbumPosterIv = null;
    target.photoCountTv = null;
    target.photoAlbumNameTv = null;
    target.headPortraitOne = null;
    target.inviteOtherButton = null;
    target.headPortraitTwo = null;
    target.headPortraitThree = null;
    target.headPortraitFour = null;
    target.photoProviderCountTv = null;
    target.unreadPhotoCountTv = null;
  }
}
