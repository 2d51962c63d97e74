package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;

import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * Cover tap that opens the photo style choice screen. It passes the entity's activity id, sort,
 * start time, title and type, all fixed when the row was bound.
 */
class UserRelatedAlbumAdapter$ViewHolder$1 implements View.OnClickListener {
             final UserRelatedAlbumAdapter$ViewHolder holder;
              final   Activity activity;
             final    HomePageModel.MediaListEntity entity;

            UserRelatedAlbumAdapter$ViewHolder$1(UserRelatedAlbumAdapter$ViewHolder holder,Activity activity,HomePageModel.MediaListEntity entity) {
                this.holder = holder;
                this.activity = activity;
                this.entity = entity;
            }

            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(activity, entity.getActivity_id(), entity.getSort(), entity.getStart_time(), entity.getActivity_title(), entity.getActivity_type());
            }
        }
