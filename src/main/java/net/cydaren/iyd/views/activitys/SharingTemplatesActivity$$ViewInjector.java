/*
 * Binds the sharing-templates screen's views to the activity's fields and releases them again.
 * inject finds each required view by id in the given source, casts it to the field's type and
 * stores it on the target. The back arrow and the share button also get a click listener that
 * forwards to the target's onViewClicked. reset clears every field that inject set, so it belongs
 * after inject, once the views are no longer needed.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * The fields are assigned directly, so they must not be private on SharingTemplatesActivity. The
 * type parameter lets a subclass of the activity reuse the same bindings.
 */
public class SharingTemplatesActivity$$ViewInjector<T extends SharingTemplatesActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup passes a description naming the field, and the method where there is one, that
     * needed the view. ButterKnife uses that text in the error it raises when the id is missing.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused: the listener added below attaches to whatever this lookup
        // returned, so it must come right after this find.
        view = (View) finder.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
        target.leftTv = (ImageView) finder.castView(view, R.id.left_tv, "field 'leftTv'");

        // The debouncing listener ignores rapid repeat taps, so a quick double tap on back runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, R.id.share_pic_iv, "field 'sharePicIv'");
        target.sharePicIv = (RoundedImageView) finder.castView(view, R.id.share_pic_iv, "field 'sharePicIv'");

        view = (View) finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
        target.shareBtn = (TextView) finder.castView(view, R.id.share_btn, "field 'shareBtn'");

        // Same handler as the back arrow. onViewClicked switches on the view id to tell the two
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = (LinearLayout) finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");

        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");

        view = (View) finder.findRequiredView(source, R.id.check_share_photo, "field 'checkSharePhoto'");
        target.checkSharePhoto = (CheckBox) finder.castView(view, R.id.check_share_photo, "field 'checkSharePhoto'");

        view = (View) finder.findRequiredView(source, R.id.aiyundong_agreement_linear, "field 'aiyundongAgreementLinear'");
        target.aiyundongAgreementLinear = (LinearLayout) finder.castView(view, R.id.aiyundong_agreement_linear, "field 'aiyundongAgreementLinear'");
    }

    /**
     * Only the fields are cleared. The click listeners set in inject stay on the views.
     */
    public void reset(T target) {
        target.leftTv = null;
        target.tvTitle = null;
        target.sharePicIv = null;
        target.shareBtn = null;
        target.dialogLoadingView = null;
        target.recyclerview = null;
        target.checkSharePhoto = null;
        target.aiyundongAgreementLinear = null;
    }
}
