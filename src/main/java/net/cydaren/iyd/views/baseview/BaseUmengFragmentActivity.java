/*
 * Base FragmentActivity with no action bar that prepares Umeng social sharing for its subclasses.
 * onCreate stores the activity as mContext and then calls initShare to register Sina SSO and two
 * WeChat handlers on the static mShareController. Subclasses fill the controller through
 * setShareContent, setShareInfo or setShareImg and show it with openSharePanel. onActivityResult
 * passes SSO results back to the registered handler. Lifecycle callbacks only log, and
 * mIsViewDestroyed tracks onStart and onDestroy.
 */
package net.cydaren.iyd.views.baseview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;

public class BaseUmengFragmentActivity extends FragmentActivity {
    protected Activity mContext;
    protected boolean mIsViewDestroyed = false;
    /**
     * Static, so every instance of this class and its subclasses reads and writes the same
     * controller, and earlier content stays until it is replaced.
     */
    public static final UMSocialService mShareController = UMServiceFactory.getUMSocialService("com.umeng.login");

    /**
     * Blank text is skipped without clearing earlier content; returns this for chaining.
     */
    public BaseUmengFragmentActivity setShareContent(String content) {
        if (!StringUtils.isBlank(content))
            mShareController.setShareContent(content);
        return this;
    }

    /**
     * Returns false when title, summary or url is blank. It returns true otherwise, even when a
     * blank imagePath makes each helper skip, because their results are ignored.
     */
    public boolean setShareInfo(String title, String summaryContent, String url, String imagePath) {
        if (StringUtils.isBlank(title) || StringUtils.isBlank(summaryContent) || StringUtils.isBlank(url))
            return false;
        shareToWechat(title, summaryContent, url, imagePath);
        shareToWechatCircle(title, summaryContent, url, imagePath);
        shareToSinaWeibo(title, summaryContent, url, imagePath);
        return true;
    }

    /**
     * All four values are checked here, imagePath included, so no WeChat media is set without an
     * image.
     */
    private boolean shareToWechat(String title, String summaryContent, String url, String imagePath) {
        if (StringUtils.isBlank(title) || StringUtils.isBlank(summaryContent) || StringUtils.isBlank(url)
                || StringUtils.isBlank(imagePath))
            return false;
        //设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        //设置分享文字
        weixinContent.setTitle(title);
        weixinContent.setShareContent(summaryContent);
        //设置分享内容跳转URL
        weixinContent.setTargetUrl(url);
        //设置分享图片
        weixinContent.setShareImage(new UMImage(IYDApp.getContext(), imagePath));
        mShareController.setShareMedia(weixinContent);

        return true;
    }

    private boolean shareToWechatCircle(String title, String summaryContent, String url, String imagePath) {
        if (StringUtils.isBlank(title) || StringUtils.isBlank(summaryContent) || StringUtils.isBlank(url)
                || StringUtils.isBlank(imagePath))
            return false;
        //设置朋友圈分享的内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(title);
        circleMedia.setShareContent(summaryContent);
        circleMedia.setTargetUrl(url);
        circleMedia.setShareImage(new UMImage(IYDApp.getContext(), imagePath));
        mShareController.setShareMedia(circleMedia);

        return true;
    }

    private boolean shareToSinaWeibo(String title, String summaryContent, String url, String imagePath) {
        if (StringUtils.isBlank(title) || StringUtils.isBlank(summaryContent) || StringUtils.isBlank(url)
                || StringUtils.isBlank(imagePath))
            return false;
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setTitle(title);
        // With no target URL set for Sina, the url is appended to the text: summary "Hi", app name
        // "Reader" and url "u" give "Hi--Readeru".
        sinaContent.setShareContent(summaryContent + getHtmlTag(url, ResourceUtils.getString(R.string.app_name)));
        sinaContent.setShareImage(new UMImage(IYDApp.getContext(), imagePath));
        mShareController.setShareMedia(sinaContent);

        return true;
    }

    private String getHtmlTag(String targetUrl, String appName) {
        return "--" + appName + targetUrl;
    }

    /**
     * Unlike the other setters, this returns nothing, so it cannot be chained. It uses mContext
     * and is only usable after onCreate.
     */
    public void setShareImg(String sharePicUrl, String title) {
        if (!StringUtils.isBlank(sharePicUrl)) {
            UMImage image = new UMImage(mContext, sharePicUrl);
            image.setTitle(title);
            mShareController.setShareMedia(image);
        }
    }

    /**
     * Opens the panel with the controller's current content; mContext must already be set.
     */
    public void openSharePanel() {
        mShareController.openShare(mContext, false);
    }

    /**
     * Public here, so a subclass may call it again. Each call re-registers the handlers on the
     * shared controller, on top of the call made by every onCreate.
     */
    public void initShare() {
        mShareController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.TENCENT);
        //设置新浪SSO handler
        mShareController.getConfig().setSsoHandler(new SinaSsoHandler());
        //添加微信
        UMWXHandler wxHandler = new UMWXHandler(mContext, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();
        //添加微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mContext, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // Marks this second handler for Moments; otherwise it matches the first.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCus.d(getClass().getSimpleName(), "onCreate");

        // Set before initShare because the WeChat handlers take mContext.
        mContext = this;

        //进行第三方分享初始化
        initShare();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reset on each start and set true in onDestroy, so late callbacks can check it before
        // touching views.
        mIsViewDestroyed = false;
        LogCus.d(getClass().getSimpleName(), "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogCus.d(getClass().getSimpleName(), "onResume");
    }


    @Override
    public void onPause() {
        super.onPause();
        LogCus.d(getClass().getSimpleName(), "onPause");
    }


    @Override
    public void onStop() {
        super.onStop();
        LogCus.d(getClass().getSimpleName(), "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsViewDestroyed = true;
        LogCus.d(getClass().getSimpleName(), "onDestroy");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Treats a home item press as back and consumes the event; other items go to the
            // superclass.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a handler registered for this request code receives the result, so Sina SSO login
        // can complete.
        UMSsoHandler ssoHandler = mShareController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
