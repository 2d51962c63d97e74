package net.cydaren.iyd.presenters;

import com.android.volley.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yixia.camera.VCamera;

import net.cydaren.iyd.network.PosterMan;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ThirdPartyControlCenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success handler. The share target is fixed when the request is built, and null means no share.
 */
class Presenter_PublishUGCActivity$2 implements Response.Listener {
    final Presenter_PublishUGCActivity presenter;
    final SHARE_MEDIA shareMedia;

    Presenter_PublishUGCActivity$2(Presenter_PublishUGCActivity presenter1, SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
        presenter = presenter1;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        LogCus.d("Presenter_PublishUGCActivity  >>>>  onResponse");
        presenter.view.hideProgressbar();
        // The video cache is cleared after every successful reply, whether or not the post is
        // shared.
        FileUtils.clearDir(VCamera.getVideoCachePath());
        if (shareMedia != null) {
            JSONObject object;
            try {
                object = new JSONObject(response);
                // Sharing happens only when the reply has result.topic_info that parses to a
                // UGCInfo. A malformed reply is logged and skipped.
                if (object != null && object.has("result")) {

                    JSONObject resultObj = object.getJSONObject("result");
                    //新建的活动信息
                    if (resultObj.has("topic_info")) {
                        UGCInfo ugcInfo = JsonUtil.jsonToObj(String.valueOf(resultObj.getJSONObject("topic_info")), UGCInfo.class);
                        if (ugcInfo != null) {
                            PosterMan.setShareMedia(shareMedia);
                            PosterMan.setIsSingleShare(true);
                            PosterMan.share(ThirdPartyControlCenter.PannelType.CUSTOM, ugcInfo.getId(), presenter.view, ThirdPartyControlCenter.ShareType.TOPIC_INFO);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        LogCus.json(response);
        // The screen closes after every successful reply, shared or not.
        presenter.view.finishActivity();
    }
}
