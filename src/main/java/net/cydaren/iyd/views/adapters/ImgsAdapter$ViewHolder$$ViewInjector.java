/*
 * Binds the fields of ImgsAdapter.ViewHolder to views in an item layout. inject looks up three ids
 * under the source, casts each view to its field's type and stores it, and reset nulls the same
 * three fields.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ImgsAdapter$ViewHolder$$ViewInjector<T extends ImgsAdapter.ViewHolder>  implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the error ButterKnife raises when the id is missing or
        // the view has the wrong type.
        view = finder.findRequiredView(source, R.id.img_image_button, "field 'imageView1'");
        target.imageView1 = finder.castView(view, R.id.img_image_button, "field 'imageView1'");
        view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox1'");
        target.checkBox1 = finder.castView(view, R.id.check_box, "field 'checkBox1'");
        view = finder.findRequiredView(source, R.id.play_button_image_view, "field 'playButtonId'");
        target.playButtonId = finder.castView(view, R.id.play_button_image_view, "field 'playButtonId'");
    }

    @Override
    public void reset(T target) {
        target.imageView1 = null;
        target.checkBox1 = null;
        target.playButtonId = null;
    }
}
