/*
 * Binds eight views of the search-result grid screen from the layout to the activity's fields by
 * id, and clears those fields again in reset.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import net.cydaren.iyd.R;

public class SearchPicResultGridActivity$$ViewInjector<T extends SearchPicResultGridActivity> implements Injector<T>  {

  @Override
  public void inject(final Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, which fails with the quoted field description when the
    // layout has no view with that id. castView then converts the view to the declared type of the
    // field. One local variable is reused for all eight lookups.
    View view;
    view = finder.findRequiredView(source, R.id.m_gv_tag_search_result, "field 'mGvTagSearchResult'");
    target.mGvTagSearchResult = finder.castView(view, R.id.m_gv_tag_search_result, "field 'mGvTagSearchResult'");
    view = finder.findRequiredView(source, R.id.btn_to_download, "field 'btnToDownload'");
    target.btnToDownload = finder.castView(view, R.id.btn_to_download, "field 'btnToDownload'");
    view = finder.findRequiredView(source, R.id.btn_share_scroll_details, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share_scroll_details, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
    target.tvTag1 = finder.castView(view, R.id.tv_tag1, "field 'tvTag1'");
    view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
    target.tvTag2 = finder.castView(view, R.id.tv_tag2, "field 'tvTag2'");
    view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'");
    target.tvTag3 = finder.castView(view, R.id.tv_tag3, "field 'tvTag3'");
    view = finder.findRequiredView(source, R.id.progress_bar_pb, "field 'progressBarPb'");
    target.progressBarPb = finder.castView(view, R.id.progress_bar_pb, "field 'progressBarPb'");
  }

  /**
   * Sets exactly the eight fields that inject filled back to null, so the activity no longer holds
   * those views. After this, only the activity's null checks on progressBarPb and the grid stop
   * later calls from touching cleared views.
   */
  @Override
  public void reset(T target) {
    target.mGvTagSearchResult = null;
    target.btnToDownload = null;
    target.btnShare = null;
    target.emptyView = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
    target.progressBarPb = null;
  }
}
