package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

//会员(用户)评论组件
class UserProviderUGCMaterialAdapter$ViewHolder$1$1 implements View.OnClickListener {
                   final UserProviderUGCMaterialAdapter$ViewHolder$1 parent;

    UserProviderUGCMaterialAdapter$ViewHolder$1$1(UserProviderUGCMaterialAdapter$ViewHolder$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) { //评论
        // Same as the row 0 comment handler, but it uses the item of the row whose tap last filled
        // the header. Anonymous sessions go to login instead.
        if (LoginManager.isAnonymityLogined()) {
            ToggleAcitivyUtil.toLoginActivity(parent.activity, true);
        } else {
            ToggleAcitivyUtil.toPictureStoryCommentActivity(parent.activity, parent.info.getId(), "");
        }
    }
}
