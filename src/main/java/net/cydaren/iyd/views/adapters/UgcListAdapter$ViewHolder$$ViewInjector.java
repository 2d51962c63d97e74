/*
 * Finds the ten child views of a user-story list row by their ids and assigns them to the matching
 * fields of UgcListAdapter.ViewHolder, then nulls them all in reset. Each lookup pairs
 * findRequiredView, which fails with the quoted field name if the id is absent from source, with
 * castView, which casts to the field's declared type. inject has to run once per holder before any
 * field is used; reset undoes it and leaves the holder holding no views.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

/**
 * Binds a user-story row's views (fme_ugc_newest_listview_item): author, time, cover, player and
 * titles; the ButterKnife binder UgcListAdapter.ViewHolder's annotations call for.
 */
public class UgcListAdapter$ViewHolder$$ViewInjector<T extends UgcListAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The order of lookups does not matter, but every id must exist in the row layout, or
    // injection stops at the first absent one and no later field is set.
    view = finder.findRequiredView(source, R.id.iv_user_img_ugc_list_item, "field 'ivUserImgUgcListItem'");
    target.ivUserImgUgcListItem = finder.castView(view, R.id.iv_user_img_ugc_list_item, "field 'ivUserImgUgcListItem'");
    view = finder.findRequiredView(source, R.id.tv_user_name_ugc_list_item, "field 'tvUserNameUgcListItem'");
    target.tvUserNameUgcListItem = finder.castView(view, R.id.tv_user_name_ugc_list_item, "field 'tvUserNameUgcListItem'");
    view = finder.findRequiredView(source, R.id.tv_publish_time_ugc_list_item, "field 'tvPublishTimeUgcListItem'");
    target.tvPublishTimeUgcListItem = finder.castView(view, R.id.tv_publish_time_ugc_list_item, "field 'tvPublishTimeUgcListItem'");
    view = finder.findRequiredView(source, R.id.iv_authorities_ugc_newest_list, "field 'ivAuthoritiesUgcNewestList'");
    target.ivAuthoritiesUgcNewestList = finder.castView(view, R.id.iv_authorities_ugc_newest_list, "field 'ivAuthoritiesUgcNewestList'");
    view = finder.findRequiredView(source, R.id.video_ugc_list_item, "field 'videoUgcListItem'");
    target.videoUgcListItem = finder.castView(view, R.id.video_ugc_list_item, "field 'videoUgcListItem'");
    view = finder.findRequiredView(source, R.id.pb_ugc_list_item, "field 'pbUgcListItem'");
    target.pbUgcListItem = finder.castView(view, R.id.pb_ugc_list_item, "field 'pbUgcListItem'");
    view = finder.findRequiredView(source, R.id.iv_title_page_ugc_list_item, "field 'ivTitlePageUgcListItem'");
    target.ivTitlePageUgcListItem = finder.castView(view, R.id.iv_title_page_ugc_list_item, "field 'ivTitlePageUgcListItem'");
    view = finder.findRequiredView(source, R.id.btn_play_ugc_list_item, "field 'btnPlayUgcListItem'");
    target.btnPlayUgcListItem = finder.castView(view, R.id.btn_play_ugc_list_item, "field 'btnPlayUgcListItem'");
    // The field name tvTitleUGCListItem differs from the id tv_mainTitle_ugclist_item; error
    // messages quote the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_mainTitle_ugclist_item, "field 'tvTitleUGCListItem'");
    target.tvTitleUGCListItem = finder.castView(view, R.id.tv_mainTitle_ugclist_item, "field 'tvTitleUGCListItem'");
    view = finder.findRequiredView(source, R.id.tv_subtile_ugclist_item, "field 'tvSubTitleUGCListItem'");
    target.tvSubTitleUGCListItem = finder.castView(view, R.id.tv_subtile_ugclist_item, "field 'tvSubTitleUGCListItem'");
  }

  /**
   * Must clear every field that inject sets; a field added to inject but not here stays bound to
   * the old row.
   */
  @Override public void reset(T target) {
    target.ivUserImgUgcListItem = null;
    target.tvUserNameUgcListItem = null;
    target.tvPublishTimeUgcListItem = null;
    target.ivAuthoritiesUgcNewestList = null;
    target.videoUgcListItem = null;
    target.pbUgcListItem = null;
    target.ivTitlePageUgcListItem = null;
    target.btnPlayUgcListItem = null;
    target.tvTitleUGCListItem = null;
    target.tvSubTitleUGCListItem = null;
  }
}
