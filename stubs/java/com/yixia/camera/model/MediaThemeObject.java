/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import copies a part's file, transcoding joins the parts' bytes and a thumbnail is a one-colour
 * picture, so its output is not a playable video.
 */
package com.yixia.camera.model;

import java.io.Serializable;

/**
 * A theme for a video: its music.
 */
public class MediaThemeObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Path of the music file. */
    public String audio;
}
