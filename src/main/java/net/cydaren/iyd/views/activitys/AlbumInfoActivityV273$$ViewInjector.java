/*
 * Binds the views and click handlers of AlbumInfoActivityV273 to its layout, and clears those view
 * fields again later. inject looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's type and stores it on the activity. It then attaches debounced click
 * listeners that forward to the activity's onViewClicked for the poster and two other items. reset
 * nulls the same fields. The activity calls inject through ButterKnife.inject in onCreate and
 * reset through ButterKnife.reset in onDestroy, so the fields are non-null only between those two
 * calls.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

/**
 * Writes the target's package-visible fields directly, so the activity keeps them non-private and
 * in this same package.
 */
public class AlbumInfoActivityV273$$ViewInjector<T extends AlbumInfoActivityV273> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws an IllegalStateException that quotes the description string when
     * source lacks the id, so a layout missing any of these ids fails here rather than later
     * through a null field. castView reports a widget of the wrong type in the same way.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local serves every lookup. The click listeners take the clicked view from their own
        // argument, so reassigning this variable afterwards does not affect them.
        View view;
        view = finder.findRequiredView(source, R.id.join_monent_iv, "field 'join_monent_iv'");
        target.join_monent_iv = finder.castView(view, R.id.join_monent_iv, "field 'join_monent_iv'");
        view = finder.findRequiredView(source, R.id.search_partner, "field 'search_partner'");
        target.search_partner = finder.castView(view, R.id.search_partner, "field 'search_partner'");
        view = finder.findRequiredView(source, R.id.tvTitleInToolbar, "field 'tvTitleInToolbar'");
        target.tvTitleInToolbar = finder.castView(view, R.id.tvTitleInToolbar, "field 'tvTitleInToolbar'");
        // The description names both a field and a method because this one view is stored on the
        // target and is also a click source.
        view = finder.findRequiredView(source, R.id.ivPosterAlbumInfo, "field 'ivPoster' and method 'onViewClicked'");
        target.ivPoster = finder.castView(view, R.id.ivPosterAlbumInfo, "field 'ivPoster'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onViewClicked once. onViewClicked tells the three
        // click sources apart by view id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvPhotoCount, "field 'tvPhotoCount'");
        target.tvPhotoCount = finder.castView(view, R.id.tvPhotoCount, "field 'tvPhotoCount'");
        view = finder.findRequiredView(source, R.id.tvContributorCount, "field 'tvContributorCount'");
        target.tvContributorCount = finder.castView(view, R.id.tvContributorCount, "field 'tvContributorCount'");
        view = finder.findRequiredView(source, R.id.fabCamera, "field 'mFabCamera'");
        target.mFabCamera = finder.castView(view, R.id.fabCamera, "field 'mFabCamera'");
        view = finder.findRequiredView(source, R.id.album_infor_share_btn, "field 'albumInfoShareBtn'");
        target.albumInfoShareBtn = finder.castView(view, R.id.album_infor_share_btn, "field 'albumInfoShareBtn'");
        view = finder.findRequiredView(source, R.id.user_head_image, "field 'user_head_image'");
        target.user_head_image = finder.castView(view, R.id.user_head_image, "field 'user_head_image'");
        view = finder.findRequiredView(source, R.id.ll_face_detect, "field 'll_face_detect'");
        target.ll_face_detect = finder.castView(view, R.id.ll_face_detect, "field 'll_face_detect'");
        view = finder.findRequiredView(source, R.id.line_album_info_select_photo, "field 'line_album_info_select_photo'");
        target.line_album_info_select_photo = finder.castView(view, R.id.line_album_info_select_photo, "field 'line_album_info_select_photo'");
        view = finder.findRequiredView(source, R.id.album_info_Contributor_num_tv, "field 'albumInfoContributorNumTv'");
        target.albumInfoContributorNumTv = finder.castView(view, R.id.album_info_Contributor_num_tv, "field 'albumInfoContributorNumTv'");
        view = finder.findRequiredView(source, R.id.album_info_download_num_tv, "field 'albumInfoDownloadNumTv'");
        target.albumInfoDownloadNumTv = finder.castView(view, R.id.album_info_download_num_tv, "field 'albumInfoDownloadNumTv'");
        view = finder.findRequiredView(source, R.id.album_info_browse_num_tv, "field 'albumInfoBrowseNumTv'");
        target.albumInfoBrowseNumTv = finder.castView(view, R.id.album_info_browse_num_tv, "field 'albumInfoBrowseNumTv'");
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
        target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.private_tv, "field 'privateTv'");
        target.privateTv = finder.castView(view, R.id.private_tv, "field 'privateTv'");
        view = finder.findRequiredView(source, R.id.pbGroupPhoto, "field 'pbGroupPhoto'");
        target.pbGroupPhoto = finder.castView(view, R.id.pbGroupPhoto, "field 'pbGroupPhoto'");
        view = finder.findRequiredView(source, R.id.loding_rela, "field 'lodingRela'");
        target.lodingRela = finder.castView(view, R.id.loding_rela, "field 'lodingRela'");
        view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv'");
        target.left_tv = finder.castView(view, R.id.left_tv, "field 'left_tv'");
        // itemFollowTeam and itemSettingTeam have no field on the activity. Only their click
        // listeners are set up, with the same debounced forwarding.
        view = finder.findRequiredView(source, R.id.itemFollowTeam, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.itemSettingTeam, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    /**
     * Nulls the 21 view fields that inject writes, while the click listeners stay attached to
     * their views. Once this has run, the activity's null checks on these fields make late
     * callbacks skip view work. For example, showAlbumInfo returns early when join_monent_iv is
     * null.
     */
    @Override public void reset(T target) {
        target.join_monent_iv = null;
        target.search_partner = null;
        target.tvTitleInToolbar = null;
        target.ivPoster = null;
        target.tvPhotoCount = null;
        target.tvContributorCount = null;
        target.mFabCamera = null;
        target.albumInfoShareBtn = null;
        target.user_head_image = null;
        target.ll_face_detect = null;
        target.line_album_info_select_photo = null;
        target.albumInfoContributorNumTv = null;
        target.albumInfoDownloadNumTv = null;
        target.albumInfoBrowseNumTv = null;
        target.appBarLayout = null;
        target.slidingTabLayout = null;
        target.viewPager = null;
        target.privateTv = null;
        target.pbGroupPhoto = null;
        target.lodingRela = null;
        target.left_tv = null;
    }
}
