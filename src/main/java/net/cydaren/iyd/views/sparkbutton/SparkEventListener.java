/*
 * The animation callbacks fire only when a click turns the button on, since SparkButton animates
 * only when it becomes checked.
 */
package net.cydaren.iyd.views.sparkbutton;

import android.widget.ImageView;

/**
 * SparkButton 的事件回调：onEvent 在点击切换状态后调用，buttonState 是切换后的状态；
 * 另两个在点击动画开始与结束时调用。
 */
public interface SparkEventListener {

    void onEvent(ImageView button, boolean buttonState);

    void onEventAnimationEnd(ImageView button, boolean buttonState);

    void onEventAnimationStart(ImageView button, boolean buttonState);
}
