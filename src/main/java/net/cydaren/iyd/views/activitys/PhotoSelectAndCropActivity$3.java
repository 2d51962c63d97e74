package net.cydaren.iyd.views.activitys;

import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.widget.CheckMultiClickListener;

class PhotoSelectAndCropActivity$3 implements CheckMultiClickListener.OnMultiClickListener {
    final PhotoSelectAndCropActivity activity;

    PhotoSelectAndCropActivity$3(PhotoSelectAndCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMultiClicked() {
        ToastUtils.show(activity,"点慢点儿呗...");
    }
}
