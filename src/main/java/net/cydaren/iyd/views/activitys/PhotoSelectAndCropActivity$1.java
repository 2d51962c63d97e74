package net.cydaren.iyd.views.activitys;

import android.text.TextUtils;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.views.adapters.PhotoGalleryAdapter;

class PhotoSelectAndCropActivity$1 implements PhotoGalleryAdapter.CheckingItemChangedListener {
    final PhotoSelectAndCropActivity activity;

    PhotoSelectAndCropActivity$1(PhotoSelectAndCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemChanged(Photo photo, int position) {
        if(!TextUtils.isEmpty(String.valueOf(activity.etDesc.getText()))) {
            activity.photoGalleryAdapter.addPhotoDescription(String.valueOf(activity.etDesc.getText()));
        }
        activity.mTagLayout.setImageLocalPath(photo.getLocal_url());
        activity.mTagLayout.addItems(photo.getmPhotoTag());
        activity.etDesc.setText(photo.getDescription());
        activity.hasSelectedPhoto =true;
        activity.needSelectCurrentPhoto =true;

        if(activity.isAppBarCollapsed){
            activity.resetAppBarOffset();
        }
    }
}
