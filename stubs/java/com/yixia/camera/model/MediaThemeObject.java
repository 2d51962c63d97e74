/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import, transcoding and thumbnail capture do nothing and report failure (false).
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
