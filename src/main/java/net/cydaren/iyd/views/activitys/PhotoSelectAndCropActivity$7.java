package net.cydaren.iyd.views.activitys;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class PhotoSelectAndCropActivity$7 implements AdapterView.OnItemClickListener {
    final PhotoSelectAndCropActivity activity;

    PhotoSelectAndCropActivity$7(PhotoSelectAndCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, final int i, long l) {
        activity.photoFolderAdapter.setSelectIndex(i);
        Handler mHandler=new Handler();

        mHandler.postDelayed(new PhotoSelectAndCropActivity$7$1(this, i, adapterView),100L);
    }
}
