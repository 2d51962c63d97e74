/*
 * Stand-in for OkGo 3's model.Progress (not served): the state of a transfer. changeProgress adds
 * the bytes just written and calls the action at most every 300 ms, and once the total is reached.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

/**
 * Progress of one download.
 */
public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int LOADING = 2;

    private static final long REFRESH_INTERVAL_MS = 300;

    public String tag;
    public String url;
    public String filePath;
    public String fileName;
    /** -1 when the server gave no length. */
    public long totalSize;
    public long currentSize;
    public float fraction;
    public int status;

    private transient long lastRefreshTime;

    /**
     * This adds the bytes, updates fraction and reports, and unlike OkGo's version it keeps no
     * transfer speed.
     */
    public static Progress changeProgress(Progress progress, long writeSize, Action action) {
        progress.currentSize += writeSize;
        if (progress.totalSize > 0) {
            progress.fraction = progress.currentSize * 1.0f / progress.totalSize;
        }
        long now = System.currentTimeMillis();
        boolean done = progress.totalSize > 0 && progress.currentSize >= progress.totalSize;
        if (done || now - progress.lastRefreshTime >= REFRESH_INTERVAL_MS) {
            progress.lastRefreshTime = now;
            if (action != null) {
                action.call(progress);
            }
        }
        return progress;
    }

    /** Called with the progress when it is time to report it. */
    public interface Action {
        void call(Progress progress);
    }
}
