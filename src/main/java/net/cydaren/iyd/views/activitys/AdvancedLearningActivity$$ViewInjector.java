/*
 * Binds the views of the advanced learning screen to the fields of an AdvancedLearningActivity and
 * wires up its header clicks. inject looks up each required view by resource id in source, casts
 * it to the field's type and stores it on target. The back and right header views also get a
 * debouncing click listener that forwards to target.onViewClicked. reset nulls the same six
 * fields; the activity calls it through ButterKnife.reset in onDestroy, so inject must have run
 * first.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class AdvancedLearningActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AdvancedLearningActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field and the handler for that error, so a layout missing this view breaks
        // injection at once.
        view = (View) finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
        target.leftBackTv = (TextView) finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
        // The debouncing listener drops rapid repeat taps, so one tap on back finishes the screen
        // once and does not trigger onViewClicked twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        // These views have no click handler, so each is only looked up, cast to its declared type
        // and assigned.
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.noViewTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noView_tv, "field 'noViewTv'"), R.id.noView_tv, "field 'noViewTv'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.dialogLoadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    @Override
    public void reset(T target) {

        // Only field references are cleared here; the click listeners set in inject stay attached
        // to their views.
        target.leftBackTv = null;
        target.rightTv = null;
        target.recyclerView = null;
        target.noViewTv = null;
        target.tvTitle = null;
        target.dialogLoadingView = null;
    }
}
