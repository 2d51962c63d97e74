package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

//会员(用户)喜欢组件
class UserProviderUGCMaterialAdapter$ViewHolder$1$2 implements View.OnClickListener {
               /**
                * Like toggle for the header after a row tap. It changes parent.info in place, so
                * when that row is bound again it shows the toggled state.
                */
               final UserProviderUGCMaterialAdapter$ViewHolder$1 parent;

    UserProviderUGCMaterialAdapter$ViewHolder$1$2(UserProviderUGCMaterialAdapter$ViewHolder$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) { //喜欢按钮
        if (LoginManager.isAnonymityLogined()) {
            ToggleAcitivyUtil.toLoginActivity(parent.activity, true);
        } else {
            if (parent.info == null) {
                return;
            }
            // Any is_like other than 0 is handled as liked and reset to 0 on tap. The new state is
            // sent without waiting for a reply.
            if (parent.info.getIs_like() == 0) { //用户还没有喜欢此UGC
                parent.likeIcon.setImageResource(R.drawable.ic_disappear_heart);
                parent.presenter.saveSupportStatus(parent.info.getId(), LoginManager.getUserUid(), 1, parent.info.getActivity_id());
                parent.likeCountView.setText(String.valueOf(parent.info.getLike_count() + 1));
                parent.info.setIs_like(1);
                parent.info.setLike_count(parent.info.getLike_count() + 1);
            } else {
                parent.likeIcon.setImageResource(R.drawable.ic_love_red);
                parent.presenter.saveSupportStatus(parent.info.getId(), LoginManager.getUserUid(), 0, parent.info.getActivity_id());
                // The count never drops below zero. For example, 5 becomes 4 when unliked, but 0
                // stays 0 both on screen and in info.
                if (parent.info.getLike_count() > 0) {
                    parent.likeCountView.setText(String.valueOf(parent.info.getLike_count() - 1));
                    parent.info.setLike_count(parent.info.getLike_count() - 1);
                } else {
                    parent.likeCountView.setText(String.valueOf(parent.info.getLike_count()));
                }
                parent.info.setIs_like(0);
            }
        }
    }
}
