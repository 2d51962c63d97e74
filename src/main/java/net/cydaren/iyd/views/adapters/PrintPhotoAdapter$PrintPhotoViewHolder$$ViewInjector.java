/*
 * Binds PrintPhotoViewHolder's ivPhotoItem. inject looks up the required view with id ivPhotoItem
 * in source, fails with the field name if it is absent, and casts it to ImageView. reset clears
 * the field.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PrintPhotoAdapter$PrintPhotoViewHolder$$ViewInjector<T extends PrintPhotoAdapter.PrintPhotoViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivPhotoItem = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPhotoItem, "field 'ivPhotoItem'"), R.id.ivPhotoItem, "field 'ivPhotoItem'");
    }

    @Override
    public void reset(T target) {
        target.ivPhotoItem = null;
    }
}
