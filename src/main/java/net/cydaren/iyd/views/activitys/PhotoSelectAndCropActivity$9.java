package net.cydaren.iyd.views.activitys;

import android.content.DialogInterface;

class PhotoSelectAndCropActivity$9 implements DialogInterface.OnClickListener {
    final PhotoSelectAndCropActivity activity;

    PhotoSelectAndCropActivity$9(PhotoSelectAndCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onBackPressed();
    }
}
