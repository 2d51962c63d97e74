/*
 * Fills an AddRaceMenuItem's ivIcon and tvTitle from a source view. inject finds each required
 * view by id through the finder, with the quoted field name used in the finder's error text, then
 * casts the view into its field. reset sets both fields back to null.
 */
package com.special.ResideMenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AddRaceMenuItem$$ViewInjector<T extends AddRaceMenuItem> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }
    @Override public void reset(T target) {
        target.ivIcon = null;
        target.tvTitle = null;
    }
}
