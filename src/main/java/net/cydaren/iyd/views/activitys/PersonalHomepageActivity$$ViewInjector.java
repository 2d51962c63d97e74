/*
 * Binds the views of the personal homepage to a PersonalHomepageActivity's fields and wires its
 * back button, and clears those fields on reset. inject looks up each id in the source and casts
 * the view to its field type. ButterKnife throws if an id is missing or a view has another type.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

/**
 * 个人主页
 */

public class PersonalHomepageActivity$$ViewInjector<T extends PersonalHomepageActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // left_back_tv serves as both a field and a click target, so one lookup feeds both. The
        // description names both, so a missing view is reported for the field and for the handler
        // together.
        View view;
        view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method " +
                "'onViewClicked'");
        target.leftBackTv = (TextView) finder.castView(view, R.id.left_back_tv, "field " +
                "'leftBackTv'");
        // The debouncing listener passes the first click and ignores further clicks until it
        // re-enables. onViewClicked therefore runs once for a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id
                .tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.topLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id
                .top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
        target.backTex = (TextView) finder.castView(finder.findRequiredView(source, R.id
                .backTex, "field 'backTex'"), R.id.backTex, "field 'backTex'");
        target.recyclerPersonal = (RecyclerView) finder.castView(finder.findRequiredView(source,
                R.id.recycler_Personal, "field 'recyclerPersonal'"), R.id.recycler_Personal, "field" +
                " 'recyclerPersonal'");
        target.recyclerGrade = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id
                .recycler_grade, "field 'recyclerGrade'"), R.id.recycler_grade, "field " +
                "'recyclerGrade'");
        target.noViewTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.noView_tv,
                "field 'noViewTv'"), R.id.noView_tv, "field 'noViewTv'");
        target.dialogLoadingView = (LinearLayout) finder.castView(finder.findRequiredView(source, R
                .id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view,
                "field 'dialogLoadingView'");
    }

    /**
     * Nulls all eight fields bound in inject. The back button's click listener is left on the view
     * itself.
     */
    @Override
    public void reset(T target) {
        target.leftBackTv = null;
        target.tvTitle = null;
        target.topLayout = null;
        target.backTex = null;
        target.recyclerPersonal = null;
        target.recyclerGrade = null;
        target.noViewTv = null;
        target.dialogLoadingView = null;
    }
}
