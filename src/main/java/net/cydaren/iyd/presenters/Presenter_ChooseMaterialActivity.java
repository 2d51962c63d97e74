/*
 * Turns picked local images and videos into one transcoded video and reports progress, success or
 * failure through the View_ChooseMaterialActivity callbacks. compositeVideo and importMaterial
 * each run their import and transcode on a new thread. On success both store the output path under
 * "video_path" and set "from_choose_material" in preferences before calling videoTranscodeSuccess.
 * cropLocalVideo takes a different path: it captures a thumbnail and appends a story record to a
 * list kept in shared preferences. importMaterial calls reorderMediaParts to move the freshly
 * appended parts to their requested positions before transcoding.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.content.Context;

import com.yixia.camera.model.MediaObject;
import com.yixia.camera.model.MediaThemeObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.IYDCache;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.MusicInfo;
import net.cydaren.iyd.response.model.VideoEditHelper;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MediaUtils;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_ChooseMaterialActivity;

public class Presenter_ChooseMaterialActivity {
    Activity activity;
    private boolean busy = false;
    View_ChooseMaterialActivity view;

    public Presenter_ChooseMaterialActivity(
            View_ChooseMaterialActivity view, Activity activity) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 构造缩略图名字
     */
    String buildImageFileName(String strKey) {
        // The same key always gives the same name; "a" has hashCode 97, giving iyd97.jpg, and a
        // negative hash keeps its minus sign in the name.
        return "iyd" + strKey.hashCode() + ".jpg";
    }

    public void cropLocalVideo(String video_path) {
        LogCus.d("cropLocalVideo");
        // A blank path returns before any thumbnail is captured or any record is written.
        if (StringUtils.isBlank(video_path)) {
            LogCus.w("视频路径为空，或者为空字符串");
            return;
        }

        // The thumbnail goes in the IMAGE cache directory under a name derived from the video
        // path, so repeated calls for one video target the same file.
        String thumbnailPath = IYDCache.getIYDCacheDirThisType(IYDCache.DirType.IMAGE) + File.separator + buildImageFileName
                (video_path);
        MediaUtils.captureThumbnail(thumbnailPath, video_path, MediaInfo.MediaType.VIDEO);

        LogCus.d("a截图之后存放路径>>>" + thumbnailPath);
        // 在保存速拍视频选择结果到SharePreference之前需要并生成缩略图

        CreateStoryInfo createStoryInfo = new CreateStoryInfo();
        createStoryInfo.setThumbnailPath(thumbnailPath);
        createStoryInfo.setUid(LoginManager.getUserUid());
        createStoryInfo.setMedia_type(2);
        createStoryInfo.setLocalPath(video_path);
        // Reads the stored list, treats null as empty, appends the new record and writes the whole
        // list back, so earlier records are kept.
        ArrayList<CreateStoryInfo> storyInfoArrayList = SaveListToSP
                .getSpInfoToPhoto(activity);
        if (storyInfoArrayList == null) {
            storyInfoArrayList = new ArrayList<>();
        }
        storyInfoArrayList.add(createStoryInfo);
        SaveListToSP.saveSpInfoToStory(activity, storyInfoArrayList);
    }

    /**
     * 保存图片和视频预览信息到SP
     */
    public void saveVideoPreviewInfos(int album_id, int activity_id, ArrayList<VideoEditHelper>
            videoPreviewInfos, Context context) {
        // Saving is handed to VideoEditHelper, and the view is told of success at once, with no
        // transcoding step.
        VideoEditHelper.saveVideoPreviewInfos(album_id, activity_id, videoPreviewInfos, context);
        view.videoTranscodeSuccess();
    }

    //将各个视频和图片资源转码合成视频
    public void compositeVideo(final int album_id, final int groupId, final
    ArrayList<VideoEditHelper>
            videoPreviewInfos) {
        //首先检验是否为空值
        VideoEditHelper.clearNull(videoPreviewInfos);
        // The progress bar is shown on the calling thread before the worker starts, and every
        // branch in the worker hides it again.
        view.showProgressbar();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null media object skips all importing and goes straight to the failure toast.
                MediaObject mediaOject = MediaUtils.initMediaObject(activity, album_id,
                        groupId);
                String mediaSegmentPath = null;
                if (mediaOject != null) {

                    for (final VideoEditHelper info : videoPreviewInfos) {
                        mediaSegmentPath = info.getLocalMediaPath();
                        LogCus.d("素材路径>>>" + mediaSegmentPath);
                        // Each item is imported by its media type. A failed import is only logged,
                        // and the loop goes on, so the remaining items still go into the video.
                        switch (info.getMediaType()) {
                            case IMAGE:
                                if (MediaUtils.convertImg2VideoSuccess(mediaOject,
                                        mediaSegmentPath)) {
                                    LogCus.d("图片转视频 成功 " + " +++++++++++++++++++++++");
                                } else {
                                    LogCus.d("图片转视频 failed " + " ----------------------");

                                }
                                break;
                            case VIDEO:

                                if (MediaUtils.importVideoToTargetObj(mediaOject, mediaSegmentPath)) {
                                    LogCus.d("导入视频 成功 " + " +++++++++++++++++++++++");
                                } else {
                                    LogCus.d("导入视频 failed " + " ----------------------");
                                }

                                break;
                        }
                    }

                    // 导入音乐--
                    MusicInfo musicInfo = VideoEditHelper.getThisVideosMusicInfo(album_id,
                            groupId, activity);
                    // Music becomes the theme audio only when a music record exists and its file
                    // is on disk; otherwise the video is built without it.
                    if (musicInfo != null) {

                        MediaThemeObject themeObject = new MediaThemeObject();
                        File file = new File(musicInfo.getMusicFilePath());
                        if (file.exists()) {
                            themeObject.audio = file.getAbsolutePath();
                            mediaOject.mThemeObject = themeObject;
                        }
                    }
                    //转码之前将输出路径获取
                    String outputVideoPath = mediaOject.getOutputVideoPath();
                    // 视频转码
                    boolean b = MediaUtils.videoTranscoding(mediaOject,
                            mediaOject.getOutputVideoPath(), MediaUtils.getWindowWidth(), true);
                    // The segment directory and the stored music choice are cleared only in this
                    // branch, after transcoding has reported success.
                    if (b) {
                        LogCus.d("getOutputDirectory>>>" + mediaOject.getOutputDirectory());
                        //删除片段
                        FileUtils.deleteFile(mediaOject.getOutputDirectory());

                        VideoEditHelper.clearVideoMusicInfo(album_id, groupId, activity);

                        // The thumbnail name is iyd plus the output path's hash with a .png
                        // suffix, appended straight onto the cache directory string.
                        String thumbnailPath = IYDCache.getIYDCacheDirThisType(IYDCache.DirType.IMAGE) + "iyd" + outputVideoPath.hashCode() +
                                ".png";

                        MediaUtils.captureThumbnail(thumbnailPath, outputVideoPath,
                                MediaInfo.MediaType.VIDEO);
                        // These two preference keys pass the finished video's path and a
                        // came-from-material-choice flag to whatever reads them next.
                        PreferencesUtils.putString(activity, "video_path",
                                outputVideoPath);
                        // 标记是否从选择素材界面转发过来
                        PreferencesUtils.putBoolean(activity, "from_choose_material", true);
                        view.videoTranscodeSuccess();
                        view.hideProgressbar();
                    } else {
                        view.hideProgressbar();
                        view.showToast(ResourceUtils.getString(activity, R.string.convert_fail));
                    }
                } else {
                    view.hideProgressbar();
                    view.showToast(ResourceUtils.getString(activity, R.string.convert_fail));
                }

            }
        }).start();
    }

    /**
     * 导入素材
     */
    public void importMaterial(final MediaObject mediaOject, final
    List<CreateStoryInfo> presenter) {
        // A null object, a null list or an empty list returns without starting a thread or
        // touching the view.
        if (mediaOject == null || presenter == null || presenter.size() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Unlike compositeVideo, this method shows the progress bar from inside the worker
                // thread.
                view.showProgressbar();
                for (CreateStoryInfo info : presenter) {
                    // Each record's local path goes through the image-to-video conversion whatever
                    // its type, and failures are only logged.
                    if (MediaUtils.convertImg2VideoSuccess(mediaOject, info.getLocalPath())) {
                        LogCus.d("图片导入视频成功++++++++>>>" + info.getLocalPath());
                    } else {
                        LogCus.d("图片导入视频failed------>>>" + info.getLocalPath());

                    }
                }
                // 需要处理正确插入位置
                reorderMediaParts(presenter, mediaOject.getMedaParts());
                String outputVideoPath = mediaOject.getOutputVideoPath();
                LogCus.d("视频转化完成之后将被保存到>>>" + outputVideoPath);
                // 视频转码
                boolean success = MediaUtils.videoTranscoding(mediaOject,
                        outputVideoPath, MediaUtils.getWindowWidth(), true);
                // The progress bar is hidden before the result is checked, so both branches leave
                // it hidden.
                view.hideProgressbar();
                if (success) {
                    MediaUtils.saveMediaObjectSuccess(mediaOject);
                    // 标记是否从选择素材界面转发过来
                    PreferencesUtils
                            .putBoolean(activity, "from_choose_material", true);
                    // 保存视频的路径
                    PreferencesUtils.putString(activity, "video_path",
                            outputVideoPath);
                    view.videoTranscodeSuccess();
                } else {
                    view.showToast(ResourceUtils.getString(activity, R.string.convert_fail));
                }

            }
        }).start();

    }

    /**
     * 根据参数位置重新排列MediaPart结构
     *
     * @param position  要插入位置
     * @param medaParts 要插入的List
     */
    final void reorderMediaParts(List<CreateStoryInfo> position, LinkedList<MediaObject.MediaPart>
            medaParts) {
        // The method expects the last position.size() entries of medaParts to be the imported
        // parts, in the same order as position; selectCount starts at the first of them.
        int importPartsCount = position.size();
        int selectCount = medaParts.size() - importPartsCount;
        int index = 0;
        MediaObject.MediaPart part;
        for (int i = 0; i < importPartsCount; i++) {
            // Each pass copies the part at selectCount to its target index and then removes the
            // original. That original shifted right by one if the insert was at or before it. With
            // [A,B,C,X,Y] and positions 0 and 2: X goes to 0, giving [X,A,B,C,X,Y], and index 4 is
            // removed, giving [X,A,B,C,Y]. Then Y goes to 2, giving [X,A,Y,B,C,Y], and index 5 is
            // removed, ending as [X,A,Y,B,C].
            part = medaParts.get(selectCount);
            // The position is cast to int and must lie between 0 and the list size, or add throws
            // IndexOutOfBoundsException.
            int insertAt = (int) position.get(index).getPosition();
            medaParts.add(insertAt, part);
            medaParts.remove(insertAt <= selectCount ? selectCount + 1 : selectCount);
            selectCount++;
            index++;
        }
    }

}
