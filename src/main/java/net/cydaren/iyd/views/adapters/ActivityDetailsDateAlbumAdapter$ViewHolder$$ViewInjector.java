/*
 * Connects the eleven views of an album row to its ViewHolder: inject resolves each layout id
 * against the source with findRequiredView, casts it to the field's type with castView and assigns
 * it, while reset sets all eleven fields back to null. The holder's fields cover the date title
 * with its icon, the show-all icon and photo count, the clickable container, and three thumbnail
 * slots that each pair an image with a play button.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ActivityDetailsDateAlbumAdapter$ViewHolder$$ViewInjector<T extends ActivityDetailsDateAlbumAdapter.ViewHolder> implements Injector<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes inject fail instead of
   * leaving a field null; the description string names the field for that failure.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_image_iv, "field 'categoryImageIv'");
    target.categoryImageIv = finder.castView(view, R.id.category_image_iv, "field 'categoryImageIv'");
    view = finder.findRequiredView(source, R.id.category_name_tv, "field 'categoryNameTv'");
    target.categoryNameTv = finder.castView(view, R.id.category_name_tv, "field 'categoryNameTv'");
    view = finder.findRequiredView(source, R.id.show_all_pic_ib, "field 'showAllPicIb'");
    target.showAllPicIb = finder.castView(view, R.id.show_all_pic_ib, "field 'showAllPicIb'");
    view = finder.findRequiredView(source, R.id.photo_count_tv, "field 'photoCountTv'");
    target.photoCountTv = finder.castView(view, R.id.photo_count_tv, "field 'photoCountTv'");
    view = finder.findRequiredView(source, R.id.relativeLayout_id, "field 'relativeLayoutId'");
    target.relativeLayoutId = finder.castView(view, R.id.relativeLayout_id, "field 'relativeLayoutId'");
    // The three material and play-button pairs are the thumbnail slots that bindAlbum fills at
    // list indexes 0, 1 and 2.
    view = finder.findRequiredView(source, R.id.material_one_iv, "field 'materialOneIv'");
    target.materialOneIv = finder.castView(view, R.id.material_one_iv, "field 'materialOneIv'");
    view = finder.findRequiredView(source, R.id.play_button_one_iv, "field 'playButtonOneIv'");
    target.playButtonOneIv = finder.castView(view, R.id.play_button_one_iv, "field 'playButtonOneIv'");
    view = finder.findRequiredView(source, R.id.material_two_iv, "field 'materialTwoIv'");
    target.materialTwoIv = finder.castView(view, R.id.material_two_iv, "field 'materialTwoIv'");
    view = finder.findRequiredView(source, R.id.play_button_two_iv, "field 'playButtonTwoIv'");
    target.playButtonTwoIv = finder.castView(view, R.id.play_button_two_iv, "field 'playButtonTwoIv'");
    view = finder.findRequiredView(source, R.id.material_three_iv, "field 'materialThreeIv'");
    target.materialThreeIv = finder.castView(view, R.id.material_three_iv, "field 'materialThreeIv'");
    view = finder.findRequiredView(source, R.id.play_button_three_iv, "field 'playButtonThreeIv'");
    target.playButtonThreeIv = finder.castView(view, R.id.play_button_three_iv, "field 'playButtonThreeIv'");
  }

  /**
   * Nulls all eleven references set by inject so the holder no longer holds the row's views.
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
