/*
 * Reads a video's duration and size through MediaMetadataRetriever, and drives the VCamera/FFmpeg
 * calls that build a story video. The MediaObject from initMediaObject is the shared state. Parts
 * are added to it per image or video, it is transcoded to an output file, and it can be serialized
 * beside its output directory and read back later. Metadata reads never throw: a failure becomes
 * null or 0.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.yixia.camera.FFMpegUtils;
import com.yixia.camera.MediaRecorderFilter;
import com.yixia.camera.VCamera;
import com.yixia.camera.model.MediaObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.tag.EventBusTAGCls;

/**
 * 音视频工具：读视频的时长与宽高，以及用 VCamera/FFmpeg 把图片、视频片段合成、转码成视频故事。
 */
public class MediaUtils {

    /** 图片转成视频片段时的时长（毫秒） */
    private static final int IMAGE_PART_DURATION = 3 * 1000;
    /** 导入视频时最多取的时长（毫秒） */
    private static final int MAX_IMPORT_DURATION = 15 * 1000;
    /** MediaObject.buildMediaPart 的片段类型：导入的素材 */
    private static final int PART_TYPE_IMPORT = 1;

    private MediaUtils() {
    }

    //------------------------------------视频信息------------------------------------------------

    private static String metadata(String path, int key) {
        // A fresh retriever per call, released in finally even when setDataSource fails, so every
        // read opens and closes the source on its own.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            LogCus.w("MediaUtils", "read " + path + " failed: " + e);
            return null;
        } finally {
            // A failure while releasing is swallowed so it cannot replace the value being
            // returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int intMetadata(String path, int key) {
        String value = metadata(path, key);
        try {
            // A missing value and a non-numeric one both become 0, so callers cannot tell an
            // unreadable file from a real 0.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 时长（毫秒），读不到为 0 */
    public static int getVideoDuration(String path) {
        return intMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public static int getVideoWidth(String path) {
        return intMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public static int getVideoHeight(String path) {
        return intMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    /** 宽x高，如 "720x1280"，截取缩略图用 */
    public static String getVideoWH(String path) {
        // Width and height each open the file separately; an unreadable file yields "0x0".
        return getVideoWidth(path) + "x" + getVideoHeight(path);
    }

    /** 屏幕宽度（像素），转码的目标宽度 */
    public static int getWindowWidth() {
        // Uses the application context, so it can be called without an Activity; the value is the
        // default display's current width.
        WindowManager wm = (WindowManager) IYDApp.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 生成缩略图：图片直接复制，视频截取一帧
     */
    public static boolean captureThumbnail(String targetPath, String mediaPath, MediaInfo.MediaType mediaType) {
        // A null mediaType throws NullPointerException from the switch; any type other than IMAGE
        // or VIDEO returns false.
        switch (mediaType) {
            case IMAGE:
                return FileUtils.copyFile(mediaPath, targetPath);
            case VIDEO:
                return FFMpegUtils.captureThumbnails(mediaPath, targetPath, getVideoWH(mediaPath));
            default:
                return false;
        }
    }

    //------------------------------------合成------------------------------------------------

    /**
     * 新建一个视频合成对象，输出到视频缓存目录下以活动与模板区分的子目录
     */
    public static MediaObject initMediaObject(Activity activity, int activityId, int moduleId) {
        MediaRecorderFilter recorder = new MediaRecorderFilter();
        // WiFi 下码率高一些
        recorder.setVideoBitRate(NetWorkUtils.isWifiConnected(activity) ? 800 : 600);
        // The key joins activity id, template id and the current millis, as in 12_3_<millis>, so
        // two compositions for the same pair get separate directories; it is used both as the
        // object's name and as the cache subdirectory.
        String key = activityId + "_" + moduleId + "_" + System.currentTimeMillis();
        return recorder.setOutputDirectory(key, VCamera.getVideoCachePath() + key);
    }

    /**
     * 图片转成一个视频片段加入合成对象
     */
    public static boolean convertImg2VideoSuccess(MediaObject mediaObject, String imgPath) {
        // Every image becomes a part lasting IMAGE_PART_DURATION, 3000 ms.
        MediaObject.MediaPart part = mediaObject.buildMediaPart(imgPath, IMAGE_PART_DURATION, PART_TYPE_IMPORT);
        return FFMpegUtils.importVideo(part, getWindowWidth(), getWindowWidth(), getWindowWidth(), 0, 0, false);
    }

    /**
     * 把视频（最多前 15 秒）导入合成对象
     */
    public static boolean importVideoToTargetObj(MediaObject mediaObject, String videoPath) {
        // Caps the part at 15 000 ms: a 40 s video gives a 15 000 ms part and a 9 s one keeps 9
        // 000 ms, while an unreadable file gives 0.
        int duration = Math.min(getVideoDuration(videoPath), MAX_IMPORT_DURATION);
        MediaObject.MediaPart part = mediaObject.buildMediaPart(videoPath, duration, PART_TYPE_IMPORT);
        // Passes the screen width with the source's own width and height, each read from the file
        // again here.
        return FFMpegUtils.importVideo(part, getWindowWidth(), getVideoWidth(videoPath), getVideoHeight(videoPath),
                0, 0, true);
    }

    /**
     * 把合成对象转码输出到 outputPath
     */
    public static boolean videoTranscoding(MediaObject mediaObject, String outputPath, int targetWidth,
                                           boolean isFilter) {
        // Direct pass-through; the result is whatever FFMpegUtils reports.
        return FFMpegUtils.videoTranscoding(mediaObject, outputPath, targetWidth, isFilter);
    }

    /**
     * 把合成对象存到它的输出目录，并通知（MediaObjecSavedTag）以便视频故事页接着用
     */
    public static boolean saveMediaObjectSuccess(MediaObject mediaObject) {
        // The file sits beside the output directory, not inside it: directory X is saved as X.obj,
        // which is the path posted in the event and the path restoneMediaObject is given.
        File file = new File(mediaObject.getOutputDirectory() + ".obj");
        ObjectOutputStream out = null;
        try {
            // Java serialization, so MediaObject and everything it references must be
            // Serializable; otherwise writeObject throws NotSerializableException, which is an
            // IOException handled below.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(mediaObject);
        } catch (IOException e) {
            LogCus.e("MediaUtils", "save " + file + " failed: " + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Posted only after the stream is closed, so a subscriber reading the file sees it
        // complete; a failed write returns false before any event is sent.
        EventBus.getDefault().post(new EventBusTAGCls.MediaObjecSavedTag(file.getPath()));
        return true;
    }

    /**
     * 读回 saveMediaObjectSuccess 存的合成对象，读不到为 null
     */
    public static MediaObject restoneMediaObject(String objPath) {
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(objPath));
            // A missing file, a truncated one, or one written by an incompatible MediaObject class
            // all end in the catch and give null.
            return (MediaObject) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogCus.e("MediaUtils", "read " + objPath + " failed: " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
