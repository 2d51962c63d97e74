package net.cydaren.iyd.views.activitys;

import android.widget.AdapterView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotoFolder;

class PhotoSelectAndCropActivity$7$1 implements Runnable {
    final PhotoSelectAndCropActivity$7 owner;
    final int position;
    final AdapterView adapterView;

    PhotoSelectAndCropActivity$7$1(PhotoSelectAndCropActivity$7 owner, int position, AdapterView adapterView) {
        this.owner = owner;
        this.position = position;
        this.adapterView = adapterView;
    }

    @Override
    public void run() {
        owner.activity.folderPopup.dismiss();
        if (position == 0) {
            owner.activity.presenter.loadPhotoList(owner.activity.loaderManager, 1);
            owner.activity.mBtnCategory.setText(R.string.folder_all);
        } else {

            PhotoFolder folder = (PhotoFolder) adapterView.getAdapter().getItem(position);
            if (null != folder) {
                owner.activity.photos.clear();
                owner.activity.photos.addAll(folder.photos);
                owner.activity.photoGalleryAdapter.notifyDataSetChanged();
                owner.activity.mBtnCategory.setText(folder.name);
            }
        }
    }
}
