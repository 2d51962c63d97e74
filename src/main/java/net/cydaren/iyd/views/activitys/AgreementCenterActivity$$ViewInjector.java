/*
 * Binds the agreement center's recycler view, title and loading view to fields of an
 * AgreementCenterActivity, and wires its back button. inject stores the three views on target. The
 * back view is not kept in a field; it only gets a debouncing listener that forwards clicks to
 * onViewClicked. reset clears the three stored fields and leaves the listener in place.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class AgreementCenterActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AgreementCenterActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.dialogLoadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");

        // This lookup exists only to attach the listener, so its description names just the
        // method. Without this view in the layout, injection fails.
        view = (View) finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    @Override
    public void reset(T target) {

        target.recyclerview = null;
        target.tvTitle = null;
        target.dialogLoadingView = null;
    }
}
