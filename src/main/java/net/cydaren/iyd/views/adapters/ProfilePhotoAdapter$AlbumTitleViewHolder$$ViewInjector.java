/*
 * Copies four views of an album title row from source into the holder's fields, casting each to
 * its declared type, and sets the same fields back to null in reset so the holder drops the row.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the album title row's type, title, date and photo count (item_for_albumtitle).
 */
public class ProfilePhotoAdapter$AlbumTitleViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.ProfilePhotoAdapter.AlbumTitleViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if source lacks the id; the fields after
    // it are then left unset.
    view = finder.findRequiredView(source, R.id.tv_album_type, "field 'tvAlbumType'");
    target.tvAlbumType = finder.castView(view, R.id.tv_album_type, "field 'tvAlbumType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_album, "field 'tvAlbumTitle'");
    target.tvAlbumTitle = finder.castView(view, R.id.tv_album, "field 'tvAlbumTitle'");
    view = finder.findRequiredView(source, R.id.tv_count_of_pic, "field 'tvCountOfPic'");
    target.tvCountOfPic = finder.castView(view, R.id.tv_count_of_pic, "field 'tvCountOfPic'");
  }

  @Override public void reset(T target) {
    target.tvAlbumType = null;
    target.tvTime = null;
    target.tvAlbumTitle = null;
    target.tvCountOfPic = null;
  }
}
