/* Stand-in for CircularFloatingActionMenu (the served 1.0.2 has no setItemShape): the menu with
 * the members this app calls. */
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu attached to a main view: a click on the main view opens it, showing the sub action views
 * over the activity in a line above the main view, and a second click (or close) hides them.
 */
public class FloatingActionMenu {

    /** How the sub action views are placed around the main view. */
    public enum SubItemShape {
        /** In a column above the main view. */
        LINE
    }

    private final Activity activity;
    private final View mainActionView;
    private final List<View> subActionItems;
    private boolean open;
    private MenuStateChangeListener stateChangeListener;

    public FloatingActionMenu(Activity activity, View mainActionView, List<View> subActionItems) {
        this.activity = activity;
        this.mainActionView = mainActionView;
        this.subActionItems = subActionItems;
        mainActionView.setClickable(true);
        mainActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    close(true);
                } else {
                    open(true);
                }
            }
        });
    }

    /**
     * The animated flag is ignored here, so items appear and vanish at once, with none of the
     * library's animation.
     */
    private void open(boolean animated) {
        if (open) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] contentLocation = new int[2];
        int[] mainLocation = new int[2];
        content.getLocationOnScreen(contentLocation);
        mainActionView.getLocationOnScreen(mainLocation);
        int centerX = mainLocation[0] - contentLocation[0] + mainActionView.getWidth() / 2;
        int bottom = mainLocation[1] - contentLocation[1];
        int gap = FloatingActionButton.dp(activity, 8);
        // Items stack in a column above the main view, 8 dp apart and centred on it, while the
        // library places them on an arc around it.
        for (View item : subActionItems) {
            ViewGroup.LayoutParams itemParams = item.getLayoutParams();
            int width = itemParams != null && itemParams.width > 0 ? itemParams.width : FloatingActionButton.dp(activity, 50);
            int height = itemParams != null && itemParams.height > 0 ? itemParams.height : width;
            bottom -= gap + height;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
            params.leftMargin = centerX - width / 2;
            params.topMargin = bottom;
            content.addView(item, params);
        }
        open = true;
        if (stateChangeListener != null) {
            stateChangeListener.onMenuOpened(this);
        }
    }

    public void close(boolean animated) {
        if (!open) {
            return;
        }
        for (View item : subActionItems) {
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
        }
        open = false;
        if (stateChangeListener != null) {
            stateChangeListener.onMenuClosed(this);
        }
    }

    public void setStateChangeListener(MenuStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public interface MenuStateChangeListener {
        void onMenuOpened(FloatingActionMenu menu);

        void onMenuClosed(FloatingActionMenu menu);
    }

    /** Builds a FloatingActionMenu. */
    public static class Builder {

        private final Activity activity;
        private final List<View> subActionItems = new ArrayList<>();
        private View actionView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addSubActionView(View subActionView) {
            subActionItems.add(subActionView);
            return this;
        }

        public Builder attachTo(View actionView) {
            this.actionView = actionView;
            return this;
        }

        /** LINE is the only shape here. */
        public Builder setItemShape(SubItemShape shape) {
            return this;
        }

        public FloatingActionMenu build() {
            return new FloatingActionMenu(activity, actionView, subActionItems);
        }
    }
}
