/*
 * Binds the six view fields of InviteCodeActivity to views found by resource id in the given
 * source, and nulls those same fields again in reset. inject needs the layout to be in place
 * first, because every lookup is a required one.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class InviteCodeActivity$$ViewInjector<T extends InviteCodeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source. The quoted field text only
        // labels that failure, and castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.left_back_ib, "field 'leftBackIb'");
        target.leftBackIb = finder.castView(view, R.id.left_back_ib, "field 'leftBackIb'");
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.invite_code_tv, "field 'inviteCodeTv'");
        target.inviteCodeTv = finder.castView(view, R.id.invite_code_tv, "field 'inviteCodeTv'");
        view = finder.findRequiredView(source, R.id.time_over_tv, "field 'timeOverTv'");
        target.timeOverTv = finder.castView(view, R.id.time_over_tv, "field 'timeOverTv'");
        view = finder.findRequiredView(source, R.id.share_wx_tv, "field 'shareWxTv'");
        target.shareWxTv = finder.castView(view, R.id.share_wx_tv, "field 'shareWxTv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    }

    /**
     * Clears each field that inject set, so the activity stops referring to its views.
     */
    @Override public void reset(T target) {
        target.leftBackIb = null;
        target.topLayout = null;
        target.inviteCodeTv = null;
        target.timeOverTv = null;
        target.shareWxTv = null;
        target.titleTv = null;
    }
}
