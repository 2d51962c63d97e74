package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class BindPersonalInformationActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.BindPersonalInformationActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and castView throws if the
    // view's type does not match the field. The label string appears only in those errors.
    view = finder.findRequiredView(source, 2131625141, "field 'backButton'");
    target.backButton = finder.castView(view, 2131625141, "field 'backButton'");
    view = finder.findRequiredView(source, 2131624584, "field 'activityPhotoTitleIv'");
    target.activityPhotoTitleIv = finder.castView(view, 2131624584, "field 'activityPhotoTitleIv'");
    view = finder.findRequiredView(source, 2131624586, "field 'inputNumberTv'");
    target.inputNumberTv = finder.castView(view, 2131624586, "field 'inputNumberTv'");
    view = finder.findRequiredView(source, 2131624588, "field 'makeSureButton'");
    target.makeSureButton = finder.castView(view, 2131624588, "field 'makeSureButton'");
    view = finder.findRequiredView(source, 2131624587, "field 'showNumberTv'");
    target.showNumberTv = finder.castView(view, 2131624587, "field 'showNumberTv'");
    view = finder.findRequiredView(source, 2131624589, "field 'updateInformationTv'");
    target.updateInformationTv = finder.castView(view, 2131624589, "field 'updateInformationTv'");
  }

  /**
   * Called through ButterKnife.reset in onDestroy; every field set in inject is nulled here.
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
