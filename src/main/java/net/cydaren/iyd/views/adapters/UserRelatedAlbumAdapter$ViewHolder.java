package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * Row for one related album: cover, title, material count and a new-media marker.
 */
class UserRelatedAlbumAdapter$ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView countView;
        ImageView newMediaIcon;

        public UserRelatedAlbumAdapter$ViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_user_provider_album_cover);
            titleView = (TextView) itemView.findViewById(R.id.tv_user_provider_album_title);
            countView = (TextView) itemView.findViewById(R.id.tv_user_provider_album_material_count);
            newMediaIcon = (ImageView) itemView.findViewById(R.id.iv_user_provider_album_new_icon);
        }

        public void bind(final HomePageModel.MediaListEntity entity, final Activity activity) {
            ViewsUtil.showNetworkImg(coverView, entity.getTitle_page(), R.dimen.y240, R.dimen.y240); //显示封面图
            ViewsUtil.showTextInTV(titleView, entity.getActivity_title()); //显示赛事标题
            // The count is shown as text, so 12 becomes "12".
            ViewsUtil.showTextInTV(countView, String.valueOf(entity.getMaterial_count())); //显示赛事照片／视频数量
            // Only 0 and 1 set the marker's background. Any other value leaves whatever background
            // a recycled row had before.
            if (entity.getHas_newmedia() == 0) { //没有新媒体上传
                newMediaIcon.setBackgroundResource(R.drawable.pic_new_grey);
            } else if (entity.getHas_newmedia() == 1) { //有新媒体上传
                newMediaIcon.setBackgroundResource(R.drawable.pic_new_red);
            }
            // A new listener is set on each bind, so a recycled row opens the entity it now shows.
            coverView.setOnClickListener(new UserRelatedAlbumAdapter$ViewHolder$1 (this,activity,entity));
        }
    }
