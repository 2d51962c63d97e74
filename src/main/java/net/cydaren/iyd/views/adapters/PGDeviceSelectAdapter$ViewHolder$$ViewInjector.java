/*
 * Sets PGDeviceSelectAdapter.ViewHolder.textItem from the view with id text_item when
 * ButterKnife.inject runs; findRequiredView throws if that id is missing, and reset clears the
 * field.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PGDeviceSelectAdapter$ViewHolder$$ViewInjector<T extends PGDeviceSelectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.textItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_item, "field 'textItem'"), R.id.text_item, "field 'textItem'");
    }

    @Override
    public void reset(T target) {
        target.textItem = null;
    }
}
