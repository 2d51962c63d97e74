/*
 * Binds four views of the add-photo-tag screen to fields of the target activity. inject looks up
 * each view by resource id in the given source through the Finder as a required view, then casts
 * it to the field's type. The quoted field name is passed along for the Finder's messages. reset
 * sets the same four fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class AddPhotoTagActivity$$ViewInjector<T extends AddPhotoTagActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel_addphototag, "field 'btnCancelAddPhotoTag'");
    target.btnCancelAddPhotoTag = finder.castView(view, R.id.btn_cancel_addphototag, "field 'btnCancelAddPhotoTag'");
    view = finder.findRequiredView(source, R.id.m_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.m_recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.m_tv_new_tag, "field 'mTvNewTag'");
    target.mTvNewTag = finder.castView(view, R.id.m_tv_new_tag, "field 'mTvNewTag'");
    view = finder.findRequiredView(source, R.id.et_add_new_tag, "field 'mEtAddNewTag'");
    target.mEtAddNewTag = finder.castView(view, R.id.et_add_new_tag, "field 'mEtAddNewTag'");
  }

  @Override public void reset(T target) {
    target.btnCancelAddPhotoTag = null;
    target.mRecyclerView = null;
    target.mTvNewTag = null;
    target.mEtAddNewTag = null;
  }
}
