/*
 * Drives the profile screen of another user, loading that user's info by mUid. Clicks on the like
 * icon and the like layout are wired to the view's listener, and like toggles are delegated to
 * PresenterCommon. Changes in like state are forwarded back to the view.
 */
package net.cydaren.iyd.presenters.profile;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.ProfileType;
import net.cydaren.iyd.presenters.PresenterCommon;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.View_ProfileFragment;

/**
 * profile 别人
 */
public class Presenter_ProfileFragmentOthers extends APresenter_ProfileFragment {
    public Presenter_ProfileFragmentOthers(Fragment mFragment, Activity mActivity, View_ProfileFragment mView, ProfileType profileType) {
        super(mFragment, mActivity, mView, profileType);
    }

    @Override
    public void showUserInfo() {
        fetchAndSaveUserInfo(mUid);
    }

    @Override
    public void bindListener(View contentView, View.OnClickListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            // Of the ids passed in, only these two get the listener. Every other id stays unbound
            // on another user's profile.
            if (viewId == R.id.img_user_like || viewId == R.id.rl_like_user_layout) {
                View view = ViewsUtil.find(contentView, viewId);
                if (null != view) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * 赞状态变化时通知界面
     */
    @Override
    public void objInfoChanged(ObjCanLikeBase mObjCanLikeBase) {
        mView.objInfoChanged(mObjCanLikeBase);
    }

    /**
     * 赞或取消赞 事件
     */
    @Override
    public void onLikeCheckBoxClicked() {
        // Sends the like or unlike for the viewed user. The view is passed along to receive the
        // outcome.
        PresenterCommon.addLike(mUser, mView);

    }

    @Override
    public void onTvLikeCountClicked() {
        ToggleAcitivyUtil.toUserListActivity(mActivity, mUid);
    }
}
