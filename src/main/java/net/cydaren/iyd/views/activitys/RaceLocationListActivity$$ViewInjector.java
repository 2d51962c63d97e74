/*
 * Connects the five view fields of RaceLocationListActivity to the views in a layout source and
 * detaches them again. inject looks up each id with the Finder's findRequiredView, then castView
 * converts the found View to the field's declared type before assigning it, reusing one local for
 * all five lookups. reset sets the same five fields back to null. ButterKnife runs inject when the
 * activity calls ButterKnife.inject(this), which must follow setContentView so the ids exist in
 * the view tree.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class RaceLocationListActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.RaceLocationListActivity>
        implements butterknife.ButterKnife.Injector<T> {
    /**
     * The description strings name each field, so a failed required lookup or cast reports which
     * field and id were at fault.
     */
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.race_location_list_leftButton, "field 'race_location_list_leftButton'");
        target.race_location_list_leftButton = finder.castView(view, R.id.race_location_list_leftButton, "field 'race_location_list_leftButton'");
        view = finder.findRequiredView(source, R.id.race_location_list_title, "field 'race_location_list_title'");
        target.race_location_list_title = finder.castView(view, R.id.race_location_list_title, "field 'race_location_list_title'");
        view = finder.findRequiredView(source, R.id.refreshLayout_racelocation, "field 'refreshLayout_racelocation'");
        target.refreshLayout_racelocation = finder.castView(view, R.id.refreshLayout_racelocation, "field 'refreshLayout_racelocation'");
        view = finder.findRequiredView(source, R.id.recyclerracelocation, "field 'recyclerracelocation'");
        target.recyclerracelocation = finder.castView(view, R.id.recyclerracelocation, "field 'recyclerracelocation'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    }

    @Override public void reset(T target) {
        target.race_location_list_leftButton = null;
        target.race_location_list_title = null;
        target.refreshLayout_racelocation = null;
        target.recyclerracelocation = null;
        target.dialogLoadingView = null;
    }
}
