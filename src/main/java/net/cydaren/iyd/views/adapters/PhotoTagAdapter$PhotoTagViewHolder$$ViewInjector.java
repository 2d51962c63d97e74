/*
 * Wires the tag name text and recommend icon of a PhotoTagAdapter.PhotoTagViewHolder to views
 * found by id in the item layout, failing if either is missing; reset sets both fields back to
 * null.
 */
package net.cydaren.iyd.views.adapters;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

/**
 * <p>
 * 由 butterknife 自动生成
 */
public class PhotoTagAdapter$PhotoTagViewHolder$$ViewInjector<T extends PhotoTagAdapter.PhotoTagViewHolder> implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        target.tvTagName = finder.castView(finder.findRequiredView(source, R.id.tv_item_photo_tagname, "field 'tvTagName'"), R.id.tv_item_photo_tagname, "field 'tvTagName'");
        target.ivIconRecommend = finder.castView(finder.findRequiredView(source, R.id.iv_item_photo_tag, "field 'ivIconRecommend'"), R.id.iv_item_photo_tag, "field 'ivIconRecommend'");
    }

    @Override
    public void reset(T target) {
        target.tvTagName = null;
        target.ivIconRecommend = null;
    }
}
