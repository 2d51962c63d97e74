/*
 * Connects LassoOtherActivity's cancel button, search field, new-tag row and user list to views in
 * its layout. inject finds each required view by id through the Finder and casts it into its
 * field. reset nulls the same four fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class LassoOtherActivity$$ViewInjector<T extends LassoOtherActivity> implements Injector<T>{
  /**
   * A missing view makes the lookup fail with the quoted field name.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.et_lasso_other, "field 'etLassoOther'");
    target.etLassoOther = finder.castView(view, R.id.et_lasso_other, "field 'etLassoOther'");
    view = finder.findRequiredView(source, R.id.m_tv_new_tag_195, "field 'mTvNewTag'");
    target.mTvNewTag = finder.castView(view, R.id.m_tv_new_tag_195, "field 'mTvNewTag'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  /**
   * Clears the same fields inject set.
   */
  @Override public void reset(T target) {
    target.btnCancel = null;
    target.etLassoOther = null;
    target.mTvNewTag = null;
    target.recycler = null;
  }
}
