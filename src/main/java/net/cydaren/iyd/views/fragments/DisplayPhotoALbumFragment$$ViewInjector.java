/*
 * Binds the album fragment's view fields to the views in its inflated layout, and clears them
 * again. inject looks up each of sixteen resource ids in the source, casts each found view to its
 * field's type and stores it on the target. reset sets the same sixteen fields back to null. The
 * fragment calls ButterKnife.inject after inflating its layout and ButterKnife.reset when its view
 * is destroyed, and ButterKnife routes those calls to these two methods.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound lets this injector fill a subclass of the fragment as well, because each
 * assignment touches only fields declared on the fragment itself.
 */
public class DisplayPhotoALbumFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.DisplayPhotoALbumFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required. If an id is missing from source, findRequiredView throws with the
     * quoted field description in its message, and no field after it gets assigned. castView
     * likewise throws if the found view is not of the field's declared type, so a widget swapped
     * in the layout fails here rather than later in the fragment.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The quoted description only feeds error messages, so keep it matching the field name
        // when the field is renamed. The cast target comes from the field's declared type, here
        // the pull-to-refresh scroll view.
        target.toPullRefreshGroupPhoto = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.to_pull_refresh_group_photo, "field 'toPullRefreshGroupPhoto'"), net.cydaren.iyd.R.id.to_pull_refresh_group_photo, "field 'toPullRefreshGroupPhoto'");
        target.pbGroupPhoto = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.pb_group_photo, "field 'pbGroupPhoto'"), net.cydaren.iyd.R.id.pb_group_photo, "field 'pbGroupPhoto'");
        target.recommendPhotoCountTv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.recommend_photo_count_tv, "field 'recommendPhotoCountTv'"), net.cydaren.iyd.R.id.recommend_photo_count_tv, "field 'recommendPhotoCountTv'");
        target.photoTimeTv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.photo_time_tv, "field 'photoTimeTv'"), net.cydaren.iyd.R.id.photo_time_tv, "field 'photoTimeTv'");
        target.photoLocationTv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.photo_location_tv, "field 'photoLocationTv'"), net.cydaren.iyd.R.id.photo_location_tv, "field 'photoLocationTv'");
        target.recommendPhotoOneIv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.recommend_photo_one_iv, "field 'recommendPhotoOneIv'"), net.cydaren.iyd.R.id.recommend_photo_one_iv, "field 'recommendPhotoOneIv'");
        target.recommendPhotoTwoIv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.recommend_photo_two_iv, "field 'recommendPhotoTwoIv'"), net.cydaren.iyd.R.id.recommend_photo_two_iv, "field 'recommendPhotoTwoIv'");
        target.recommendPhotoThreeIv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.recommend_photo_three_iv, "field 'recommendPhotoThreeIv'"), net.cydaren.iyd.R.id.recommend_photo_three_iv, "field 'recommendPhotoThreeIv'");
        target.recommendPhotoFourIv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.recommend_photo_four_iv, "field 'recommendPhotoFourIv'"), net.cydaren.iyd.R.id.recommend_photo_four_iv, "field 'recommendPhotoFourIv'");
        target.hideRecommondButton = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.hide_recommond_btn, "field 'hideRecommondButton'"), net.cydaren.iyd.R.id.hide_recommond_btn, "field 'hideRecommondButton'");
        target.saveRecommondButton = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.save_recommond_btn, "field 'saveRecommondButton'"), net.cydaren.iyd.R.id.save_recommond_btn, "field 'saveRecommondButton'");
        // The grid is cast to the fragment's custom grid type, so the layout must declare that
        // exact class under this id.
        target.photoAlbumDiaplayGv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.photo_album_diaplay_gv, "field 'photoAlbumDiaplayGv'"), net.cydaren.iyd.R.id.photo_album_diaplay_gv, "field 'photoAlbumDiaplayGv'");
        target.recommendCardView = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.recommend_cardview, "field 'recommendCardView'"), net.cydaren.iyd.R.id.recommend_cardview, "field 'recommendCardView'");
        target.addPhotoIconIv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.add_photo_icon_iv, "field 'addPhotoIconIv'"), net.cydaren.iyd.R.id.add_photo_icon_iv, "field 'addPhotoIconIv'");
        target.promptMessageTv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.prompt_message_tv, "field 'promptMessageTv'"), net.cydaren.iyd.R.id.prompt_message_tv, "field 'promptMessageTv'");
        target.noCareDataTv = finder.castView((View) finder.findRequiredView(source, net.cydaren.iyd.R.id.no_care_data_tv, "field 'noCareDataTv'"), net.cydaren.iyd.R.id.no_care_data_tv, "field 'noCareDataTv'");
    }

    /**
     * Nulls the same sixteen fields, dropping the fragment's hold on the old view tree. After this
     * runs, only the fragment's null checks on these fields keep late presenter callbacks away
     * from the released views.
     */
    @Override public void reset(T target) {
        target.toPullRefreshGroupPhoto = null;
        target.pbGroupPhoto = null;
        target.recommendPhotoCountTv = null;
        target.photoTimeTv = null;
        target.photoLocationTv = null;
        target.recommendPhotoOneIv = null;
        target.recommendPhotoTwoIv = null;
        target.recommendPhotoThreeIv = null;
        target.recommendPhotoFourIv = null;
        target.hideRecommondButton = null;
        target.saveRecommondButton = null;
        target.photoAlbumDiaplayGv = null;
        target.recommendCardView = null;
        target.addPhotoIconIv = null;
        target.promptMessageTv = null;
        target.noCareDataTv = null;
    }
}
