/*
 * Wires the eight view fields of a PhotoInProfileAdapter.ViewHolder to the views of one row layout
 * and clears them again. inject looks up each id in source with findRequiredView, then castView
 * converts the result to the field's type. The fields come in four pairs, each an image cell and
 * its play marker. reset sets all eight fields back to null, so the holder keeps no reference to
 * the row's views.
 */
package net.cydaren.iyd.views.adapters;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

/**
 * <p>
 * 由 butterknife 自动生成
 *
 */
public class PhotoInProfileAdapter$ViewHolder$$ViewInjector<T extends PhotoInProfileAdapter.ViewHolder> implements Injector<T> {
  /**
   * Reached through ButterKnife.inject in the ViewHolder constructor; if the layout lacks any of
   * these ids, findRequiredView fails, and the quoted field name identifies which binding was
   * missing.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.materialImageView1 = finder.castView(finder.findRequiredView(source, R.id.iv_item_pref_photo_item1, "field 'materialImageView1'"), R.id.iv_item_pref_photo_item1, "field 'materialImageView1'");
    target.playButtonId1 = finder.castView(finder.findRequiredView(source, R.id.iv_item_pref_photo_tag1, "field 'playButtonId1'"), R.id.iv_item_pref_photo_tag1, "field 'playButtonId1'");
    target.materialImageView2 = finder.castView(finder.findRequiredView(source, R.id.iv_item_pref_photo_item2, "field 'materialImageView2'"), R.id.iv_item_pref_photo_item2, "field 'materialImageView2'");
    target.playButtonId2 = finder.castView(finder.findRequiredView(source, R.id.iv_item_pref_photo_tag2, "field 'playButtonId2'"), R.id.iv_item_pref_photo_tag2, "field 'playButtonId2'");
    target.materialImageView3 = finder.castView(finder.findRequiredView(source, R.id.iv_item_pref_photo_item3, "field 'materialImageView3'"), R.id.iv_item_pref_photo_item3, "field 'materialImageView3'");
    target.playButtonId3 = finder.castView(finder.findRequiredView(source, R.id.iv_item_pref_photo_tag3, "field 'playButtonId3'"), R.id.iv_item_pref_photo_tag3, "field 'playButtonId3'");
    target.materialImageView4 = finder.castView(finder.findRequiredView(source, R.id.iv_item_pref_photo_item4, "field 'materialImageView4'"), R.id.iv_item_pref_photo_item4, "field 'materialImageView4'");
    target.playButtonId4 = finder.castView(finder.findRequiredView(source, R.id.iv_item_pref_photo_tag4, "field 'playButtonId4'"), R.id.iv_item_pref_photo_tag4, "field 'playButtonId4'");
  }

  /**
   * Clears exactly the eight fields that inject set, with no view lookups.
   */
  @Override public void reset(T target) {
    target.materialImageView1 = null;
    target.playButtonId1 = null;
    target.materialImageView2 = null;
    target.playButtonId2 = null;
    target.materialImageView3 = null;
    target.playButtonId3 = null;
    target.materialImageView4 = null;
    target.playButtonId4 = null;
  }
}
