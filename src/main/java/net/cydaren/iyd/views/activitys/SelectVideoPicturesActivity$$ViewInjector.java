/*
 * Binds the activity's layout views into its fields and sends three clicks to its shared handler.
 * inject looks up each required id on the source through the Finder, casts the view to the field's
 * type and stores it. right_tv, source_hints_iv and left_back_tv also get debouncing click
 * listeners that call onViewClicked with the tapped view. reset clears the seven view fields that
 * inject filled, so inject must run first.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

/**
 * Generic over the activity type, so the same binder serves the activity and any subclass of it.
 */
public class SelectVideoPicturesActivity$$ViewInjector<T extends SelectVideoPicturesActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");

        target.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");

        // The view is kept in a local so the same instance is both cast into the field and given
        // the click listener. The description string names both uses, so a missing id reports
        // both.
        View view = (View) finder.findRequiredView(
                source, R.id.right_tv, "field 'rightBankCard' and method 'onViewClicked'");
        target.rightBankCard = (TextView) finder.castView(view, R.id.right_tv, "field 'rightBankCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.dialogLoadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");

        view = (View) finder.findRequiredView(
                source, R.id.source_hints_iv, "field 'sourceHintsIv' and method 'onViewClicked'");
        target.sourceHintsIv = (ImageView) finder.castView(view, R.id.source_hints_iv, "field 'sourceHintsIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.noPicTv = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.no_pic_tv, "field 'noPicTv'"), R.id.no_pic_tv, "field 'noPicTv'");

        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");

        // left_back_tv has no matching field. It is looked up only to attach the click listener,
        // and reset has nothing to clear for it.
        view = (View) finder.findRequiredView(
                source, R.id.left_back_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are nulled here; the click listeners set in inject stay on the views.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.recyclerview = null;
        target.rightBankCard = null;
        target.dialogLoadingView = null;
        target.sourceHintsIv = null;
        target.noPicTv = null;
        target.refreshLayout = null;
    }
}
