/*
 * Calls previewNext on the listener given at construction whenever a WHAT_NEXT message is handled,
 * and ignores other codes.
 */
package net.cydaren.iyd.views.handler;

import android.os.Handler;
import android.os.Message;

public class Handler_VideoStory extends Handler {
    /**
     * Senders set msg.what to this value to request the next preview.
     */
    public static final int WHAT_NEXT = 100;

    IPreviewNext listener;

    public Handler_VideoStory(IPreviewNext listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case WHAT_NEXT:
                listener.previewNext();
                break;
        }
    }
}
