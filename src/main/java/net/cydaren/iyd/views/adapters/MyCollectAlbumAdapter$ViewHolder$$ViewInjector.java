/*
 * Binds and clears the five view fields of a MyCollectAlbumAdapter.ViewHolder. inject finds each
 * required view by resource id in the given source and casts it to the field's type. reset sets
 * every field back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class MyCollectAlbumAdapter$ViewHolder$$ViewInjector<T extends MyCollectAlbumAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails, with the quoted field description, when the id is absent from
        // the source. Each of these five ids must therefore exist in the item layout the holder is
        // built from.
        target.albumPosterIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.album_poster_iv, "field 'albumPosterIv'"), R.id.album_poster_iv, "field 'albumPosterIv'");
        target.albumTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.album_title_tv, "field 'albumTitleTv'"), R.id.album_title_tv, "field 'albumTitleTv'");
        target.albumTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.album_time_tv, "field 'albumTimeTv'"), R.id.album_time_tv, "field 'albumTimeTv'");
        target.albumTypeIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.album_type_iv, "field 'albumTypeIv'"), R.id.album_type_iv, "field 'albumTypeIv'");
        target.pictureNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.picture_num_tv, "field 'pictureNumTv'"), R.id.picture_num_tv, "field 'pictureNumTv'");
    }

    @Override
    public void reset(T target) {
        // After reset the holder's view fields are null, so binding data to it before another
        // inject would dereference null.
        target.albumPosterIv = null;
        target.albumTitleTv = null;
        target.albumTimeTv = null;
        target.albumTypeIv = null;
        target.pictureNumTv = null;
    }
}
