/*
 * A FrameLayout that wraps one centred ImageView and listens to its own clicks. The checked flag
 * picks between two drawable resources read once from attributes. onClick flips the flag, redraws
 * and tells the listener; only when the new state is checked does it play a scale-up from 0.6 to
 * full size over 300ms.
 */
package net.cydaren.iyd.views.sparkbutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import net.cydaren.iyd.R;

/**
 * 点赞按钮：点击在选中（已赞）与未选中之间切换，显示对应图标并做一次弹跳动画，切换后回调 SparkEventListener.onEvent。
 * 图标取布局属性 sparkbutton_activeImage / sparkbutton_inActiveImage，默认为 iv_liked / iv_unliked。
 */
public class SparkButton extends FrameLayout implements View.OnClickListener {

    private final ImageView imageView;
    /**
     * Resource ids are resolved in the constructor and have no setter, so they are fixed after
     * inflation.
     */
    private int activeImage;
    private int inactiveImage;
    private boolean checked = false;
    private SparkEventListener listener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the view is built in code, attrs is null and both defaults apply; recycle releases
        // the TypedArray.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SparkButton);
        activeImage = a.getResourceId(R.styleable.SparkButton_sparkbutton_activeImage, R.drawable.iv_liked);
        inactiveImage = a.getResourceId(R.styleable.SparkButton_sparkbutton_inActiveImage, R.drawable.iv_unliked);
        a.recycle();
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateImage();
        setOnClickListener(this);
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }

    /**
     * 直接设置状态，不回调、不做动画。
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateImage();
    }

    public boolean isChecked() {
        return checked;
    }

    private void updateImage() {
        imageView.setImageResource(checked ? activeImage : inactiveImage);
    }

    @Override
    public void onClick(View v) {
        // Order matters: state and image change before onEvent so the listener sees the new state,
        // and the animation starts after it.
        checked = !checked;
        updateImage();
        if (listener != null) {
            listener.onEvent(imageView, checked);
        }
        if (checked) {
            playAnimation();
        }
    }

    private void playAnimation() {
        // Cancelling first means a rapid second check restarts the bounce from 0.6 instead of
        // stacking on a running one.
        imageView.animate().cancel();
        imageView.setScaleX(0.6f);
        imageView.setScaleY(0.6f);
        imageView.animate().scaleX(1f).scaleY(1f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onEventAnimationStart(imageView, checked);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view's animator keeps its listener for later animations on the same
                // ImageView, so it is cleared here. These callbacks report checked as it stands at
                // that moment.
                imageView.animate().setListener(null);
                if (listener != null) {
                    listener.onEventAnimationEnd(imageView, checked);
                }
            }
        }).start();
    }
}
