/*
 * Share screen with three buttons, each choosing a social platform and then sharing a download
 * link through PosterMan. onCreate sets the layout, injects the buttons, sets a light action bar
 * titled from a string resource, and only then registers this activity as the buttons' click
 * listener. onActivityResult passes every result on to the single ThirdPartyControlCenter
 * instance. Of the IViewShare callbacks, only showToast and getViewActivity do anything.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.PosterMan;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ThirdPartyControlCenter;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.IViewShare;

public class ShareToFriendsActivity extends BaseActionbarActivity implements View.OnClickListener, IViewShare {

    @InjectView(R.id.btnShare2Wechat)
    ImageButton mBtnShare2Wechat;
    @InjectView(R.id.btnShare2WxCircle)
    ImageButton mBtnShare2WxCircle;
    @InjectView(R.id.btnShare2SinaWeibo)
    ImageButton mBtnShare2SinaWeibo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_friends);
        ButterKnife.inject(this);

        this.initLightActionbarNoMenu(ResourceUtils.getString(R.string.share_to_friends));
        // Must follow ButterKnife.inject, since the button fields are null until then.
        bindClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * One listener serves all three buttons; onClick tells them apart by view id.
     */
    void bindClickListeners() {
        mBtnShare2SinaWeibo.setOnClickListener(this);
        mBtnShare2Wechat.setOnClickListener(this);
        mBtnShare2WxCircle.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result reaches ThirdPartyControlCenter after the base class has handled it.
        ThirdPartyControlCenter.instance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShare2Wechat:
                // The media is set as separate PosterMan state before share, because share does
                // not take it as an argument; the three cases differ only in this media value.
                PosterMan.setShareMedia(SHARE_MEDIA.WEIXIN);
                PosterMan.share(ThirdPartyControlCenter.PannelType.CUSTOM, -1, this, ThirdPartyControlCenter
                        .ShareType.DOWNLOAD_URL);
                break;
            case R.id.btnShare2WxCircle:
                PosterMan.setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                PosterMan.share(ThirdPartyControlCenter.PannelType.CUSTOM, -1, this, ThirdPartyControlCenter
                        .ShareType.DOWNLOAD_URL);
                break;
            case R.id.btnShare2SinaWeibo:
                PosterMan.setShareMedia(SHARE_MEDIA.SINA);
                PosterMan.share(ThirdPartyControlCenter.PannelType.CUSTOM, -1, this, ThirdPartyControlCenter
                        .ShareType.DOWNLOAD_URL);
                break;
        }
    }

    /**
     * No token retry is done on this screen.
     */
    @Override
    public void refreshToken(int requestType) {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {
        // Skips the toast once the view is flagged destroyed.
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, msg);
    }

    @Override
    public Activity getViewActivity() {
        // Hands callers this activity as the Activity they need.
        return this;
    }

    @Override
    public void showButton() {

    }

}
