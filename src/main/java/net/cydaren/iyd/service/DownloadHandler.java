/*
 * Turns each DOWNLOAD message into a downloadFile call whose index starts at 0 and rises by one
 * per message.
 */
package net.cydaren.iyd.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler
 * <p>
 * 下载图片
 */
public class DownloadHandler extends Handler {
    private DownloadFile callback;
    public static final int DOWNLOAD = 3;
    /**
     * Never reset, so one handler drives a single pass through a list.
     */
    private int index = 0;

    public DownloadHandler(DownloadFile callback) {
        this.callback = callback;
    }

    public DownloadHandler(DownloadFile callback, Looper looper) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case DOWNLOAD:
                // Messages with any other code are ignored.
                callback.downloadFile(index++);
                break;
           }
    }

    public interface DownloadFile {
         void downloadFile(int pos);

    }
}
