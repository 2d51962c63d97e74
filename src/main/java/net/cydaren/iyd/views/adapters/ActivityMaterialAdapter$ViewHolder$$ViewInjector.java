/*
 * Binds the five view fields of an ActivityMaterialAdapter.ViewHolder from a layout and clears
 * them again. inject looks each one up by resource id in source and casts it to the field's
 * declared type. reset sets the same fields back to null so the holder no longer refers to those
 * views.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ActivityMaterialAdapter$ViewHolder$$ViewInjector<T extends ActivityMaterialAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is absent from source; the quoted field name is
    // the description used in that error, and castView uses it the same way when the view's type
    // does not match the field.
    view = finder.findRequiredView(source, R.id.activity_name_id, "field 'activityNameId'");
    target.activityNameId = finder.castView(view, R.id.activity_name_id, "field 'activityNameId'");
    view = finder.findRequiredView(source, R.id.show_all_pic_id, "field 'showAllPicId'");
    target.showAllPicId = finder.castView(view, R.id.show_all_pic_id, "field 'showAllPicId'");
    view = finder.findRequiredView(source, R.id.all_pic_num_id, "field 'allPicNumId'");
    target.allPicNumId = finder.castView(view, R.id.all_pic_num_id, "field 'allPicNumId'");
    view = finder.findRequiredView(source, R.id.relative_layout_id, "field 'relativeLayoutId'");
    target.relativeLayoutId = finder.castView(view, R.id.relative_layout_id, "field 'relativeLayoutId'");
    view = finder.findRequiredView(source, R.id.rl_subscribe, "field 'rlSubscribe'");
    target.rlSubscribe = finder.castView(view, R.id.rl_subscribe, "field 'rlSubscribe'");
  }

  /**
   * Clears exactly the five fields that inject assigns, so the holder keeps no references to the
   * views.
   */
  @Override public void reset(T target) {
    target.activityNameId = null;
    target.showAllPicId = null;
    target.allPicNumId = null;
    target.relativeLayoutId = null;
    target.rlSubscribe = null;
  }
}
