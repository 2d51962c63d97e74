/*
 * Wraps an activity's content in a frame stacked over a background image and two vertical menu
 * columns. Opening scales the content around an off-screen pivot to reveal one column.
 * dispatchTouchEvent sees every gesture before the children do. From the down point and the
 * horizontal drag it decides to open, close or pass the gesture through. It keeps the per-gesture
 * flags downX, downY, swiping, closingTouch and touchInIgnoredView until up or cancel. openMenu
 * and closeMenu share opened and openedDirection, and nothing animates until attachToActivity has
 * run.
 */
package com.special.ResideMenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单：attachToActivity 把界面内容放到菜单之上。打开时内容缩小（setScaleValue）并移向一侧，露出背景图和该侧的菜单项；
 * 在内容上横向滑动可打开/关闭（可按方向禁用），打开时点内容区域关闭。开关时回调 OnMenuListener。
 */
public class ResideMenu extends FrameLayout {

    /**
     * These ints are stored in disabledSwipeDirection and compared with ==; addMenuItem treats any
     * value other than DIRECTION_LEFT as right.
     */
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    /**
     * Milliseconds for both the content scale and the menu fade, so the two finish together.
     */
    private static final int ANIMATION_DURATION = 250;

    /**
     * 菜单开关回调。
     */
    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    /**
     * The constructor adds the background, then the left column, then the right column;
     * attachToActivity adds the content last, so it draws above all three.
     */
    private final ImageView imageViewBackground;
    private final ScrollView scrollViewLeftMenu;
    private final ScrollView scrollViewRightMenu;
    private final LinearLayout layoutLeftMenu;
    private final LinearLayout layoutRightMenu;
    /**
     * Set only by attachToActivity; while it is null, openMenu and closeMenu return at once and
     * isInContent returns false.
     */
    private View viewActivity;
    private boolean opened = false;
    /**
     * Remembered by openMenu so that closeMenu and the swipe-back check know which column is
     * showing.
     */
    private int openedDirection = DIRECTION_LEFT;
    /**
     * Applied to both axes when open; the default 0.5 halves the content's width and height.
     */
    private float scaleValue = 0.5f;
    private OnMenuListener menuListener;
    private final List<View> ignoredViews = new ArrayList<View>();
    private final List<Integer> disabledSwipeDirection = new ArrayList<Integer>();

    /**
     * Three times the system touch slop: a drag must pass this many pixels horizontally before it
     * counts as a menu swipe.
     */
    private final int swipeSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * True for a gesture that began on the scaled content while the menu was open; every later
     * event of that gesture is consumed.
     */
    private boolean closingTouch;
    /**
     * Fixed at ACTION_DOWN, so a swipe that starts on an ignored view never toggles the menu, even
     * if it drifts off that view.
     */
    private boolean touchInIgnoredView;

    public ResideMenu(Context context) {
        super(context);
        swipeSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
        imageViewBackground = new ImageView(context);
        imageViewBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageViewBackground, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Each column gets 60% of the screen width, e.g. 648 px columns on a 1080 px display,
        // centred vertically on their own side.
        int menuWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6f);
        scrollViewLeftMenu = new ScrollView(context);
        layoutLeftMenu = new LinearLayout(context);
        layoutLeftMenu.setOrientation(LinearLayout.VERTICAL);
        scrollViewLeftMenu.addView(layoutLeftMenu);
        // Both columns start GONE, and only openMenu makes one visible.
        scrollViewLeftMenu.setVisibility(GONE);
        addView(scrollViewLeftMenu, new LayoutParams(menuWidth, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        scrollViewRightMenu = new ScrollView(context);
        layoutRightMenu = new LinearLayout(context);
        layoutRightMenu.setOrientation(LinearLayout.VERTICAL);
        scrollViewRightMenu.addView(layoutRightMenu);
        scrollViewRightMenu.setVisibility(GONE);
        addView(scrollViewRightMenu, new LayoutParams(menuWidth, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    /**
     * 挂到界面上：界面原来的内容移到菜单上层。
     */
    public void attachToActivity(Activity activity) {
        ViewGroup viewDecor = (ViewGroup) activity.getWindow().getDecorView();
        viewActivity = viewDecor.getChildAt(0);
        // The content must leave the decor before addView, because a view that already has a
        // parent cannot be added again.
        viewDecor.removeViewAt(0);
        addView(viewActivity, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Index 0 puts this frame where the content was, so any other decor children stay above
        // it.
        viewDecor.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 菜单背后的背景图。
     */
    public void setBackground(int imageResource) {
        imageViewBackground.setImageResource(imageResource);
    }

    /**
     * 打开时内容的缩放比例（0 到 1）。
     */
    public void setScaleValue(float scaleValue) {
        // Read only by the next openMenu, so a menu that is already open keeps its current scale.
        this.scaleValue = scaleValue;
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        if (direction == DIRECTION_LEFT) {
            layoutLeftMenu.addView(menuItem);
        } else {
            layoutRightMenu.addView(menuItem);
        }
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * 禁止用滑动手势打开该方向的菜单（代码仍可 openMenu）。
     */
    public void setSwipeDirectionDisable(int direction) {
        // Duplicates are skipped, and there is no call that enables a direction again.
        if (!disabledSwipeDirection.contains(direction)) {
            disabledSwipeDirection.add(direction);
        }
    }

    /**
     * 在这些视图上开始的滑动不开关菜单（如可横向滑动的列表）。
     */
    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }

    public void clearIgnoredViewList() {
        ignoredViews.clear();
    }

    public boolean isOpened() {
        return opened;
    }

    public void openMenu(int direction) {
        if (viewActivity == null) {
            return;
        }
        openedDirection = direction;
        ScrollView menu = direction == DIRECTION_LEFT ? scrollViewLeftMenu : scrollViewRightMenu;
        ScrollView other = direction == DIRECTION_LEFT ? scrollViewRightMenu : scrollViewLeftMenu;
        // The other column is hidden at once rather than faded, so a column still fading out from
        // an earlier close disappears immediately.
        other.setVisibility(GONE);
        // Before the first layout, getWidth and getHeight return 0, so the display size is used
        // instead.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        // 轴心放在屏幕外侧，缩小时内容同时移向另一边
        viewActivity.setPivotX(direction == DIRECTION_LEFT ? width * 1.5f : width * -0.5f);
        viewActivity.setPivotY(height * 0.5f);
        // Cancelling first lets an open interrupt a running close, or the reverse, starting from
        // the current scale instead of jumping.
        viewActivity.animate().cancel();
        viewActivity.animate().scaleX(scaleValue).scaleY(scaleValue).setDuration(ANIMATION_DURATION).setListener(null).start();
        menu.setVisibility(VISIBLE);
        // Alpha restarts from 0 every time, even if the column was only half faded.
        menu.setAlpha(0f);
        // setListener(null) drops the hide-on-end listener that closeMenu may have left on this
        // column's animator, because the animator keeps its listener for later runs.
        menu.animate().alpha(1f).setDuration(ANIMATION_DURATION).setListener(null).start();
        // opened changes immediately, not when the animation ends, so touches during the animation
        // already see the new state.
        opened = true;
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    public void closeMenu() {
        if (viewActivity == null) {
            return;
        }
        final ScrollView menu = openedDirection == DIRECTION_LEFT ? scrollViewLeftMenu : scrollViewRightMenu;
        viewActivity.animate().cancel();
        viewActivity.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION).setListener(null).start();
        menu.animate().alpha(0f).setDuration(ANIMATION_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If an openMenu started during the fade, opened is true again and the column
                // stays visible.
                if (!opened) {
                    menu.setVisibility(GONE);
                }
            }
        }).start();
        opened = false;
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    /**
     * 触点是否落在（可能缩放过的）内容区域上。
     */
    private boolean isInContent(MotionEvent ev) {
        if (viewActivity == null) {
            return false;
        }
        // The content's own rectangle is mapped through its scale matrix, which includes the
        // pivot, and then shifted by its layout position. This gives the drawn bounds in this
        // frame's coordinates, e.g. x 750 to 1250 for the left-open example.
        RectF bounds = new RectF(0, 0, viewActivity.getWidth(), viewActivity.getHeight());
        viewActivity.getMatrix().mapRect(bounds);
        bounds.offset(viewActivity.getLeft(), viewActivity.getTop());
        return bounds.contains(ev.getX(), ev.getY());
    }

    private boolean isInIgnoredView(MotionEvent ev) {
        int[] location = new int[2];
        for (View view : ignoredViews) {
            // Raw screen coordinates are compared with on-screen locations, so the test ignores
            // this frame's transforms; the right and bottom edges are exclusive.
            view.getLocationOnScreen(location);
            if (ev.getRawX() >= location[0] && ev.getRawX() < location[0] + view.getWidth()
                    && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + view.getHeight()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A direction can be swiped only if it is not disabled and its column holds at least one item.
     */
    private boolean canSwipe(int direction) {
        if (disabledSwipeDirection.contains(direction)) {
            return false;
        }
        LinearLayout items = direction == DIRECTION_LEFT ? layoutLeftMenu : layoutRightMenu;
        return items.getChildCount() > 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin that each move measures its drag against.
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                touchInIgnoredView = isInIgnoredView(ev);
                // 打开时点内容区域：关闭菜单，本次手势不交给内容
                closingTouch = opened && isInContent(ev);
                // Returning without calling super means the content never receives this down, so
                // the tap cannot click anything under it.
                if (closingTouch) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture has been claimed, all of its moves are swallowed.
                if (closingTouch || swiping) {
                    return true;
                }
                if (!touchInIgnoredView) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // The drag must exceed the slop and be more than twice as horizontal as
                    // vertical. With a 24 px slop and dx 60, dy 25 qualifies (60 > 50) but dy 35
                    // does not (60 < 70).
                    if (Math.abs(dx) > swipeSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
                        // A right drag opens the left column and a left drag opens the right one.
                        // When a menu is open, only a drag back toward its side closes it, e.g. a
                        // left drag for an open left menu.
                        if (!opened && dx > 0 && canSwipe(DIRECTION_LEFT)) {
                            swiping = true;
                            openMenu(DIRECTION_LEFT);
                        } else if (!opened && dx < 0 && canSwipe(DIRECTION_RIGHT)) {
                            swiping = true;
                            openMenu(DIRECTION_RIGHT);
                        } else if (opened && ((dx < 0 && openedDirection == DIRECTION_LEFT)
                                || (dx > 0 && openedDirection == DIRECTION_RIGHT))) {
                            swiping = true;
                            closeMenu();
                        }
                        if (swiping) {
                            // 子视图收到取消，不会把这次滑动当作点击
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            // The cancel goes through super so the children see it and drop their
                            // pressed state.
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap on the content closes the menu on finger up, not on down, and the up is
                // consumed.
                if (closingTouch) {
                    closingTouch = false;
                    closeMenu();
                    return true;
                }
                // Clearing swiping here ends the claimed gesture, so the next down starts fresh.
                if (swiping) {
                    swiping = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // Every unclaimed event, including ordinary downs, moves and ups, reaches the children
        // unchanged.
        return super.dispatchTouchEvent(ev);
    }
}
