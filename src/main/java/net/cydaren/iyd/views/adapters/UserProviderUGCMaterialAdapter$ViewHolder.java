package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_UGCDetail;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.ImageUtils;

/**
 * Row for one story: a cover image plus a video badge. The header views given to bind are not held
 * here; they are only passed on to the tap handler.
 */
class UserProviderUGCMaterialAdapter$ViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureView;
        ImageView videoBadge;

        public UserProviderUGCMaterialAdapter$ViewHolder(View itemView) {
            super(itemView);
            // This pictureView is the row's own cover. It is a different view from the adapter's
            // header pictureView, which is passed in as headIcon.
            pictureView = (ImageView) itemView.findViewById(R.id.iv_user_provider_ugc_material);
            videoBadge = (ImageView) itemView.findViewById(R.id.video_badge_Image_id);
        }

        public void bind(final CreateStoryInfo infoData, final ImageView headIcon,
                         final ImageView likeIcon, final TextView likeCountView,
                         final TextView commentCountView, final ImageView shareButton,
                         final LinearLayout likeLayout, final LinearLayout commentLayout,
                         final AShareContent<CreateStoryInfo> shareContent, final Presenter_UGCDetail presenter,
                         final Activity activity) {
            //显示封面
            ImageUtils.showImgViaNet(pictureView, infoData.getTitle_page(), R.dimen.y240,R.dimen.y240);
            // Only media_type 2 shows the badge. Every other value hides it, which also clears a
            // badge left behind by a recycled video row.
            if (infoData.getMedia_type() == 2) { //视频
                videoBadge.setVisibility(View.VISIBLE);
            } else {
                videoBadge.setVisibility(View.GONE);
            }
            // A new handler on each bind replaces the one left from the row's previous item, so a
            // tap always uses infoData.
            pictureView.setOnClickListener(new UserProviderUGCMaterialAdapter$ViewHolder$1(this,activity,infoData,headIcon,
                    likeIcon,likeCountView,commentCountView,commentLayout,likeLayout,
                    presenter,shareButton,shareContent));
        }
    }
