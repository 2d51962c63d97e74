/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import copies a part's file, transcoding joins the parts' bytes and a thumbnail is a one-colour
 * picture, so its output is not a playable video.
 */
package com.yixia.camera;

import com.yixia.camera.model.MediaObject;

/**
 * Records and imports video into a MediaObject.
 */
public class MediaRecorderFilter {

    private int mVideoBitRate;

    public MediaRecorderFilter() {
    }

    public void setVideoBitRate(int bitRate) {
        mVideoBitRate = bitRate;
    }

    /** Makes the MediaObject named key whose files go to the folder path. */
    public MediaObject setOutputDirectory(String key, String path) {
        return new MediaObject(key, path, mVideoBitRate);
    }
}
