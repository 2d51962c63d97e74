package net.cydaren.iyd.views.adapters;

import android.view.View;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

//会员(用户)预览组件
class UserProviderUGCMaterialAdapter$ViewHolder$1$4 implements View.OnClickListener {
                   final UserProviderUGCMaterialAdapter$ViewHolder$1 parent;

    UserProviderUGCMaterialAdapter$ViewHolder$1$4(UserProviderUGCMaterialAdapter$ViewHolder$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        //进入大图滑屏
        ArrayList<Photo> photos = new ArrayList<>();
        // The viewer gets one Photo carrying only the id. It opens at index 0 and receives the
        // activity id as text, so 57 becomes "57".
        Photo photo = new Photo();
        photo.setId(parent.info.getId());
        photos.add(photo);
        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(parent.activity, photos, 0, parent.info.getActivity_id() + "");
    }
}
