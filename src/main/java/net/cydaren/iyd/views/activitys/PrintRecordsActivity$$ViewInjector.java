/*
 * Binds the back image, title, list and refresh layout of PrintRecordsActivity to its fields, and
 * makes a click on the back view call the no-argument onViewClicked(). Each view is required, so a
 * missing id makes inject fail with the quoted field description. reset clears all four fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PrintRecordsActivity$$ViewInjector<T extends PrintRecordsActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field called tvLeftBack is bound from R.id.left_tv. castView converts the view to
        // the field's declared type, which is ImageView in the activity.
        view = finder.findRequiredView(source, R.id.left_tv, "field 'tvLeftBack' and method 'onViewClicked'");
        target.tvLeftBack = finder.castView(view, R.id.left_tv, "field 'tvLeftBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View v
            ) {
                // The handler takes no View, so the clicked view v is not passed on.
                target.onViewClicked();
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override public void reset(T target) {
        target.tvLeftBack = null;
        target.tvTitle = null;
        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
