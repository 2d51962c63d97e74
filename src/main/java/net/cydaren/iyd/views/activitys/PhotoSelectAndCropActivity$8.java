package net.cydaren.iyd.views.activitys;

import android.content.DialogInterface;

class PhotoSelectAndCropActivity$8 implements DialogInterface.OnClickListener {
    final PhotoSelectAndCropActivity activity;

    PhotoSelectAndCropActivity$8(PhotoSelectAndCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
