/*
 * Handler that turns each NEXT message into an UploadNextListener.uploadNext call carrying a
 * running counter, so uploads can be chained one message at a time. Other message codes are
 * ignored. The second constructor binds delivery to a given Looper.
 */
package net.cydaren.iyd.presenters;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import net.cydaren.iyd.utils.LogCus;

public class UploadImgsHandler extends Handler{
    public static final int NEXT=100;
    int uploadIndex=0;
    private UploadNextListener uploadNextListener;

    public interface UploadNextListener{
        void uploadNext(int uploadIndex);
    }

    public UploadImgsHandler(UploadNextListener uploadNextListener){
        this.uploadNextListener=uploadNextListener;
    }

    public UploadImgsHandler(UploadNextListener uploadNextListener, Looper looper) {
        super(looper);
        this.uploadNextListener=uploadNextListener;
    }

    @Override
    public  void handleMessage(Message msg) {
        // process incoming messages here
        super.handleMessage(msg);
        if(msg.what==NEXT){
            LogCus.d("handleMessage>>> uploadNext");
            // Post-increment means the first NEXT passes 0 and the next passes 1. Nothing here
            // resets the counter.
            uploadNextListener.uploadNext(uploadIndex++);
        }
    }
}
