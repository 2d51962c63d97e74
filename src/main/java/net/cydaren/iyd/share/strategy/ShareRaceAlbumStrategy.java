/*
 * Fetches share content for an activity's photo album from the server, then shows a bottom share
 * sheet and hands the chosen platform to the inherited sharing code. A click first passes a
 * fast-repeat guard and a null check. It then requests share info, and the success handler stores
 * the result and builds and shows the dialog. A tap in the dialog builds the report query string
 * and starts the share. The success and failure callbacks send that same string back with status 1
 * or 0, so the shared fields must already be set by the earlier steps.
 */
package net.cydaren.iyd.share.strategy;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.ShareInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * desc   : 赛事相册分享
 */
public class ShareRaceAlbumStrategy extends AShareContent<AlbumInfo> {
    /**
     * Set by onDataFetchedSuccess and read by the dialog listener; while it is null a platform tap
     * only hides the dialog and nothing is shared.
     */
    ShareInfo shareInfo;
    /**
     * Query string built by the last dialog tap and reused by both share callbacks; it stays null
     * until some dialog button has been tapped.
     */
    String shareParams;


    /**
     * When true, the album's tag_name is added to the fetch, so the shared content is limited to
     * that tag.
     */
    private boolean tagFiltered = false;

    public ShareRaceAlbumStrategy(Activity context, boolean tagFiltered) {
        super(context);
        this.tagFiltered = tagFiltered;
    }

    @Override
    public void onBtnClicked(AlbumInfo albumInfo) {
        super.onBtnClicked(albumInfo);
        // The repeat-click check runs after super.onBtnClicked, so the base handler still sees
        // clicks that are rejected here.
        if (BtnClickUtils.isFastMultiClick()) {
            showMsg("慢点儿点呗>_<");
        } else if(albumInfo == null) {
            LogCus.w("albumInfo == null");
        } else {
            fetchShareInfo(albumInfo);
        }
    }

    @Override
    public void fetchShareInfo(AlbumInfo albumInfo) {
        // 获取分享内容
        Map<String, String> params = new HashMap<>();
        // The activity id is read from mBaseObj, not from albumInfo; albumInfo only supplies the
        // tag and any extra parameters.
        params.put("activity_id", String.valueOf(mBaseObj.getContentId()));
        if(tagFiltered) {
            params.put("tag_name", albumInfo.tag_name);
        }
        // putAll runs last, so an extra parameter whose key is activity_id or tag_name replaces
        // the value set above.
        Map<String, String> otherParams = albumInfo.getOtherParams();
        if(otherParams != null && otherParams.size() > 0) {
            params.putAll(otherParams);
        }

        // Uses the same request tag as the two share callbacks below.
        fetchData(RestApi.URL.Share.SharePhotoAlbum, params, "tagShareRacePhotoAlbum");

    }

    @Override
    public void onDataFetchedSuccess(ShareInfo shareInfo) {
        // The result is stored before the dialog is built, because a later platform tap reads this
        // field.
        this.shareInfo = shareInfo;
        initShareDialog(shareInfo);
        showShareDialog();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    protected void initShareDialog(ShareInfo info) {
        LogCus.d("initShareDialog");
        // A new Dialog is built on every successful fetch, and each button takes whatever
        // mCustomShareDialogListener holds right now. initDialogListener must therefore have run
        // already, or the buttons get a null listener.
        mCustomShareDialog = new Dialog(mActivity, R.style.SimpleDialog);
        // 获取自定义Dialog布局中的控件
        View inflate = LayoutInflater.from(mActivity).inflate(
                R.layout.dialog_share, null);

        mCustomShareDialog.setContentView(inflate);

        TextView tvTitle = ViewsUtil.find(inflate, R.id.tv_title);
        tvTitle.setText(R.string.text_share_images);

        // 设置 分享
        ViewsUtil.find(inflate, R.id.tv_share_weixin).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.tv_share_wxcircle).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.tv_share_sina).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.btn_cancel).setOnClickListener(
                mCustomShareDialogListener);
        ViewsUtil.find(inflate, R.id.btn_report).setOnClickListener(
                mCustomShareDialogListener);

        // 定义Dialog布局和参数
        mCustomShareDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Together with bottom gravity, these settings show the dialog as a full-width sheet at
        // the bottom, sized to its content.
        WindowManager.LayoutParams params = mCustomShareDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mCustomShareDialog.getWindow().setAttributes(params);
    }

    @Override
    protected void initShareDialog() {
        // 需要根据不同的分享内容，多方法实现
    }

    @Override
    protected void initDialogListener() {
        mCustomShareDialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA type = null;
                String channel = "";

                // Only the three platform buttons set a type. Cancel and report leave type null
                // and channel empty, so those taps just hide the dialog.
                switch (v.getId()) {
                    case R.id.tv_share_weixin:
                        channel = "weixin";
                        type = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.tv_share_wxcircle:
                        channel = "weixin";
                        type = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.tv_share_sina:
                        channel = "weibo";
                        type = SHARE_MEDIA.SINA;
                        break;
                }

                //参数为目前照相活动的ID 用户登陆所得的 uid  以及 分享渠道
                StringBuilder _params = new StringBuilder();
                // Values are appended without URL encoding. For example, content id 12, uid 34 and
                // Weixin give "activity_id=12&uid=34&channel=weixin".
                _params.append("activity_id").append("=")
                        .append(mBaseObj.getContentId())
                        .append("&").append("uid").append("=")
                        .append(LoginManager.getUserUid())
                        .append("&").append("channel").append("=")
                        .append(channel);

                shareParams = _params.toString();

                hideCustomShareDialog();
                // Sharing needs both fetched content and a platform; any other tap ends after
                // hiding the dialog.
                if(shareInfo != null && type != null) {
                    shareWithCustomPannel(shareInfo, type, mActivity);
                }

            }
        };
    }

    @Override
    public void shareSuccessCallBack() {
        // Reports success with status 1 and the parameters from the last dialog tap; the failure
        // callback sends status 0 instead.
        appCallback(RestApi.URL.Share.SharePhotoAlbum, shareParams, 1, "tagShareRacePhotoAlbum");
    }

    @Override
    public void shareFailureCallBack() {
        appCallback(RestApi.URL.Share.SharePhotoAlbum, shareParams, 0, "tagShareRacePhotoAlbum");
    }
}
