package net.cydaren.iyd.views.adapters;

import android.view.View;

//会员(用户)分享组件
class UserProviderUGCMaterialAdapter$ViewHolder$1$3 implements View.OnClickListener {
                   final UserProviderUGCMaterialAdapter$ViewHolder$1 parent;

    UserProviderUGCMaterialAdapter$ViewHolder$1$3(UserProviderUGCMaterialAdapter$ViewHolder$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) { //分享按钮
        // Shares the item of the row whose tap last filled the header.
        parent.shareContent.onBtnClicked(parent.info);
    }
}
