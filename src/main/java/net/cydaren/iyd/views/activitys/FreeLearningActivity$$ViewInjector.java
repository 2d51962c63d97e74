/*
 * Binds the views of FreeLearningActivity's layout to its fields and routes their clicks, in the
 * form ButterKnife's injector contract expects. inject runs against the inflated layout. It looks
 * up each id, casts it into the matching field and, for clickable ids, attaches a listener that
 * forwards to the activity's single onViewClicked handler. reset later clears those fields so the
 * activity stops holding the views.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class FreeLearningActivity$$ViewInjector<T extends FreeLearningActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, injection fails
   * with an exception that quotes the field or method description, instead of leaving a field
   * null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same View is both stored in the field and given the click listener, which is why the
    // description names both uses.
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    // DebouncingOnClickListener passes a click on to doClick only when no earlier debounced click
    // is still pending, so rapid repeated taps reach onViewClicked once. Each listener here
    // forwards the clicked view, so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_search_et, "field 'videoSearchEt' and method 'onViewClicked'");
    target.videoSearchEt = finder.castView(view, R.id.video_search_et, "field 'videoSearchEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_search_cancel_tv, "field 'videoSearchCancelTv' and method 'onViewClicked'");
    target.videoSearchCancelTv = finder.castView(view, R.id.video_search_cancel_tv, "field 'videoSearchCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored in fields; no click listener is attached to them here.
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    target.relaSearch = finder.castView(finder.findRequiredView(source, R.id.rela_search, "field 'relaSearch'"), R.id.rela_search, "field 'relaSearch'");
    target.allVideoRecyclerView = finder.castView(finder.findRequiredView(source, R.id.all_video_recyclerView, "field 'allVideoRecyclerView'"), R.id.all_video_recyclerView, "field 'allVideoRecyclerView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.searchRecyclerView = finder.castView(finder.findRequiredView(source, R.id.search_recyclerView, "field 'searchRecyclerView'"), R.id.search_recyclerView, "field 'searchRecyclerView'");
    target.searchCardView = finder.castView(finder.findRequiredView(source, R.id.search_cardView, "field 'searchCardView'"), R.id.search_cardView, "field 'searchCardView'");
    target.relaShowSearch = finder.castView(finder.findRequiredView(source, R.id.rela_show_search, "field 'relaShowSearch'"), R.id.rela_show_search, "field 'relaShowSearch'");
    target.noViewTv = finder.castView(finder.findRequiredView(source, R.id.noView_tv, "field 'noViewTv'"), R.id.noView_tv, "field 'noViewTv'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dialogLoadingView = finder.castView(finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // The last three ids get a listener but no field, so the activity never holds a reference to
    // them and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rela_show_search_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.week_recommend, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields that inject assigned. The click listeners stay attached to
   * their views, which are simply no longer referenced from the activity.
   */
  @Override public void reset(T target) {
    target.searchIv = null;
    target.videoSearchEt = null;
    target.videoSearchCancelTv = null;
    target.llSearch = null;
    target.relaSearch = null;
    target.allVideoRecyclerView = null;
    target.refreshLayout = null;
    target.searchRecyclerView = null;
    target.searchCardView = null;
    target.relaShowSearch = null;
    target.noViewTv = null;
    target.tvTitle = null;
    target.rightTv = null;
    target.dialogLoadingView = null;
  }
}
