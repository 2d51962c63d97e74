/*
 * Binds CWACActivity's close button and front-capture checkbox by resource ID in inject, casting
 * each to its field's type, and sets both fields back to null in reset.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

public class CWACActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.CWACActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing view or a wrong type makes the Finder fail, and the quoted string names the field.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_close_capture_fragment, "field 'btnCloseCaptureFragment'");
    target.btnCloseCaptureFragment = finder.castView(view, R.id.btn_close_capture_fragment, "field 'btnCloseCaptureFragment'");
    view = finder.findRequiredView(source, R.id.cb_front_capture, "field 'cbFrontCapture'");
    target.cbFrontCapture = finder.castView(view, R.id.cb_front_capture, "field 'cbFrontCapture'");
  }

  @Override public void reset(T target) {
    target.btnCloseCaptureFragment = null;
    target.cbFrontCapture = null;
  }
}
