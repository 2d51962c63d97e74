/*
 * Copies the four views a PersonalDynamicFragment uses from an inflated layout into its fields,
 * and reset sets the same four fields back to null.
 */
package net.cydaren.iyd.views.fragments;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PersonalDynamicFragment$$ViewInjector<T extends PersonalDynamicFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each required lookup fails, naming the quoted field, if the id is missing from the
        // source; castView then gives the view the field's declared type.
        target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.dialogLoadingView = finder.castView(finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.noDataTv = finder.castView(finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'"), R.id.no_data_tv, "field 'noDataTv'");
    }

    @Override
    public void reset(T target) {
        target.recyclerview = null;
        target.refreshLayout = null;
        target.dialogLoadingView = null;
        target.noDataTv = null;
    }
}
