/*
 * Attaches the six view fields of BindPersonalInformationActivity to views found by resource id in
 * the given source, and clears them again on reset. Each field is found with findRequiredView and
 * then cast to the field's declared type. The quoted field label goes into the finder's error
 * message when a lookup fails.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class BindPersonalInformationActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.BindPersonalInformationActivity> implements Injector<T> {
  /**
   * Each lookup is paired with a cast into the matching target field. A missing id stops injection
   * with the finder's error, so the layout must contain all six ids.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_back, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.button_back, "field 'backButton'");
    view = finder.findRequiredView(source, R.id.activity_photo_title_iv, "field 'activityPhotoTitleIv'");
    target.activityPhotoTitleIv = finder.castView(view, R.id.activity_photo_title_iv, "field 'activityPhotoTitleIv'");
    view = finder.findRequiredView(source, R.id.input_number_tv, "field 'inputNumberTv'");
    target.inputNumberTv = finder.castView(view, R.id.input_number_tv, "field 'inputNumberTv'");
    view = finder.findRequiredView(source, R.id.make_sure_button, "field 'makeSureButton'");
    target.makeSureButton = finder.castView(view, R.id.make_sure_button, "field 'makeSureButton'");
    view = finder.findRequiredView(source, R.id.show_number_tv, "field 'showNumberTv'");
    target.showNumberTv = finder.castView(view, R.id.show_number_tv, "field 'showNumberTv'");
    view = finder.findRequiredView(source, R.id.update_information_tv, "field 'updateInformationTv'");
    target.updateInformationTv = finder.castView(view, R.id.update_information_tv, "field 'updateInformationTv'");
  }

  /**
   * Nulls the same six fields so the activity no longer holds its views after teardown. Any field
   * added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.activityPhotoTitleIv = null;
    target.inputNumberTv = null;
    target.makeSureButton = null;
    target.showNumberTv = null;
    target.updateInformationTv = null;
  }
}
