/*
 * Binds the fourteen view fields of InvitePartnerActivity to views found by resource id in the
 * given source: the top bar, the search box, the two invite rows with their icons, labels and
 * arrows, and the contacts list. reset nulls the same fourteen fields. inject relies on the layout
 * already being set, since every lookup is required, and each field's declared type must match the
 * view under its id.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * The type parameter lets this injector also serve subclasses of InvitePartnerActivity, since it
 * only touches fields they inherit.
 */
public class InvitePartnerActivity$$ViewInjector<T extends InvitePartnerActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines looks up one id, failing with the quoted field text if it is absent,
        // then casts the view to the field's type and assigns it.
        view = finder.findRequiredView(source, R.id.left_back_ib, "field 'leftBackIb'");
        target.leftBackIb = finder.castView(view, R.id.left_back_ib, "field 'leftBackIb'");
        view = finder.findRequiredView(source, R.id.done_tv, "field 'doneTv'");
        target.doneTv = finder.castView(view, R.id.done_tv, "field 'doneTv'");
        view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.search_partner, "field 'searchPartner'");
        target.searchPartner = finder.castView(view, R.id.search_partner, "field 'searchPartner'");
        view = finder.findRequiredView(source, R.id.wx_friend_img, "field 'wxFriendImg'");
        target.wxFriendImg = finder.castView(view, R.id.wx_friend_img, "field 'wxFriendImg'");
        view = finder.findRequiredView(source, R.id.wx_friend_tv, "field 'wxFriendTv'");
        target.wxFriendTv = finder.castView(view, R.id.wx_friend_tv, "field 'wxFriendTv'");
        view = finder.findRequiredView(source, R.id.wx_friend_arrow_ib, "field 'wxFriendArrowIb'");
        target.wxFriendArrowIb = finder.castView(view, R.id.wx_friend_arrow_ib, "field 'wxFriendArrowIb'");
        view = finder.findRequiredView(source, R.id.wx_friend_layout, "field 'wxFriendLayout'");
        target.wxFriendLayout = finder.castView(view, R.id.wx_friend_layout, "field 'wxFriendLayout'");
        view = finder.findRequiredView(source, R.id.gen_code_img, "field 'genCodeImg'");
        target.genCodeImg = finder.castView(view, R.id.gen_code_img, "field 'genCodeImg'");
        view = finder.findRequiredView(source, R.id.gen_code_tv, "field 'genCodeTv'");
        target.genCodeTv = finder.castView(view, R.id.gen_code_tv, "field 'genCodeTv'");
        view = finder.findRequiredView(source, R.id.gen_code_arrow, "field 'genCodeArrow'");
        target.genCodeArrow = finder.castView(view, R.id.gen_code_arrow, "field 'genCodeArrow'");
        view = finder.findRequiredView(source, R.id.gen_code_layout, "field 'genCodeLayout'");
        target.genCodeLayout = finder.castView(view, R.id.gen_code_layout, "field 'genCodeLayout'");
        view = finder.findRequiredView(source, R.id.friends_tv, "field 'friendsTv'");
        target.friendsTv = finder.castView(view, R.id.friends_tv, "field 'friendsTv'");
        // The contacts list is bound here; InvitePartnerActivity sets its adapter and layout
        // manager only after this injection has run.
        view = finder.findRequiredView(source, R.id.friends_recyclerview, "field 'friendsRecyclerview'");
        target.friendsRecyclerview = finder.castView(view, R.id.friends_recyclerview, "field 'friendsRecyclerview'");
    }

    /**
     * Releases every view reference set by inject, in the same order.
     */
    @Override public void reset(T target) {
        target.leftBackIb = null;
        target.doneTv = null;
        target.topLayout = null;
        target.searchPartner = null;
        target.wxFriendImg = null;
        target.wxFriendTv = null;
        target.wxFriendArrowIb = null;
        target.wxFriendLayout = null;
        target.genCodeImg = null;
        target.genCodeTv = null;
        target.genCodeArrow = null;
        target.genCodeLayout = null;
        target.friendsTv = null;
        target.friendsRecyclerview = null;
    }
}
