package net.cydaren.iyd.views.activitys;

import java.util.List;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.views.adapters.PhotoGalleryAdapter;

class PhotoSelectAndCropActivity$2 implements PhotoGalleryAdapter.OnRestoreStateTrigger {
    final PhotoSelectAndCropActivity activity;

    PhotoSelectAndCropActivity$2(PhotoSelectAndCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void restore(List<Photo> activityPhotoList) {
        activity.selectedPhotos =activityPhotoList;
    }
}
