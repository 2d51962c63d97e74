/*
 * Binds the views of PhotoPackageActivity's layout into the activity's fields and attaches its
 * click handlers, matching the @InjectView and @OnClick annotations on that class. inject looks up
 * each id in source through the ButterKnife Finder and casts the view into its field. For
 * clickable ids it also sets a DebouncingOnClickListener, and every one of those forwards to
 * target.onViewClicked. reset nulls the same sixteen fields so the activity stops holding the
 * views.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PhotoPackageActivity$$ViewInjector<T extends PhotoPackageActivity>
        implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an exception naming the quoted description when an id is absent
   * from source, so every id used here must exist in the activity's content view. One missing id
   * stops the whole binding.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup. Each castView call reads it immediately after
    // findRequiredView, before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.number_plate_et, "field 'numberPlateEt'");
    target.numberPlateEt = finder.castView(view, R.id.number_plate_et, "field 'numberPlateEt'");
    // The description names both the field and the method because this view is stored in
    // ivFaceTarget and also receives a click handler. Only the description text differs from a
    // plain field binding.
    view = finder.findRequiredView(source, R.id.iv_face_target, "field 'ivFaceTarget' and method 'onViewClicked'");
    target.ivFaceTarget = finder.castView(view, R.id.iv_face_target, "field 'ivFaceTarget'");
    // DebouncingOnClickListener drops taps that arrive before the main thread has handled the
    // previous debounced click, so a quick double tap starts one action, not two.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  View clickedView
              ) {
                // Every listener in this method calls the same onViewClicked. That method tells
                // the buttons apart by view.getId(), so each id bound here needs a case there.
                target.onViewClicked(clickedView);
              }
            });
    view = finder.findRequiredView(source, R.id.package_purchase_btn, "field 'packagePurchaseBtn' and method 'onViewClicked'");
    target.packagePurchaseBtn = finder.castView(view, R.id.package_purchase_btn, "field 'packagePurchaseBtn'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  View clickedView
              ) {
                target.onViewClicked(clickedView);
              }
            });
    // From here on, views without a listener are bound to fields only. Their behaviour comes
    // entirely from how the activity changes their visibility and text.
    view = finder.findRequiredView(source, R.id.pheto_segmentation_rela, "field 'phetoSegmentationRela'");
    target.phetoSegmentationRela = finder.castView(view, R.id.pheto_segmentation_rela, "field 'phetoSegmentationRela'");
    view = finder.findRequiredView(source, R.id.face_catting_recyclerview, "field 'faceCattingRecyclerview'");
    target.faceCattingRecyclerview = finder.castView(view, R.id.face_catting_recyclerview, "field 'faceCattingRecyclerview'");
    view = finder.findRequiredView(source, R.id.dialog_loading_line, "field 'dialog_loading_line'");
    target.dialog_loading_line = finder.castView(view, R.id.dialog_loading_line, "field 'dialog_loading_line'");
    view = finder.findRequiredView(source, R.id.title_infor_tv, "field 'titleInforTv'");
    target.titleInforTv = finder.castView(view, R.id.title_infor_tv, "field 'titleInforTv'");
    view = finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.tip_tv, "field 'tipTv'");
    view = finder.findRequiredView(source, R.id.system_monitoring_tv, "field 'systemMonitoringTv'");
    target.systemMonitoringTv = finder.castView(view, R.id.system_monitoring_tv, "field 'systemMonitoringTv'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.number_plate_rela, "field 'numberPlateRela'");
    target.numberPlateRela = finder.castView(view, R.id.number_plate_rela, "field 'numberPlateRela'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.paly_btn, "field 'palyBtn' and method 'onViewClicked'");
    target.palyBtn = finder.castView(view, R.id.paly_btn, "field 'palyBtn'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  View clickedView
              ) {
                target.onViewClicked(clickedView);
              }
            });
    view = finder.findRequiredView(source, R.id.seach_rela, "field 'seachRela'");
    target.seachRela = finder.castView(view, R.id.seach_rela, "field 'seachRela'");
    view = finder.findRequiredView(source, R.id.seach_num_tv, "field 'seachNumTv'");
    target.seachNumTv = finder.castView(view, R.id.seach_num_tv, "field 'seachNumTv'");
    // left_back_tv, left_tv and submit_search_tv get a click handler but no field, so reset has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  View clickedView
              ) {
                target.onViewClicked(clickedView);
              }
            });
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  View clickedView
              ) {
                target.onViewClicked(clickedView);
              }
            });
    view = finder.findRequiredView(source, R.id.submit_search_tv, "method 'onViewClicked'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(
                  View clickedView
              ) {
                target.onViewClicked(clickedView);
              }
            });
  }

  /**
   * reset only drops field references. The click listeners set in inject stay on the views
   * themselves.
   */
  @Override
  public void reset(T target) {
    target.tvTitle = null;
    target.numberPlateEt = null;
    target.ivFaceTarget = null;
    target.packagePurchaseBtn = null;
    target.phetoSegmentationRela = null;
    target.faceCattingRecyclerview = null;
    target.dialog_loading_line = null;
    target.titleInforTv = null;
    target.tipTv = null;
    target.systemMonitoringTv = null;
    target.dialogLoadingView = null;
    target.numberPlateRela = null;
    target.recyclerview = null;
    target.palyBtn = null;
    target.seachRela = null;
    target.seachNumTv = null;
  }
}
