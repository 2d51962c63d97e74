/*
 * Binds the seven annotated view fields of SearchNumdapter's AlbumTitleViewHolder to views in its
 * item layout, and clears them again. inject looks up each id with findRequiredView, which stops
 * with the quoted field description when the id is absent, and then casts the view to the field's
 * declared type. reset sets each field back to null so the holder no longer refers to the views.
 */
package net.cydaren.iyd.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SearchNumdapter$AlbumTitleViewHolder$$ViewInjector<T extends SearchNumdapter.AlbumTitleViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each pair of lines finds the view by id in source and assigns it, cast to the field's type.
     * A missing id stops injection with the quoted field name, so every id listed here must exist
     * in the inflated item_album_title layout.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvAlbumTitle, "field 'tvAlbumTitle'");
        target.tvAlbumTitle = finder.castView(view, R.id.tvAlbumTitle, "field 'tvAlbumTitle'");
        view = finder.findRequiredView(source, R.id.tvCountOfPic, "field 'tvCountOfPic'");
        target.tvCountOfPic = finder.castView(view, R.id.tvCountOfPic, "field 'tvCountOfPic'");
        view = finder.findRequiredView(source, R.id.time_layout_recye, "field 'timeLayoutRecye'");
        target.timeLayoutRecye = finder.castView(view, R.id.time_layout_recye, "field 'timeLayoutRecye'");
        view = finder.findRequiredView(source, R.id.seach_num_tv, "field 'seachNumTv'");
        target.seachNumTv = finder.castView(view, R.id.seach_num_tv, "field 'seachNumTv'");
        view = finder.findRequiredView(source, R.id.itme_album_rela, "field 'itme_album_rela'");
        target.itme_album_rela = finder.castView(view, R.id.itme_album_rela, "field 'itme_album_rela'");
        view = finder.findRequiredView(source, R.id.time_layout_tv, "field 'timeLayoutTv'");
        target.timeLayoutTv = finder.castView(view, R.id.time_layout_tv, "field 'timeLayoutTv'");
    }

    /**
     * Nulls every field that inject set, in the same order.
     */
    @Override public void reset(T target) {
        target.tvTime = null;
        target.tvAlbumTitle = null;
        target.tvCountOfPic = null;
        target.timeLayoutRecye = null;
        target.seachNumTv = null;
        target.itme_album_rela = null;
        target.timeLayoutTv = null;
    }
}
