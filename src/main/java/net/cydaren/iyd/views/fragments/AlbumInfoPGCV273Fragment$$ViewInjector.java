/*
 * Binds the recycler, the swipe-refresh layout and the empty-state image of
 * AlbumInfoPGCV273Fragment to its fields by view id, and sets the same three fields back to null
 * on reset.
 */
package net.cydaren.iyd.views.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class AlbumInfoPGCV273Fragment$$ViewInjector<T extends AlbumInfoPGCV273Fragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // findRequiredView fails if the id is missing from the inflated layout, and its message
      // names the field so the failure can be traced to the layout.
      view = finder.findRequiredView(source, R.id.rvAlbumInfosPGCV273, "field 'mRecycler'");
      target.mRecycler = (RecyclerView) finder.castView(view, R.id.rvAlbumInfosPGCV273, "field 'mRecycler'");
      view = finder.findRequiredView(source, R.id.refreshLayoutAlbumInfoPGCV273, "field 'mRefreshLayout'");
      target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayoutAlbumInfoPGCV273, "field 'mRefreshLayout'");
      view = finder.findRequiredView(source, R.id.no_pic_bg, "field 'noPicBg'");
      target.noPicBg = (ImageView) finder.castView(view, R.id.no_pic_bg, "field 'noPicBg'");
    }

    @Override public void reset(T target) {
      // After reset the fragment's view fields are null, which is why its callbacks check
      // mRefreshLayout before touching views.
      target.mRecycler = null;
      target.mRefreshLayout = null;
      target.noPicBg = null;
    }
  }
