/*
 * Generated ButterKnife binder for SearchPicActivity. inject looks up four required views by
 * resource id in the source and casts each into the matching package-private field of the target.
 * reset nulls the same fields so the target no longer holds the views. The field names passed as
 * strings are used in the error message when a view is missing or has the wrong type.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

/**
 * Bound to SearchPicActivity subtypes so inject and reset can write the activity's package-private
 * view fields directly.
 */
public class SearchPicActivity$$ViewInjector<T extends SearchPicActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear'");
    target.mBtnClear = finder.castView(view, R.id.btn_clear, "field 'mBtnClear'");
    view = finder.findRequiredView(source, R.id.et_searchContent, "field 'mEtSearchContent'");
    target.mEtSearchContent = finder.castView(view, R.id.et_searchContent, "field 'mEtSearchContent'");
    view = finder.findRequiredView(source, R.id.container_tagList, "field 'mContainerTagList'");
    target.mContainerTagList = finder.castView(view, R.id.container_tagList, "field 'mContainerTagList'");
    view = finder.findRequiredView(source, R.id.btn_search_tag, "field 'btnSearchTag'");
    target.btnSearchTag = finder.castView(view, R.id.btn_search_tag, "field 'btnSearchTag'");
  }

  /**
   * Clears exactly the four fields that inject sets.
   */
  @Override public void reset(T target) {
    target.mBtnClear = null;
    target.mEtSearchContent = null;
    target.mContainerTagList = null;
    target.btnSearchTag = null;
  }
}
