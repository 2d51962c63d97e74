package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * Like toggle for the header while it shows the row 0 item. The icon and count change at once, and
 * the new state goes through the presenter without waiting for a reply.
 */
class UserProviderUGCMaterialAdapter$2 implements View.OnClickListener {
              final UserProviderUGCMaterialAdapter adapter;
              final   CreateStoryInfo info;

            UserProviderUGCMaterialAdapter$2(UserProviderUGCMaterialAdapter adapter,CreateStoryInfo info) {
                this.adapter = adapter;
                this.info = info;
            }

            @Override
            public void onClick(View v) { //喜欢按钮
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(adapter.activity, true);
                } else {
                    if (info == null) {
                        return;
                    }
                    // Only 0 counts as not liked. Any other value is treated as liked and switched
                    // back to 0.
                    if (info.getIs_like() == 0) { //用户还没有喜欢此UGC
                        adapter.likeIcon.setImageResource(R.drawable.ic_disappear_heart);
                        adapter.presenter.saveSupportStatus(info.getId(), LoginManager.getUserUid(), 1, info.getActivity_id());
                        adapter.likeCountView.setText(String.valueOf(info.getLike_count() + 1));
                        // info is changed in place, so the list item keeps the toggled state when
                        // its row is bound again.
                        info.setIs_like(1);
                        info.setLike_count(info.getLike_count() + 1);
                    } else {
                        adapter.likeIcon.setImageResource(R.drawable.ic_love_red);
                        adapter.presenter.saveSupportStatus(info.getId(), LoginManager.getUserUid(), 0, info.getActivity_id());
                        // The count never goes below zero. For example, 3 becomes 2, but at 0
                        // unliking saves status 0 and still shows 0.
                        if (info.getLike_count() > 0) {
                            adapter.likeCountView.setText(String.valueOf(info.getLike_count() - 1));
                            info.setLike_count(info.getLike_count() - 1);
                        } else {
                            adapter.likeCountView.setText(String.valueOf(info.getLike_count()));
                        }
                        info.setIs_like(0);
                    }
                }
            }
        }
