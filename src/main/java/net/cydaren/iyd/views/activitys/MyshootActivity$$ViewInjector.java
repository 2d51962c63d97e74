/*
 * Binds five of MyshootActivity's view fields by id and attaches the same handler,
 * onViewClicked(View), to the back view and the right-hand view. Because clickedView is passed
 * through, the activity can tell the two clicks apart by id. reset nulls the fields.
 */
package net.cydaren.iyd.views.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class MyshootActivity$$ViewInjector<T extends MyshootActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field binding and the click listener on the same view.
        view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv' and method 'onViewClicked'");
        target.left_tv = finder.castView(view, R.id.left_tv, "field 'left_tv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'idshootTvTitleInfor'");
        target.idshootTvTitleInfor = finder.castView(view, R.id.tv_title, "field 'idshootTvTitleInfor'");
        view = finder.findRequiredView(source, R.id.right_bank_card, "field 'shootRightTv' and method 'onViewClicked'");
        // castView fails, reporting the quoted description, if the view found is not the field's
        // type.
        target.shootRightTv = finder.castView(view, R.id.right_bank_card, "field 'shootRightTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tayLayout, "field 'tayLayout'");
        target.tayLayout = finder.castView(view, R.id.tayLayout, "field 'tayLayout'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    }

    @Override
    public void reset(T target) {
        // Only the fields are cleared; both click listeners remain on their views.
        target.left_tv = null;
        target.idshootTvTitleInfor = null;
        target.shootRightTv = null;
        target.tayLayout = null;
        target.vp = null;
    }
}
