/*
 * Composes a list of image and video materials into one video story and uploads it.
 * compositeAndPublishVideoStory either reuses a saved conversion result and goes straight to
 * publishVideoStory, or, on a worker thread, builds a MediaObject, appends each material, attaches
 * music, transcodes, and opens the publish screen with a Bundle. publishVideoStory saves the
 * conversion info, builds the form fields and calls sendPublishRequest, which posts the video and
 * cover as a multipart request. The success listener clears the saved info, so the next call
 * composes again. Progress, errors and results go back through the view callbacks.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.model.MediaThemeObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.MusicInfo;
import net.cydaren.iyd.response.model.TemplateInfo;
import net.cydaren.iyd.response.model.VideoConvertSuccessInfo;
import net.cydaren.iyd.response.model.VideoEditHelper;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MediaUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.IView_VideoStoryHouse;

public class Presenter_VidemoStoryHouse {
    IView_VideoStoryHouse view;
    Activity activity;
    /**
     * Set only in publishVideoStory, together with lastTemplateId, which holds the module id of
     * the last publish call.
     */
    private boolean published = false;
    private int lastTemplateId = -1;

    public Presenter_VidemoStoryHouse(Activity activity, IView_VideoStoryHouse view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 通过合成动态故事生成小视频, 然后发布视频故事
     *
     * @param moduleId    板块id
     * @param activityId  活动id
     * @param materialLst 包含素材的集合
     */
    public void compositeAndPublishVideoStory(@NonNull String title, @Nullable String  intro, int activityId, int moduleId, List<VideoEditHelper> materialLst) {
        // The null-cleaned list drives composition and the cover image, while the article JSON
        // later is built from the original materialLst.
        List<VideoEditHelper> clearNull = VideoEditHelper.clearNull(materialLst);

        // When a saved conversion result exists, its activity id, module id, video, cover and
        // sections are used, and the activityId, moduleId and materialLst passed in are ignored;
        // only title and intro come from the arguments.
        if (VideoEditHelper.isVideoHadConvertSuccess(activity)) {
            VideoConvertSuccessInfo convertSuccessInfo = VideoEditHelper.getConvertSuccessInfo(activity);
            publishVideoStory(title, intro,
                    (int) convertSuccessInfo.getActivityId(),
                    (int) convertSuccessInfo.getModuleId(),
                    convertSuccessInfo.getVideoPath(),
                    convertSuccessInfo.getCoverPagePath(),
                    convertSuccessInfo.getSectionList());
        } else {
            view.showProgressbar("正在生成视频故事");
            // Composition runs on a new thread, so every view callback in this block is invoked
            // off the main thread.
            new Thread(() -> {
                MediaObject mediaObject = MediaUtils.initMediaObject(activity,activityId,moduleId);
                if (mediaObject != null) {
                    // 90 * 1000 = 90000, a 90 second cap.
                    mediaObject.setMaxDuration(90 * 1000);

                    // A material that fails to convert or import is only logged and the loop
                    // continues, so the story can be composed from a subset of the materials.
                    for (VideoEditHelper materialEditHelper : clearNull) {
                        String materialPath = materialEditHelper.getLocalMediaPath();
                        LogCus.d("素材路径>>>" + materialPath);
                        // Media types other than IMAGE and VIDEO match no case and are skipped.
                        switch (materialEditHelper.getMediaType()) {
                            case IMAGE://图片合成视频
                                if (MediaUtils.convertImg2VideoSuccess(mediaObject, materialPath)) {
                                    LogCus.d("图片转视频 成功  +++++++++++++++++++++++");
                                } else {
                                    LogCus.d("图片转视频 failed  ----------------------");
                                }
                                break;
                            case VIDEO://拷贝视频片段到mediaObject目标视频
                                if (MediaUtils.importVideoToTargetObj(mediaObject, materialPath)) {
                                    LogCus.d("导入视频 成功  +++++++++++++++++++++++");
                                } else {
                                    LogCus.d("导入视频 failed  ----------------------");
                                }
                                break;
                        }
                    }

                    //制定跟视频一起的音乐内容
                    MusicInfo thisVideosMusicInfo = VideoEditHelper.getThisVideosMusicInfo(activityId, moduleId, activity);//本地所存有的配乐信息(如果有的话)
                    // Music saved for this activity and module wins; otherwise the default is
                    // used. If neither exists or the file is missing, mThemeObject is left unset.
                    if (thisVideosMusicInfo == null) {
                        thisVideosMusicInfo = VideoEditHelper.getDefaultMusicInfo(activity);//默认配乐信息
                    }
                    if (thisVideosMusicInfo != null) {
                        MediaThemeObject theme = new MediaThemeObject();
                        File musicFile = new File(thisVideosMusicInfo.getMusicFilePath());
                        if (musicFile.exists()) {
                            theme.audio = musicFile.getAbsolutePath();
                            mediaObject.mThemeObject = theme;
                        }
                    }

                    // The output path is captured before the output directory is deleted, and it
                    // is the path handed on as the video to publish.
                    String oldPath = mediaObject.getOutputVideoPath();
                    if (MediaUtils.videoTranscoding(mediaObject, mediaObject.getOutputVideoPath(), MediaUtils.getWindowWidth(), true)) {
                        LogCus.d("getOutputDirectory>>>" + mediaObject.getOutputDirectory());
                        FileUtils.deleteFile(mediaObject.getOutputDirectory());
                        // The saved music choice is dropped only after a successful transcode, so
                        // a failed attempt keeps it for a retry.
                        VideoEditHelper.clearVideoMusicInfo(activityId, moduleId, activity);
                        LogCus.d("合成之后视频路径>>>" + oldPath);

                        String coverImgPath = VideoEditHelper.getFirstMaterialThumbnailPath(clearNull);
                        List<TemplateInfo.SectionListEntity> articleLst = VideoEditHelper.convertToArticleJson(materialLst);
                        // The Bundle carries ids, paths and article JSON to the publish screen. No
                        // upload happens on this path.
                        Bundle bundle = new Bundle();
                        bundle.putInt("views.activitys.PublishWorkActivity.ActivityId", activityId);
                        bundle.putInt("views.activitys.PublishWorkActivity.MODULE_ID", moduleId);
                        bundle.putString("views.activitys.PublishWorkActivity.VIDEO_PATH", oldPath);
                        bundle.putString("views.activitys.PublishWorkActivity.COVER_IMG_PATH", coverImgPath);
                        bundle.putString("views.activitys.PublishWorkActivity.JSON_ARTICLE", JsonUtil.toJsonList(articleLst));
                        ToggleAcitivyUtil.toPublishActivity(activity, bundle, PublishType.VIDEO_STORY);
                        // The screen is finished before the progress bar is hidden.
                        view.finishActivity();
                        view.hideProgressbar();
                        LogCus.d("合成成功++++++++++++++");
                    } else {
                        // On failure no conversion info is saved, so the next call composes from
                        // scratch.
                        LogCus.d("合成视频失败-------------");
                        view.hideProgressbar();
                        view.showToast(ResourceUtils.getString(activity, R.string.fail_to_make));
                    }
                } else {
                    view.hideProgressbar();
                    view.showToast(ResourceUtils.getString(activity, R.string.fail_to_make));
                }
            }).start();
        }
    }

    /**
     * Saves the conversion info before sending, so if the upload fails, a later
     * compositeAndPublishVideoStory call republishes this video instead of composing again. The
     * info is cleared only in the success listener.
     */
    public void publishVideoStory(@NonNull String title, @Nullable String  intro, int activityId, int moduleId, @NonNull String videoPath, @NonNull String coverPageImgPath, List<TemplateInfo.SectionListEntity> articleList) {
        view.showProgressbar("正在发布视频故事...");

        VideoEditHelper.saveConvertSuccessInfo(activity, activityId, moduleId, videoPath, coverPageImgPath, articleList);

        long uid = LoginManager.getUserUid();
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("title", title);
        params.put("subtitle", intro);
        // model, music_id and music_type are always sent as 1, whatever music was used.
        params.put("model", String.valueOf(1));
        params.put("activity_id", String.valueOf(activityId));
        params.put("article", JsonUtil.toJsonList(articleList));
        // The module id is sent as template_id.
        params.put("template_id", String.valueOf(moduleId));
        params.put("music_id", String.valueOf(1));
        params.put("music_type", String.valueOf(1));

        String url = RestApi.URL.Story.PublishVideoStory;

        LogCus.d("url>>>:  " + url + params);

        // The video file is not checked for existence here.
        final File toPublishVideo = new File(videoPath);

        // Both branches send the same request. The else branch additionally records moduleId and
        // sets published.
        if (lastTemplateId == moduleId && published) {
            sendPublishRequest(videoPath, url, toPublishVideo, coverPageImgPath, params);
        } else {
            lastTemplateId = moduleId;
            published = true;
            sendPublishRequest(videoPath, url, toPublishVideo, coverPageImgPath, params);
        }

    }

    /**
     * Builds one multipart request with the video as the MP4 part, the text fields, and the cover
     * as a PNG part. It queues the request under a tag, and one of three callbacks ends the
     * progress bar: error, success, or lost connection.
     */
    private void sendPublishRequest(String videoPath, String url, File videoFile, String coverImgPath, LinkedHashMap<String, String> params) {
        LogCus.d("publish");
        Response.ErrorListener errorListener = error -> {
            view.hideProgressbar();
            view.showToast("发布失败，请重试...");
            error.printStackTrace();
            LogCus.d("error" + error);
        };
        Response.Listener<String> responseListener = response -> {
            LogCus.d("Presenter_PublishUGCActivity  >>>>  onResponse");
            view.hideProgressbar();
            // Clearing the saved conversion info here means only a confirmed upload stops later
            // calls from reusing the composed video.
            VideoEditHelper.clearConvertSuccessInfo(activity);
            view.publishSuccess();
            LogCus.json(response);
        };
        LogCus.d("publishUGC  124 ------------- ");
        MultipartRequest multipartRequest = new MultipartRequest(
                url,
                errorListener,
                responseListener,
                videoFile,
                MultipartRequest.FileType.MP4,
                params);

        File coverImg = new File(coverImgPath);
        multipartRequest.addFileBody(MultipartRequest.FileType.PNG, coverImg);
        // The third argument handles the no-network case. Its message string is shown directly as
        // a toast.
        RESTClient.addQueue(multipartRequest, "tagAddTopicInfo", lostTouch->{
            view.hideProgressbar();
            view.showToast(lostTouch);
        });

    }

}
