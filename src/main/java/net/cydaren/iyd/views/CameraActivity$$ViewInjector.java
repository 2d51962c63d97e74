/*
 * Binds CameraActivity's close button and front-camera checkbox: inject finds each required view
 * in source, casts it and stores it on the target, and reset clears both fields.
 */
package net.cydaren.iyd.views;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class CameraActivity$$ViewInjector<T extends CameraActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the description reported when the required view is missing.
        view = finder.findRequiredView(source, R.id.btn_close_capture_fragment, "field 'btnCloseCaptureFragment'");
        target.btnCloseCaptureFragment = finder.castView(view, R.id.btn_close_capture_fragment, "field 'btnCloseCaptureFragment'");
        view = finder.findRequiredView(source, R.id.cb_front_capture, "field 'cbFrontCapture'");
        target.cbFrontCapture = finder.castView(view, R.id.cb_front_capture, "field 'cbFrontCapture'");
    }

    @Override
    public void reset(T target) {
        target.btnCloseCaptureFragment = null;
        target.cbFrontCapture = null;
    }
}
