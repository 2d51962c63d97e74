package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * Comment tap on the header while it shows the row 0 item.
 */
class UserProviderUGCMaterialAdapter$1 implements View.OnClickListener {
               final  UserProviderUGCMaterialAdapter adapter;
                final CreateStoryInfo info;

            UserProviderUGCMaterialAdapter$1(UserProviderUGCMaterialAdapter adapter,CreateStoryInfo info) {
                this.adapter = adapter;
                this.info = info;
            }

            @Override
            public void onClick(View v) { //评论
                // Anonymous sessions go to the login screen instead of the comment screen for
                // info's id.
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(adapter.activity, true);
                } else {
                    ToggleAcitivyUtil.toPictureStoryCommentActivity(adapter.activity, info.getId(), "");
                }
            }
        }
