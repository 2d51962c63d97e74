package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class SearchPicResultGridActivity$$ViewInjector<T extends SearchPicResultGridActivity> implements Injector<T>  {

  @Override
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is independent, so the order of these pairs does not matter.
    view = finder.findRequiredView(source, 2131624472, "field 'mGvTagSearchResult'");
    target.mGvTagSearchResult = finder.castView(view, 2131624472, "field 'mGvTagSearchResult'");
    view = finder.findRequiredView(source, 2131624479, "field 'btnToDownload'");
    target.btnToDownload = finder.castView(view, 2131624479, "field 'btnToDownload'");
    view = finder.findRequiredView(source, 2131624480, "field 'btnShare'");
    target.btnShare = finder.castView(view, 2131624480, "field 'btnShare'");
    view = finder.findRequiredView(source, 2131624478, "field 'emptyView'");
    target.emptyView = finder.castView(view, 2131624478, "field 'emptyView'");
    view = finder.findRequiredView(source, 2131624475, "field 'tvTag1'");
    target.tvTag1 = finder.castView(view, 2131624475, "field 'tvTag1'");
    view = finder.findRequiredView(source, 2131624476, "field 'tvTag2'");
    target.tvTag2 = finder.castView(view, 2131624476, "field 'tvTag2'");
    view = finder.findRequiredView(source, 2131624477, "field 'tvTag3'");
    target.tvTag3 = finder.castView(view, 2131624477, "field 'tvTag3'");
    view = finder.findRequiredView(source, 2131624282, "field 'progressBarPb'");
    target.progressBarPb = finder.castView(view, 2131624282, "field 'progressBarPb'");
  }

  /**
   * This sets every bound field to null. The activity's null checks on progressBarPb and
   * mGvTagSearchResult guard calls that arrive after this.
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
