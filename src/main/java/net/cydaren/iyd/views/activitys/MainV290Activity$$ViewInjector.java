/*
 * Binds the main screen's tab bar views to the activity's fields. `inject` looks up the radio
 * group and its five radio buttons in the given source by layout id, then casts each one to its
 * field type. `reset` sets the same six fields back to null. Each lookup passes a message naming
 * its target field, so a missing or wrongly typed view reports which field failed.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class MainV290Activity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.MainV290Activity> implements ButterKnife.Injector<T> {
  /**
   * Called through ButterKnife.inject after the activity sets its content view. findRequiredView
   * is the required variant, so an id absent from the layout fails here rather than leaving a
   * field null for later code.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rgModuleMainV290, "field 'mRgModule'");
    target.mRgModule = (RadioGroup) finder.castView(view, R.id.rgModuleMainV290, "field 'mRgModule'");
    view = (View) finder.findRequiredView(source, R.id.btnHomeMain, "field 'btnHomeMain'");
    target.btnHomeMain = (RadioButton) finder.castView(view, R.id.btnHomeMain, "field 'btnHomeMain'");
    view = (View) finder.findRequiredView(source, R.id.btnAlbumMain, "field 'btnAlbumMain'");
    target.btnAlbumMain = (RadioButton) finder.castView(view, R.id.btnAlbumMain, "field 'btnAlbumMain'");
    view = (View) finder.findRequiredView(source, R.id.btnCameraMain, "field 'btnCameraMain'");
    target.btnCameraMain = (RadioButton) finder.castView(view, R.id.btnCameraMain, "field 'btnCameraMain'");
    view = (View) finder.findRequiredView(source, R.id.btnMsgMain, "field 'btnMsgMain'");
    target.btnMsgMain = (RadioButton) finder.castView(view, R.id.btnMsgMain, "field 'btnMsgMain'");
    view = (View) finder.findRequiredView(source, R.id.btnProfileMain, "field 'btnProfileMain'");
    target.btnProfileMain = (RadioButton) finder.castView(view, R.id.btnProfileMain, "field 'btnProfileMain'");
  }

  /**
   * Clears exactly the six fields that inject set, dropping the activity's references to views of
   * the layout.
   */
  @Override public void reset(T target) {
    target.mRgModule = null;
    target.btnHomeMain = null;
    target.btnAlbumMain = null;
    target.btnCameraMain = null;
    target.btnMsgMain = null;
    target.btnProfileMain = null;
  }
}
