/*
 * Looks up every view field of IntimatePartnerActivity by its layout id and stores it on the
 * activity, then routes clicks on four of those views to the activity's onViewClicked. The
 * activity calls inject right after setContentView, so every id must already be in the inflated
 * layout. Because each lookup is required, a missing id stops injection with an error that quotes
 * the field description. reset later nulls the same 24 fields, and that is why the activity
 * null-checks views in its progress callbacks.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

/**
 * Binder for IntimatePartnerActivity or a subclass of it; the field assignments need the
 * activity's package-private fields, so this class sits in the same package.
 */
public class IntimatePartnerActivity$$ViewInjector<T extends IntimatePartnerActivity> implements ButterKnife.Injector<T> {
  /**
   * Assigns each field once in a fixed order; source is the object the finder searches for views,
   * here the activity itself.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The looked-up view is kept in a local so the same instance is both stored in the field and
    // given the click listener.
    view = finder.findRequiredView(source, R.id.left_back_close, "field 'leftBackClose' and method 'onViewClicked'");
    target.leftBackClose = finder.castView(view, R.id.left_back_close, "field 'leftBackClose'");
    // The library's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so one tap cannot close the page or toggle a dropdown twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All four listeners call the same handler, which tells the views apart by getId.
        target.onViewClicked(v);
      }
    });
    // castView converts to the field's declared type (TextView here); a layout view of another
    // type is reported with the quoted field description.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.TextPartnerb = finder.castView(finder.findRequiredView(source, R.id.TextPartnerb, "field 'TextPartnerb'"), R.id.TextPartnerb, "field 'TextPartnerb'");
    target.dateText = finder.castView(finder.findRequiredView(source, R.id.date_text, "field 'dateText'"), R.id.date_text, "field 'dateText'");
    target.textNameData = finder.castView(finder.findRequiredView(source, R.id.text_name_data, "field 'textNameData'"), R.id.text_name_data, "field 'textNameData'");
    target.IntimatePartnerExhibiti = finder.castView(finder.findRequiredView(source, R.id.IntimatePartnerExhibiti, "field 'IntimatePartnerExhibiti'"), R.id.IntimatePartnerExhibiti, "field 'IntimatePartnerExhibiti'");
    target.backText = finder.castView(finder.findRequiredView(source, R.id.backText, "field 'backText'"), R.id.backText, "field 'backText'");
    // Filter-dropdown header text: stored as leftnametext and routed to onViewClicked so a tap
    // opens the filter list.
    view = finder.findRequiredView(source, R.id.left_name_text, "field 'leftnametext' and method 'onViewClicked'");
    target.leftnametext = finder.castView(view, R.id.left_name_text, "field 'leftnametext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Sort-dropdown header text, handled the same way as the filter header above.
    view = finder.findRequiredView(source, R.id.wholea_Right_text, "field 'wholeaRightText' and method 'onViewClicked'");
    target.wholeaRightText = finder.castView(view, R.id.wholea_Right_text, "field 'wholeaRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.RelativaPopupwindow = finder.castView(finder.findRequiredView(source, R.id.RelativaPopupwindow, "field 'RelativaPopupwindow'"), R.id.RelativaPopupwindow, "field 'RelativaPopupwindow'");
    target.linearLayoutItem = finder.castView(finder.findRequiredView(source, R.id.linearLayout_item, "field 'linearLayoutItem'"), R.id.linearLayout_item, "field 'linearLayoutItem'");
    target.recyclerIntimatea = finder.castView(finder.findRequiredView(source, R.id.recycler_intimatea, "field 'recyclerIntimatea'"), R.id.recycler_intimatea, "field 'recyclerIntimatea'");
    target.recyclerIntimateb = finder.castView(finder.findRequiredView(source, R.id.recycler_intimateb, "field 'recyclerIntimateb'"), R.id.recycler_intimateb, "field 'recyclerIntimateb'");
    target.recyclerIntimate = finder.castView(finder.findRequiredView(source, R.id.recycler_intimate, "field 'recyclerIntimate'"), R.id.recycler_intimate, "field 'recyclerIntimate'");
    target.wholeImage = finder.castView(finder.findRequiredView(source, R.id.whole_Image, "field 'wholeImage'"), R.id.whole_Image, "field 'wholeImage'");
    target.wholeaRightImage = finder.castView(finder.findRequiredView(source, R.id.wholea_Right_Image, "field 'wholeaRightImage'"), R.id.wholea_Right_Image, "field 'wholeaRightImage'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // Dimming layer shown behind an open dropdown; its click closes both lists.
    view = finder.findRequiredView(source, R.id.backgroup_text, "field 'backgroupText' and method 'onViewClicked'");
    target.backgroupText = finder.castView(view, R.id.backgroup_text, "field 'backgroupText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two fields are declared as plain View, so the found view is stored without a cast.
    target.viewTitle = finder.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.viewTitlea = finder.findRequiredView(source, R.id.view_titlea, "field 'viewTitlea'");
    target.noDatasTv = finder.castView(finder.findRequiredView(source, R.id.no_datas_tv, "field 'noDatasTv'"), R.id.no_datas_tv, "field 'noDatasTv'");
    target.relativeBack = finder.castView(finder.findRequiredView(source, R.id.relative_back, "field 'relativeBack'"), R.id.relative_back, "field 'relativeBack'");
    target.dialogLoadingView = finder.castView(finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Clears every field that inject assigned, 24 in all. Click listeners stay on the views, and
   * only the field references are dropped.
   */
  @Override public void reset(T target) {
    target.leftBackClose = null;
    target.tvTitle = null;
    target.topLayout = null;
    target.TextPartnerb = null;
    target.dateText = null;
    target.textNameData = null;
    target.IntimatePartnerExhibiti = null;
    target.backText = null;
    target.leftnametext = null;
    target.wholeaRightText = null;
    target.RelativaPopupwindow = null;
    target.linearLayoutItem = null;
    target.recyclerIntimatea = null;
    target.recyclerIntimateb = null;
    target.recyclerIntimate = null;
    target.wholeImage = null;
    target.wholeaRightImage = null;
    target.refreshLayout = null;
    target.backgroupText = null;
    target.viewTitle = null;
    target.viewTitlea = null;
    target.noDatasTv = null;
    target.relativeBack = null;
    target.dialogLoadingView = null;
  }
}
