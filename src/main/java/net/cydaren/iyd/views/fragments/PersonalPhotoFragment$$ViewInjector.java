/*
 * Binds the four views of a PersonalPhotoFragment, including its refresh layout, from an inflated
 * layout, and reset nulls them so no field keeps a destroyed view.
 */
package net.cydaren.iyd.views.fragments;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PersonalPhotoFragment$$ViewInjector<T extends PersonalPhotoFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup requires the id to exist in the source and reports the quoted field name if
        // it does not; the cast gives the view the field's declared type.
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
