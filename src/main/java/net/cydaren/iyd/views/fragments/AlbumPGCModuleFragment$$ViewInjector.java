/*
 * Connects four views from the fragment's layout to its fields and later releases them. inject
 * finds each view by resource id in the source, failing if one is missing, and casts it to the
 * field's type; the quoted field name is used only in the failure message.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class AlbumPGCModuleFragment$$ViewInjector<T extends AlbumPGCModuleFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_album_race_detail_v260, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.rv_album_race_detail_v260, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.srl_album_race_detail_v260, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.srl_album_race_detail_v260, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_album_pgc_module_to_live, "field 'toLiveMap'");
    target.toLiveMap = finder.castView(view, R.id.iv_album_pgc_module_to_live, "field 'toLiveMap'");
    view = finder.findRequiredView(source, R.id.iv_album_pgc_module_to_pic_upload, "field 'toUploadPic'");
    target.toUploadPic = finder.castView(view, R.id.iv_album_pgc_module_to_pic_upload, "field 'toUploadPic'");
  }

  /**
   * Clears the same four fields that inject set, so the fragment stops holding its views once they
   * are torn down.
   */
  @Override public void reset(T target) {
    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.toLiveMap = null;
    target.toUploadPic = null;
  }
}
