/*
 * Fills and clears the three view fields of a PersonalHomeFragment; unlike the other two injectors
 * it binds no refresh layout, since the fragment declares none.
 */
package net.cydaren.iyd.views.fragments;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PersonalHomeFragment$$ViewInjector<T extends PersonalHomeFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes the lookup fail with the quoted field name; reset nulls the same
        // fields after the view is destroyed.
        target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.dialogLoadingView = finder.castView(finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.noDataTv = finder.castView(finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'"), R.id.no_data_tv, "field 'noDataTv'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
        target.dialogLoadingView = null;
        target.noDataTv = null;
    }
}
