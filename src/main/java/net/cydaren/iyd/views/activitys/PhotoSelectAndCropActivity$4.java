package net.cydaren.iyd.views.activitys;

import android.view.View;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.widget.CheckMultiClickListener;

class PhotoSelectAndCropActivity$4 extends CheckMultiClickListener {
    final PhotoSelectAndCropActivity activity;

    PhotoSelectAndCropActivity$4(PhotoSelectAndCropActivity activity, CheckMultiClickListener.OnMultiClickListener multiClickListener) {
        super(multiClickListener);
        this.activity = activity;
    }

    @Override
    protected void onClicked(View v) {
        String s = String.valueOf(activity.etDesc.getText());
        if(s.length()>210){
            ToastUtils.show(activity,R.string.photo_desc_beyound);
        }else{
            activity.photoGalleryAdapter.addPhotoDescription(s);
            ArrayList<Photo> mPhotoArrayList = activity.photoGalleryAdapter.getSelectedPhotoArrayList();
            activity.presenter.toNextPage(activity.isEntryDetail, activity.entryType, activity.albumId, mPhotoArrayList);
        }
    }
}
