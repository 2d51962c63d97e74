package net.cydaren.iyd.views.adapters;

import android.view.View;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

class UserProviderUGCMaterialAdapter$4 implements View.OnClickListener {
               final  UserProviderUGCMaterialAdapter adapter;
              final   CreateStoryInfo info;

            UserProviderUGCMaterialAdapter$4(UserProviderUGCMaterialAdapter adapter,CreateStoryInfo info) {
                this.adapter = adapter;
                this.info = info;
            }

            @Override
            public void onClick(View v) {
                //进入大图滑屏
                ArrayList<Photo> photos = new ArrayList<>();
                // The viewer gets a list with one Photo that has only the item's id set. It opens
                // at index 0.
                Photo photo = new Photo();
                photo.setId(info.getId());
                photos.add(photo);
                // The activity id is passed as text, so 57 becomes "57".
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(adapter.activity, photos, 0, info.getActivity_id() + "");
            }
        }
