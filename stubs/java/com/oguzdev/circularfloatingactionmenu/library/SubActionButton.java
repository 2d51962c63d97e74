/* Stand-in for CircularFloatingActionMenu (the served 1.0.2 takes other parameter types): a
 * button of a FloatingActionMenu. */
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A round button holding a content view, shown by a FloatingActionMenu while it is open.
 */
public class SubActionButton extends FrameLayout {

    public SubActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, View contentView,
                           FrameLayout.LayoutParams contentParams) {
        super(activity);
        setLayoutParams(layoutParams);
        setClickable(true);
        // The background is always a plain white oval here, while the library's builder defaults
        // to its sub action selector drawable and lets a background be set.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFFFFF);
        setBackground(circle);
        if (contentView != null) {
            addView(contentView, contentParams);
        }
    }

    /** Builds SubActionButtons; each build() makes a new one with the content view set last. */
    public static class Builder {

        private final Activity activity;
        private View contentView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public SubActionButton build() {
            int size = FloatingActionButton.dp(activity, 50);
            int margin = FloatingActionButton.dp(activity, 10);
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            contentParams.setMargins(margin, margin, margin, margin);
            return new SubActionButton(activity, new FrameLayout.LayoutParams(size, size), contentView, contentParams);
        }
    }
}
