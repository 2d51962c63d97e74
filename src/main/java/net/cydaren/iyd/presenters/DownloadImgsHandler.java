/*
 * Handler that turns SINGLE and NEXT messages into listener calls carrying a running index.
 */
package net.cydaren.iyd.presenters;

import android.os.Handler;
import android.os.Message;

public class DownloadImgsHandler extends Handler {
    public static final int SINGLE = 18;
    public static final int NEXT = 28;
    int index = 0;
    private DownloadNextListener listener;
    public  DownloadImgsHandler(DownloadNextListener listener){
        this.listener = listener;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case SINGLE:
                // SINGLE reports the current index without advancing it.
                listener.downloadSingle(index);
                break;
            case NEXT:
                // Post-increment: the first NEXT passes 0 and leaves index at 1. Message codes
                // other than these two are ignored.
                listener.downloadNext(index ++);
                break;
        }
    }

    public interface DownloadNextListener {
        void downloadNext(int index);
        void downloadSingle(int index);
    }
}
