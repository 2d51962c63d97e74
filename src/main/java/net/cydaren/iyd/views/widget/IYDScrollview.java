/*
 * A ScrollView that takes the touch stream away from its children once a drag has moved vertically
 * farther than the system touch slop. Until then, events go through the standard ScrollView
 * interception. Each new gesture records its down position so later moves can be measured against
 * it.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class IYDScrollview extends ScrollView {

    private int downX;
    private int downY;
    private int touchSlop;

    public IYDScrollview(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public IYDScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public IYDScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
       int action = ev.getAction();
        switch ( action ) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored, and moves are compared with raw coordinates
                // too, so both points use the same frame.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Intercept vertical drags beyond the touch slop
                int moveY = (int) ev.getRawY();
                // Only vertical distance counts. With a slop of 16px, a down at y=100 and a move
                // to y=120 give 20 > 16, so the gesture is intercepted however far it also moved
                // sideways.
                if (Math.abs(moveY - downY) > touchSlop )
                    return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
