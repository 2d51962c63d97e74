package net.cydaren.iyd.views.activitys;

import java.util.List;

import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.views.widget.tag.TagLayout;

/**
 * Passes single tag additions and removals in TagLayout on to the adapter. Whole-list additions
 * are ignored.
 */
class PhotoSelectAndCropActivity$6 implements TagLayout.OnTagChangedListener {
    final PhotoSelectAndCropActivity activity;

    PhotoSelectAndCropActivity$6(PhotoSelectAndCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddTag(PhotoTag photoTag) {
        activity.photoGalleryAdapter.addPhotoTag(photoTag);
    }

    @Override
    public void onRemoveTag(PhotoTag photoTag) {
        activity.photoGalleryAdapter.removeTag(photoTag);
    }

    @Override
    public void onAddTagList(List<PhotoTag> photoTagList) {
    }
}
