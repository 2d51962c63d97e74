package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_UGCDetail;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.ChangePicDegree;

//会员（用户）用户主页
class UserProviderUGCMaterialAdapter$ViewHolder$1 implements View.OnClickListener {
               /**
                * Row tap handler that copies the tapped row's item into the shared header views.
                * Every field is fixed when the row is bound, and the next bind replaces the whole
                * handler.
                */
               final  Activity activity;
               final  CreateStoryInfo info;
               final ImageView pictureView;
              final  ImageView likeIcon;
               final TextView likeCountView;
               final  TextView commentCountView;
              final   LinearLayout likeLayout;
              final   LinearLayout commentLayout;
    final UserProviderUGCMaterialAdapter$ViewHolder holder;
                final AShareContent shareContent;
               final     Presenter_UGCDetail presenter;
                 final    ImageView shareButton;

            UserProviderUGCMaterialAdapter$ViewHolder$1(UserProviderUGCMaterialAdapter$ViewHolder holder, Activity activity, CreateStoryInfo info, ImageView pictureView, ImageView likeIcon, TextView likeCountView, TextView commentCountView, LinearLayout commentLayout, LinearLayout likeLayout, Presenter_UGCDetail presenter, ImageView shareButton, AShareContent shareContent) {
                this.holder = holder;
                this.activity = activity;
                this.info = info;
                this.pictureView = pictureView;
                this.likeIcon = likeIcon;
                this.likeCountView = likeCountView;
                this.commentCountView = commentCountView;
                this.likeLayout = likeLayout;
                this.commentLayout = commentLayout;
                this.presenter = presenter;
                this.shareButton = shareButton;
                this.shareContent = shareContent;
            }

            @Override
            public void onClick(View v) {
                // The header image is loaded through ChangePicDegree together with the item's meta
                // info. The row cover is loaded through ImageUtils without it.
                ChangePicDegree.showImagePerfect(activity,info.getMeta_info(),pictureView,info.getTitle_page(), R.dimen.y240,R.dimen.y240);
                // Only is_like 1 shows ic_disappear_heart. A value of 0, or any other value, shows
                // ic_love_red.
                if (info.getIs_like() == 0) { //用户还没有喜欢此UGC
                    likeIcon.setImageResource(R.drawable.ic_love_red);
                } else if (info.getIs_like() == 1) { //用户已经喜欢此UGC
                    likeIcon.setImageResource(R.drawable.ic_disappear_heart);
                } else {
                    likeIcon.setImageResource(R.drawable.ic_love_red);
                }
                likeCountView.setText(String.valueOf(info.getLike_count())); //点赞数量
                commentCountView.setText(String.valueOf(info.getComment_count())); //评论数量
                // Each tap replaces all four header listeners with ones tied to this item, so the
                // header's comment, like, share and preview act on the last tapped row. A later
                // rebind of row 0 sets them back to the first item.
                commentLayout.setOnClickListener(new UserProviderUGCMaterialAdapter$ViewHolder$1$1(this));
                likeLayout.setOnClickListener(new UserProviderUGCMaterialAdapter$ViewHolder$1$2(this));
                shareButton.setOnClickListener(new UserProviderUGCMaterialAdapter$ViewHolder$1$3(this));
                pictureView.setOnClickListener(new UserProviderUGCMaterialAdapter$ViewHolder$1$4(this));
            }

    }
