/*
 * Connects the eleven views of one location-album list row to
 * ActivityDetailsLocationAlbumAdapter.ViewHolder as a ButterKnife Injector, and clears them again.
 */
package net.cydaren.iyd.views.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ActivityDetailsLocationAlbumAdapter$ViewHolder$$ViewInjector<T extends ActivityDetailsLocationAlbumAdapter.ViewHolder> implements Injector<T> {
  /**
   * Every lookup uses findRequiredView, so the row layout must contain all eleven ids or injection
   * fails with the quoted field name in the message. castView then checks that each view matches
   * its field's type.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.categoryImageIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.easytag_category_image_iv, "field 'categoryImageIv'"), R.id.easytag_category_image_iv, "field 'categoryImageIv'");
    target.categoryNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.easytag_category_name_tv, "field 'categoryNameTv'"), R.id.easytag_category_name_tv, "field 'categoryNameTv'");
    target.showAllPicIb = (ImageView) finder.castView(finder.findRequiredView(source, R.id.easytag_show_all_picture_ib, "field 'showAllPicIb'"), R.id.easytag_show_all_picture_ib, "field 'showAllPicIb'");
    target.photoCountTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.easytag_photo_count_tv, "field 'photoCountTv'"), R.id.easytag_photo_count_tv, "field 'photoCountTv'");
    // The whole row layout is bound too, because the holder attaches the row's click handler to
    // it.
    target.relativeLayoutId = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.listRowLayoutId, "field 'relativeLayoutId'"), R.id.listRowLayoutId, "field 'relativeLayoutId'");
    // The three thumbnail slots are bound as pairs of an image and its play icon, in the order
    // one, two, three; bindAlbum relies on that pairing when it fills slots by index.
    target.materialOneIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.easytag_material_pic_one_id, "field 'materialOneIv'"), R.id.easytag_material_pic_one_id, "field 'materialOneIv'");
    target.playButtonOneIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.easytag_play_btn_one_id, "field 'playButtonOneIv'"), R.id.easytag_play_btn_one_id, "field 'playButtonOneIv'");
    target.materialTwoIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.easytag_material_pic_two_id, "field 'materialTwoIv'"), R.id.easytag_material_pic_two_id, "field 'materialTwoIv'");
    target.playButtonTwoIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.easytag_play_btn_two_id, "field 'playButtonTwoIv'"), R.id.easytag_play_btn_two_id, "field 'playButtonTwoIv'");
    target.materialThreeIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.easytag_material_pic_three_id, "field 'materialThreeIv'"), R.id.easytag_material_pic_three_id, "field 'materialThreeIv'");
    target.playButtonThreeIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.easytag_play_btn_three_id, "field 'playButtonThreeIv'"), R.id.easytag_play_btn_three_id, "field 'playButtonThreeIv'");
  }

  /**
   * Nulls every injected field so the holder stops referring to the row's views.
   */
  @Override public void reset(T target) {
    target.categoryImageIv = null;
    target.categoryNameTv = null;
    target.showAllPicIb = null;
    target.photoCountTv = null;
    target.relativeLayoutId = null;
    target.materialOneIv = null;
    target.playButtonOneIv = null;
    target.materialTwoIv = null;
    target.playButtonTwoIv = null;
    target.materialThreeIv = null;
    target.playButtonThreeIv = null;
  }
}
