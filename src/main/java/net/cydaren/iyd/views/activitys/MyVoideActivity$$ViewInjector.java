/*
 * Binds MyVoideActivity's package-visible view fields to views found by id in ButterKnife's
 * Injector form, and sends clicks on the back view to onViewClicked. reset clears the bound
 * fields. findRequiredView fails when an id is missing from the inflated layout, and the quoted
 * string names the field or method in that error.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

public class MyVoideActivity$$ViewInjector<T extends MyVoideActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        // left_tv has no matching field, so its view is looked up only to attach the click
        // handler.
        view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so finish is not
        // triggered twice by a double tap.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only the four fields are cleared; the click listener stays attached to the view.
        target.tvTitle = null;
        target.recyclerview = null;
        target.refreshLayout = null;
        target.dialogLoadingView = null;
    }
}
