/*
 * Binds and clears the three view fields of MyPhotosDetailAdapter.ViewHolder. inject finds each
 * required view by resource id in the source and casts it, failing with the quoted field name if
 * the id is missing. reset nulls all three fields.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class MyPhotosDetailAdapter$ViewHolder$$ViewInjector<T extends MyPhotosDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.materialPosterIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.material_poster_iv, "field 'materialPosterIv'"), R.id.material_poster_iv, "field 'materialPosterIv'");
        target.photoStateTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.photo_state_tv, "field 'photoStateTv'"), R.id.photo_state_tv, "field 'photoStateTv'");
        target.photoShowIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo_show_iv, "field 'photoShowIv'"), R.id.photo_show_iv, "field 'photoShowIv'");
    }

    @Override
    public void reset(T target) {
        target.materialPosterIv = null;
        target.photoStateTv = null;
        target.photoShowIv = null;
    }
}
