/*
 * Shared base for both kinds of profile screen: it loads the profile owner's data into mUser and
 * offers a follow/unfollow call that any view can use. The constructor reads the owner's uid from
 * the activity intent. fetchAndSaveUserInfo requests the user and stores the parsed User; for the
 * Oneself type it also writes that User to preferences as the logged-in user, then tells the view
 * to refresh. Click handlers and the change callback do nothing by default and are overridden per
 * profile type. Both network calls use tags that cancleRequest cancels together.
 */
package net.cydaren.iyd.presenters.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.ProfileType;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.IRequestPresenter;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.UserManager;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.activitys.ProfileActivity;
import net.cydaren.iyd.views.iview.IViewCommon;
import net.cydaren.iyd.views.iview.View_ProfileFragment;

import org.json.JSONObject;

/**
 * 说明：个人主页 Presenter 基类(旧版)，由“自己”和“别人”两种主页继承。拉取用户信息
 * (Account.GetUserInfo 的 result 为 User)，关注/取消关注；各种点击的默认处理为不响应，由子类按主页
 * 类型覆盖。
 */
public abstract class APresenter_ProfileFragment implements IRequestPresenter, ObjCanLikeBase.ObjChangedListener {

    //拍照/裁剪后的头像文件名(DCIM 下)
    protected static final String IMAGE_FILE_NAME_Profile_Photo = "iyd_profile_photo.png";
    //压缩后的背景图文件名
    protected static final String IMAGE_FILE_NAME_User_BG = "iyd_user_bg.jpg";
    //拍照得到的原始背景图文件名
    protected static final String IMAGE_FILE_NAME_User_BG_tmp = "iyd_user_bg_tmp.jpg";

    protected Fragment mFragment;
    protected Activity mActivity;
    protected View_ProfileFragment mView;
    /**
     * Decides whether fetched user info is also saved as the logged-in user's own.
     */
    protected ProfileType mProfileType;
    //主页所属用户，取自 ProfileActivity 的 KEY_UID
    protected long mUid;
    //主页所属用户的信息，拉取成功后才有
    protected User mUser;
    //选择头像/背景图的对话框
    protected Dialog mChoosePhotoDialog;
    //修改昵称的对话框
    protected AlertDialog mChangeNameDialog;

    public APresenter_ProfileFragment(Fragment mFragment, Activity mActivity, View_ProfileFragment mView, ProfileType profileType) {
        this.mFragment = mFragment;
        this.mActivity = mActivity;
        this.mView = mView;
        this.mProfileType = profileType;
        if (mActivity != null && mActivity.getIntent() != null) {
            // mUid stays 0 when there is no activity or intent, or when the extra is absent.
            mUid = mActivity.getIntent().getIntExtra(ProfileActivity.KEY_UID, 0);
        }
    }

    /**
     * 显示主页用户的信息
     */
    public abstract void showUserInfo();

    /**
     * 给主页上的控件绑定点击事件(自己和别人的主页可点的控件不同)
     */
    public abstract void bindListener(View contentView, View.OnClickListener listener, int... viewIds);

    /**
     * 点击赞数
     */
    public abstract void onTvLikeCountClicked();

    @Override
    public void cancleRequest() {
        // Cancels both the user-info fetch and any follow request still queued; these tags must
        // match the ones used in addQueue below.
        RESTClient.cancleRequest("tagGetUserInfo", "tagSaveUserAttentionStatus");
    }

    public void onBgPicClicked() {
    }

    public void onProfilePhotoClicked() {
    }

    public void onLikeLayoutClicked() {
    }

    public void onLikeCheckBoxClicked() {
    }

    public void showChangeUserNameDialog(Context context, IViewCommon commonView) {
    }

    public void onActivityResultPresenter(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void objInfoChanged(ObjCanLikeBase obj) {
    }

    /**
     * 拉取用户信息；自己的主页同时保存到本地登录信息
     */
    protected void fetchAndSaveUserInfo(final long uid) {
        String url = RestApi.URL.Account.GetUserInfo + "?uid=" + uid + "&operator_uid=" + LoginManager.getUserUid();
        LogCus.d("获取用户信息>>>" + url);
        // Every way the request can end (response, error, lost connection) calls hideProgressbar
        // to balance this call.
        mView.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                mView.hideProgressbar();
                ParserImpl parser = new ParserImpl();
                // A missing result object is handled like a failed status, so mUser is only
                // replaced by parsed data.
                if (!parser.isStatusOk(response) || response.optJSONObject("result") == null) {
                    // The status -103 goes to mView.refreshToken(0) instead of a toast. A missing
                    // status falls back to -1, so it never takes this branch.
                    if (response.optInt("status", -1) == -103) {
                        mView.refreshToken(0);
                    } else {
                        mView.showToast(parser.getMessage(response));
                    }
                    return;
                }
                mUser = JsonUtil.jsonToObj(response.optJSONObject("result").toString(), User.class);
                // If conversion fails, mUser is now null and the view gets no updateSuccess call.
                if (mUser == null) {
                    return;
                }
                // Only the owner's own profile overwrites the locally stored login info; another
                // user's profile leaves it untouched.
                if (mProfileType == ProfileType.Oneself) {
                    // 保存为当前登录用户的信息
                    PreferencesUtils.putString(mActivity, "user_info_logined", JsonUtil.toJsonObj(mUser));
                    PreferencesUtils.putString(mActivity, "user_nick_name", mUser.getName());
                    UserManager.saveUserImage(mUser);
                }
                // Registers this presenter as a listener on the newly parsed User, so
                // objInfoChanged, which is empty here and can be overridden, is the hook for its
                // changes.
                mUser.addObjChangeListener(APresenter_ProfileFragment.this);
                mView.updateSuccess();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mView.hideProgressbar();
                mView.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetUserInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                mView.hideProgressbar();
                mView.showToast(msg);
            }
        });
    }

    /**
     * 关注 / 取消关注该用户，成功后更新用户的关注状态(界面由状态监听刷新)
     */
    public static void onFollowBtnClicked(final IViewCommon v, final User user) {
        // The method is static and keeps no presenter state, so any screen with an IViewCommon can
        // call it. Null arguments are ignored silently.
        if (v == null || user == null) {
            return;
        }
        // Rejects a tap that follows the previous one too quickly, so repeated taps do not queue
        // duplicate follow requests.
        if (BtnClickUtils.isFastMultiClick()) {
            v.showToast("慢点儿点呗>_<");
            return;
        }
        // Following (state 1 with me) sends 0 to unfollow; any other state sends 1.
        int status = user.followState().stateWithMe() == 1 ? 0 : 1;
        // The uid sent here comes from LoginManager.getUserThirdPartyUid(), not getUserUid() as in
        // fetchAndSaveUserInfo. For example, target uid 9 that is currently followed gives
        // &favourite_id=9&status=0.
        String url = RestApi.URL.Activity.AddFollowSomebody + "?uid=" + LoginManager.getUserThirdPartyUid()
                + "&favourite_id=" + user.getUid() + "&status=" + status;
        LogCus.d("关注用户>>>" + url);
        v.showProgressbar();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                v.hideProgressbar();
                if (new ParserImpl().isStatusOk(response)) {
                    JSONObject result = response.optJSONObject("result");
                    // The new follow state comes from the server's social_status; without a result
                    // object the user keeps its old state.
                    if (result != null) {
                        user.setSocial_status(result.optInt("social_status"));
                    }
                } else {
                    // A failed status shows a generic error string rather than the server's
                    // message.
                    v.showToast(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                v.hideProgressbar();
                v.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagSaveUserAttentionStatus", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                v.hideProgressbar();
                v.showToast(msg);
            }
        });
    }
}
