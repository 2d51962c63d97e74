/* Stand-in for CircularFloatingActionMenu (the served 1.0.2 takes other parameter types): the
 * floating button with the members this app calls. */
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A button laid over the activity's content (android.R.id.content) at one of eight positions
 * (1 top centre, 2 top right, 3 right centre, 4 bottom right, 5 bottom centre, 6 bottom left,
 * 7 left centre, 8 top left), holding a content view.
 */
public class FloatingActionButton extends FrameLayout {

    private static final int[] GRAVITY_OF_POSITION = {
            Gravity.BOTTOM | Gravity.RIGHT,
            Gravity.TOP | Gravity.CENTER_HORIZONTAL,
            Gravity.TOP | Gravity.RIGHT,
            Gravity.RIGHT | Gravity.CENTER_VERTICAL,
            Gravity.BOTTOM | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
            Gravity.BOTTOM | Gravity.LEFT,
            Gravity.LEFT | Gravity.CENTER_VERTICAL,
            Gravity.TOP | Gravity.LEFT
    };

    public FloatingActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, int backgroundRes,
                                int position, View contentView, FrameLayout.LayoutParams contentParams) {
        super(activity);
        setClickable(true);
        if (backgroundRes != 0) {
            setBackgroundResource(backgroundRes);
        } else {
            // With no background resource this stub draws a plain white oval, while the library
            // defaults to its own action button selector drawable.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFFFFFFF);
            setBackground(circle);
        }
        if (contentView != null) {
            addView(contentView, contentParams);
        }
        layoutParams.gravity = position > 0 && position < GRAVITY_OF_POSITION.length
                ? GRAVITY_OF_POSITION[position] : GRAVITY_OF_POSITION[0];
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, layoutParams);
    }

    static int dp(Activity activity, int dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /** Builds a FloatingActionButton and lays it over the activity. */
    public static class Builder {

        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams;
        private int backgroundRes;
        private int position = 4;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;

        public Builder(Activity activity) {
            this.activity = activity;
            int size = dp(activity, 72);
            int margin = dp(activity, 16);
            layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.setMargins(margin, margin, margin, margin);
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.layoutParams = params;
            return this;
        }

        public Builder setBackgroundDrawable(int drawableId) {
            this.backgroundRes = drawableId;
            return this;
        }

        /** @param position 1..8, see the class comment */
        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setContentView(View contentView) {
            int margin = dp(activity, 16);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.setMargins(margin, margin, margin, margin);
            return setContentView(contentView, params);
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
            this.contentView = contentView;
            this.contentParams = contentParams;
            return this;
        }

        public FloatingActionButton build() {
            return new FloatingActionButton(activity, layoutParams, backgroundRes, position, contentView, contentParams);
        }
    }
}
