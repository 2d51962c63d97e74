/*
 * Glide image-view target that records the uptime when each load starts and resets it when the
 * load is cleared. Its setResource compares the time elapsed since that start against 150 ms.
 */
package net.cydaren.iyd.views.widget;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Drawable target that tracks when a load started; resources are not set on the view.
 */
public class GlideDrawableTarget extends ImageViewTarget {

    private long loadStartTime = 0;

    public GlideDrawableTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        loadStartTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        loadStartTime = 0;
    }

    @Override
    public void setResource(@Nullable Object resource) {
        if (loadStartTime != 0) {
            // If less than 150 ms has passed since the start, e.g. 100 ms, the start time is reset
            // to 0 before returning.
            if ((SystemClock.uptimeMillis() - loadStartTime) < 150) {
                loadStartTime = 0;
                return;
            }
        }
    }
}
