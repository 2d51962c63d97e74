/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import copies a part's file, transcoding joins the parts' bytes and a thumbnail is a one-colour
 * picture, so its output is not a playable video.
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

    /** The finished video, beside the output folder (which holds the parts and may be deleted). */
    public String getOutputVideoPath() {
        return mOutputDirectory + ".mp4";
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
        MediaPart part = new MediaPart(path, duration, type,
                mOutputDirectory + File.separator + mKey + "_" + mMediaParts.size() + ".part");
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
        /** Where importing puts this part, in the object's output folder. */
        final String partPath;

        MediaPart(String mediaPath, int duration, int type, String partPath) {
            this.mediaPath = mediaPath;
            this.duration = duration;
            this.type = type;
            this.partPath = partPath;
        }

        public String getMediaPath() {
            return mediaPath;
        }

        public String getPartPath() {
            return partPath;
        }
    }
}
