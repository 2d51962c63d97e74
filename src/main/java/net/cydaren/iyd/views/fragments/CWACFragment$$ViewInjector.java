/*
 * ButterKnife binder for CWACFragment: inject finds the gallery, capture and video radio buttons
 * by id and assigns them to the fragment's non-private fields; reset clears all three.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class CWACFragment$$ViewInjector<T extends CWACFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_2gallery, "field 'mBtn2Gallery'");
    target.mBtn2Gallery = (RadioButton) finder.castView(view, R.id.btn_2gallery, "field 'mBtn2Gallery'");
    view = (View) finder.findRequiredView(source, R.id.btn_capture, "field 'mBtnCapture'");
    target.mBtnCapture = (RadioButton) finder.castView(view, R.id.btn_capture, "field 'mBtnCapture'");
    view = (View) finder.findRequiredView(source, R.id.btn_2video, "field 'mBtn2Video'");
    target.mBtn2Video = (RadioButton) finder.castView(view, R.id.btn_2video, "field 'mBtn2Video'");
  }

  /**
   * Called from CWACFragment.onDestroyView so the fragment keeps no button references once its
   * view is gone.
   */
  @Override public void reset(T target) {
    target.mBtn2Gallery = null;
    target.mBtnCapture = null;
    target.mBtn2Video = null;
  }
}
