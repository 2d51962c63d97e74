/*
 * Looks up three views by id in source, casts each to its field's declared type and stores it in
 * the holder; reset sets the same three fields to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the row's avatar, user name and video count (item_lst_user_video_resource_count).
 */
public class VideoResourceCountAdapter$ViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.VideoResourceCountAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The id iv_user_img_ugc_detail_list_item must be present in this row's layout as well;
    // findRequiredView throws, naming the field, when any of the three ids is absent.
    view = finder.findRequiredView(source, R.id.iv_user_img_ugc_detail_list_item, "field 'ivUserImgUgcDetailListItem'");
    target.ivUserImgUgcDetailListItem = finder.castView(view, R.id.iv_user_img_ugc_detail_list_item, "field 'ivUserImgUgcDetailListItem'");
    view = finder.findRequiredView(source, R.id.user_name_info, "field 'userNameInfo'");
    target.userNameInfo = finder.castView(view, R.id.user_name_info, "field 'userNameInfo'");
    view = finder.findRequiredView(source, R.id.video_resource_count, "field 'videoResourceCount'");
    target.videoResourceCount = finder.castView(view, R.id.video_resource_count, "field 'videoResourceCount'");
  }

  @Override public void reset(T target) {
    target.ivUserImgUgcDetailListItem = null;
    target.userNameInfo = null;
    target.videoResourceCount = null;
  }
}
