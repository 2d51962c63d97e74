/*
 * Binds the single poster ImageView of an OnlyShowMaterialAdapter.ViewHolder. inject looks up the
 * material_poster_iv view in the source, fails if it is absent, and casts it into the holder's
 * field. reset sets that field back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class OnlyShowMaterialAdapter$ViewHolder$$ViewInjector<T extends OnlyShowMaterialAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.material_poster_iv, "field 'materialPosterIv'");
    target.materialPosterIv = finder.castView(view, R.id.material_poster_iv, "field 'materialPosterIv'");
  }

  @Override public void reset(T target) {
    target.materialPosterIv = null;
  }
}
