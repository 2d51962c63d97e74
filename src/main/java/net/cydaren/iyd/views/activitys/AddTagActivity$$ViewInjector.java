/*
 * Binds the add-tag screen's four views to fields of the target activity: the search input, its
 * clear button, the add button and the container of latest tags. inject finds each view by
 * resource id in the source as a required view and casts it to its field type, passing the field
 * name for messages. reset nulls all four.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class AddTagActivity$$ViewInjector<T extends AddTagActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_add_tag, "field 'etAddTag'");
    target.etAddTag = finder.castView(view, R.id.et_search_add_tag, "field 'etAddTag'");
    view = finder.findRequiredView(source, R.id.btn_clear_input, "field 'btnClearETContent'");
    target.btnClearETContent = finder.castView(view, R.id.btn_clear_input, "field 'btnClearETContent'");
    view = finder.findRequiredView(source, R.id.btn_add_tag, "field 'btnAddTag'");
    target.btnAddTag = finder.castView(view, R.id.btn_add_tag, "field 'btnAddTag'");
    view = finder.findRequiredView(source, R.id.container_lastest, "field 'mContainerTagLastest'");
    target.mContainerTagLastest = finder.castView(view, R.id.container_lastest, "field 'mContainerTagLastest'");
  }

  @Override public void reset(T target) {
    target.etAddTag = null;
    target.btnClearETContent = null;
    target.btnAddTag = null;
    target.mContainerTagLastest = null;
  }
}
