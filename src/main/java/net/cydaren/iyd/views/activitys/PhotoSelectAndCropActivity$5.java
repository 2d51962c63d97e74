package net.cydaren.iyd.views.activitys;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ToastUtils;

class PhotoSelectAndCropActivity$5 implements TextWatcher {
    final PhotoSelectAndCropActivity activity;

    PhotoSelectAndCropActivity$5(PhotoSelectAndCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.textBeforeChange =s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newDescString = String.valueOf(s);
        if(activity.needSelectCurrentPhoto &&!TextUtils.isEmpty(newDescString)){
            activity.photoGalleryAdapter.selectCurrentPhoto();
            activity.needSelectCurrentPhoto =false;
        }
        if(activity.textBeforeChange.length()>210){
            ToastUtils.show(activity,R.string.photo_desc_beyound);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
