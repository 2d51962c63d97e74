/*
 * Binds the five view fields of UGCListFragment to views found by id under a source, and clears
 * them again. inject uses findRequiredView, so a missing id fails with the field name in the
 * message, and castView converts each view to the field's declared type. reset sets every field
 * back to null so the fragment keeps no views once its view is gone.
 */
package net.cydaren.iyd.views.fragments;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class UGCListFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.UGCListFragment> implements Injector<T> {

  @Override public void inject(Finder finder, final T target, Object source) {
    target.mPullRefreshListView = finder.castView(finder.findRequiredView(source, R.id.lev_ugc_newest_listview, "field 'mPullRefreshListView'"), R.id.lev_ugc_newest_listview, "field 'mPullRefreshListView'");
    target.mBtnCapture = finder.castView(finder.findRequiredView(source, R.id.btn_capture, "field 'mBtnCapture'"), R.id.btn_capture, "field 'mBtnCapture'");
    target.leftButton = finder.castView(finder.findRequiredView(source, R.id.btnLeft, "field 'leftButton'"), R.id.btnLeft, "field 'leftButton'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.pbUgcList = finder.castView(finder.findRequiredView(source, R.id.pb_ugc_listview, "field 'pbUgcList'"), R.id.pb_ugc_listview, "field 'pbUgcList'");
  }

  @Override public void reset(T target) {
    target.mPullRefreshListView = null;
    target.mBtnCapture = null;
    target.leftButton = null;
    target.tvTitle = null;
    target.pbUgcList = null;
  }
}
