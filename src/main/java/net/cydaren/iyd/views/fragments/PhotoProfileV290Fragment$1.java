package net.cydaren.iyd.views.fragments;

import net.cydaren.iyd.views.adapters.ProfilePhotoAdapter;

/**
 * Adapter's load-more hook. It fetches more for the same uid with mode 2, while the first load
 * uses 0.
 */
class PhotoProfileV290Fragment$1 implements ProfilePhotoAdapter.OnLoadMoreListener {
  final net.cydaren.iyd.views.fragments.PhotoProfileV290Fragment fragment;

    PhotoProfileV290Fragment$1(PhotoProfileV290Fragment photoProfileV290Fragment) {
      fragment = photoProfileV290Fragment;
  }

  @Override
  public void onLoadMore() {
      fragment.presenter.fetchAlbumList(fragment.uid, 2);
  }
}
