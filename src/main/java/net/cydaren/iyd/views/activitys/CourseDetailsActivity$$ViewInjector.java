/*
 * Binds the course-details screen's views onto the activity's fields and wires its back button,
 * then releases those fields again on reset. For each view id, inject asks the Finder to find the
 * view in source, casts it to the field's declared type and stores it on target. The quoted text
 * names the field or method in any error the finder reports for a missing or mistyped view. reset
 * nulls the same twelve fields so the activity stops holding its views, but it does not remove the
 * back-button listener.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class CourseDetailsActivity$$ViewInjector<T extends CourseDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids makes the finder fail
   * during inject instead of leaving a field null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vide_pictures_iv, "field 'videPicturesIv'");
    target.videPicturesIv = finder.castView(view, R.id.vide_pictures_iv, "field 'videPicturesIv'");
    view = finder.findRequiredView(source, R.id.vide_pictures_cv, "field 'videPicturesCv'");
    target.videPicturesCv = finder.castView(view, R.id.vide_pictures_cv, "field 'videPicturesCv'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.progesss_num, "field 'progesssNum'");
    target.progesssNum = finder.castView(view, R.id.progesss_num, "field 'progesssNum'");
    view = finder.findRequiredView(source, R.id.progesss_text_num, "field 'progesssTextNum'");
    target.progesssTextNum = finder.castView(view, R.id.progesss_text_num, "field 'progesssTextNum'");
    view = finder.findRequiredView(source, R.id.course_text, "field 'courseText'");
    target.courseText = finder.castView(view, R.id.course_text, "field 'courseText'");
    view = finder.findRequiredView(source, R.id.courseDetailsRecyclerview, "field 'courseDetailsRecyclerview'");
    target.courseDetailsRecyclerview = finder.castView(view, R.id.courseDetailsRecyclerview, "field 'courseDetailsRecyclerview'");
    view = finder.findRequiredView(source, R.id.title_num, "field 'titleNum'");
    target.titleNum = finder.castView(view, R.id.title_num, "field 'titleNum'");
    view = finder.findRequiredView(source, R.id.recycler_visive, "field 'recyclerVisive'");
    target.recyclerVisive = finder.castView(view, R.id.recycler_visive, "field 'recyclerVisive'");
    view = finder.findRequiredView(source, R.id.course_details_no_tv, "field 'courseDetailsNoTv'");
    target.courseDetailsNoTv = finder.castView(view, R.id.course_details_no_tv, "field 'courseDetailsNoTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // The back button has no field of its own and is looked up only to attach a listener.
    // DebouncingOnClickListener collapses rapid repeated taps and passes the clicked view on to
    // onViewClicked, which checks the view's id.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Must cover the same fields inject assigns. The activity reaches this method through
   * ButterKnife.reset in onDestroy, and its null checks on bound views rely on these assignments.
   */
  @Override public void reset(T target) {
    target.videPicturesIv = null;
    target.videPicturesCv = null;
    target.titleName = null;
    target.progesssNum = null;
    target.progesssTextNum = null;
    target.courseText = null;
    target.courseDetailsRecyclerview = null;
    target.titleNum = null;
    target.recyclerVisive = null;
    target.courseDetailsNoTv = null;
    target.tvTitle = null;
    target.dialogLoadingView = null;
  }
}
