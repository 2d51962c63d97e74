/*
 * Wraps one shared Umeng social service. The singleton is created lazily and, on creation, drops
 * the Renren and Tencent platforms and installs a Sina SSO handler. share builds platform-specific
 * content, sets it on that controller and posts it. onActivityResult must be forwarded from the
 * hosting activity so that SSO results reach the handler registered for their request code.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 第三方（友盟社会化分享）控制中心：持有唯一的分享控制器，按平台组装分享内容并发出分享，
 * 并把 SSO 授权的 onActivityResult 转给友盟。
 */
public class ThirdPartyControlCenter {

    /**
     * 分享面板的类型：CUSTOM 为应用自己的分享按钮，直接分享到已选平台
     */
    public enum PannelType {
        CUSTOM
    }

    /**
     * 分享的内容
     */
    public enum ShareType {
        /** 应用下载地址 */
        DOWNLOAD_URL,
        /** 一条话题/作品 */
        TOPIC_INFO
    }

    /**
     * The instance is created on the first instance() call, and the synchronized accessor keeps
     * two threads from building two controllers.
     */
    private static ThirdPartyControlCenter sInstance;

    /**
     * The controller is obtained once per instance from the Umeng factory, and every share and SSO
     * callback goes through it.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    private ThirdPartyControlCenter() {
        // This setup runs once, since the constructor is only reached from instance() on the first
        // call.
        mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.TENCENT);
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    public static synchronized ThirdPartyControlCenter instance() {
        if (sInstance == null) {
            sInstance = new ThirdPartyControlCenter();
        }
        return sInstance;
    }

    /**
     * 分享到微信好友、朋友圈或微博；结果经 listener 回传（code 200 为成功）。
     * 微博没有跳转链接，链接附在文字后。image 为网络地址或本地路径，为空时不带图。
     */
    public void share(Activity activity, SHARE_MEDIA platform, String title, String content, String url,
                      String image, SocializeListeners.SnsPostListener listener) {
        // A blank image means the content carries no image at all, not a placeholder.
        UMImage umImage = StringUtils.isBlank(image) ? null : new UMImage(activity, image);
        switch (platform) {
            case WEIXIN:
                WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
                weiXinShareContent.setTitle(title);
                weiXinShareContent.setShareContent(content);
                weiXinShareContent.setTargetUrl(url);
                weiXinShareContent.setShareImage(umImage);
                mController.setShareMedia(weiXinShareContent);
                break;
            case WEIXIN_CIRCLE:
                CircleShareContent circleShareContent = new CircleShareContent();
                circleShareContent.setTitle(title);
                circleShareContent.setShareContent(content);
                circleShareContent.setTargetUrl(url);
                circleShareContent.setShareImage(umImage);
                mController.setShareMedia(circleShareContent);
                break;
            case SINA:
                SinaShareContent sinaShareContent = new SinaShareContent();
                sinaShareContent.setTitle(title);
                // Weibo content has no target url set here, so the url is appended to the text.
                // Null parts become empty strings, so content "Run" with url null gives "Run ".
                sinaShareContent.setShareContent(StringUtils.toStrValue(content) + " " + StringUtils.toStrValue(url));
                sinaShareContent.setShareImage(umImage);
                mController.setShareMedia(sinaShareContent);
                break;
            // Other platforms get no content built here, but postShare is still called for them.
            default:
                break;
        }
        // The listener receives the outcome for every platform, including the default case.
        mController.postShare(activity, platform, listener);
    }

    /**
     * 新浪 SSO 授权结果经 onActivityResult 回到友盟
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes that the config maps to an SSO handler are passed on, and other
        // results are ignored.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
