/*
 * Binds the views of the family screen to the fields of a PartnerActivity and wires its back
 * button, then clears those fields again on reset. inject looks up each view by id in the given
 * source and casts it to the field's type. ButterKnife.inject calls it after the layout is set,
 * and ButterKnife.reset calls reset when the activity is destroyed.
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
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 我的家族 - 模块（复用）
 */

public class PartnerActivity$$ViewInjector<T extends PartnerActivity> implements ButterKnife.Injector<T> {
    /**
     * Every binding goes through findRequiredView and castView. If an id is absent from the
     * layout, or the view has another type, ButterKnife throws, and the quoted field name in its
     * message tells which binding failed. The layout given to setContentView must therefore hold
     * all twelve ids plus left_back_tv.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title,
                "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.userHeadFamily = (CircleImageView) finder.castView(finder.findRequiredView(source, R
                .id.user_head_family, "field 'userHeadFamily'"), R.id.user_head_family, "field " +
                "'userHeadFamily'");
        target.textTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id
                .text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
        target.textName = (TextView) finder.castView(finder.findRequiredView(source, R.id
                .text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
        target.textData = (TextView) finder.castView(finder.findRequiredView(source, R.id
                .text_Data, "field 'textData'"), R.id.text_Data, "field 'textData'");
        target.textMember = (TextView) finder.castView(finder.findRequiredView(source, R.id
                .text_member, "field 'textMember'"), R.id.text_member, "field 'textMember'");
        target.titleHead = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id
                .title_head, "field 'titleHead'"), R.id.title_head, "field 'titleHead'");
        target.backText = (TextView) finder.castView(finder.findRequiredView(source, R.id
                .backText, "field 'backText'"), R.id.backText, "field 'backText'");
        target.recyclerAssessData = (RecyclerView) finder.castView(finder.findRequiredView(source,
                R.id.recycler_assessdata, "field 'recyclerAssessData'"), R.id.recycler_assessdata,
                "field 'recyclerAssessData'");
        target.recyclerviewItem = (RecyclerView) finder.castView(finder.findRequiredView(source, R
                .id.recyclerview_item, "field 'recyclerviewItem'"), R.id.recyclerview_item, "field" +
                " 'recyclerviewItem'");
        target.dialogLoadingView = (LinearLayout) finder.castView(finder.findRequiredView(source,
                R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field" +
                " 'dialogLoadingView'");
        target.noViewTv = (TextView) finder.castView(finder.findRequiredView(source, R.id
                .noView_tv, "field 'noViewTv'"), R.id.noView_tv, "field 'noViewTv'");
        // left_back_tv has no field of its own. It is looked up only to attach the click handler.
        View view;
        view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
        // DebouncingOnClickListener lets one click through and ignores clicks that arrive before
        // it re-enables, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the twelve fields bound in inject, so the activity holds no view references after
     * destroy. The click listener stays on the left_back_tv view itself.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.userHeadFamily = null;
        target.textTitle = null;
        target.textName = null;
        target.textData = null;
        target.textMember = null;
        target.titleHead = null;
        target.backText = null;
        target.recyclerAssessData = null;
        target.recyclerviewItem = null;
        target.dialogLoadingView = null;
        target.noViewTv = null;
    }
}
