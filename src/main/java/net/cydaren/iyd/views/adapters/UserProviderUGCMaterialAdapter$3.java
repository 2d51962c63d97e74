package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.response.model.CreateStoryInfo;

/**
 * Share tap for the header while it shows the row 0 item. It hands the item captured at bind time
 * to shareContent.
 */
class UserProviderUGCMaterialAdapter$3 implements View.OnClickListener {
              final UserProviderUGCMaterialAdapter adapter;
                final CreateStoryInfo info;

            UserProviderUGCMaterialAdapter$3(UserProviderUGCMaterialAdapter adapter,CreateStoryInfo info) {
                this.adapter = adapter;
                this.info = info;
            }

            @Override
            public void onClick(View v) { //分享按钮
                adapter.shareContent.onBtnClicked(info);
            }
        }
