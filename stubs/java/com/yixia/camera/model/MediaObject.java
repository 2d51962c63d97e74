/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import, transcoding and thumbnail capture do nothing and report failure (false).
 */
package com.yixia.camera.model;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;

/**
 * A video being made from parts, with its output folder and files.
 */
public class MediaObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The theme (music) of the video, or null. */
    public MediaThemeObject mThemeObject;

    private final String mKey;
    private final String mOutputDirectory;
    private final int mVideoBitRate;
    private int mMaxDuration;
    private final LinkedList<MediaPart> mMediaParts = new LinkedList<>();

    public MediaObject(String key, String outputDirectory, int videoBitRate) {
        mKey = key;
        mOutputDirectory = outputDirectory;
        mVideoBitRate = videoBitRate;
    }

    public String getOutputDirectory() {
        return mOutputDirectory;
    }

    public String getOutputVideoPath() {
        return mOutputDirectory + File.separator + mKey + ".mp4";
    }

    public String getOutputTempVideoPath() {
        return mOutputDirectory + File.separator + mKey + "_temp.mp4";
    }

    public void setMaxDuration(int maxDuration) {
        mMaxDuration = maxDuration;
    }

    public int getMaxDuration() {
        return mMaxDuration;
    }

    /** Sum of the parts' durations, in milliseconds. */
    public int getDuration() {
        int duration = 0;
        for (MediaPart part : mMediaParts) {
            duration += part.duration;
        }
        return duration;
    }

    /** Adds a part for the file at path, lasting duration milliseconds. */
    public MediaPart buildMediaPart(String path, int duration, int type) {
        MediaPart part = new MediaPart(path, duration, type);
        mMediaParts.add(part);
        return part;
    }

    /** The parts, in order (the SDK's own spelling). */
    public LinkedList<MediaPart> getMedaParts() {
        return mMediaParts;
    }

    /** One recorded or imported piece of the video. */
    public static class MediaPart implements Serializable {

        private static final long serialVersionUID = 1L;

        final String mediaPath;
        final int duration;
        final int type;

        MediaPart(String mediaPath, int duration, int type) {
            this.mediaPath = mediaPath;
            this.duration = duration;
            this.type = type;
        }
    }
}
