/*
 * A horizontal clickable row whose icon and title views are built here only when the runtime class
 * is exactly ResideMenuItem. For a subclass, the icon and title constructors skip everything, and
 * setIcon and setTitle touch no views because none exist. Only setIcon still records iconId for a
 * subclass.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 侧滑菜单（ResideMenu）的一项：左边图标、右边文字，整项可点击。
 * 子类（AddRaceMenuItem、ProfileMenuItem）在自己的构造方法里调用 initViews 换用自己的布局，
 * 所以只有本类自身的实例才由这里建立图标和文字。
 */
public class ResideMenuItem extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private int iconId;

    public ResideMenuItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // An overridden initViews called from this constructor would run before the subclass's own
        // field initialisers, so it is called only for the base class.
        if (getClass() == ResideMenuItem.class) {
            initViews(context);
        }
    }

    public ResideMenuItem(Context context, int icon, int title) {
        this(context);
        // For a subclass these arguments are ignored entirely; neither iconId nor any view is set.
        if (getClass() == ResideMenuItem.class) {
            iconId = icon;
            setIcon(icon);
            setTitle(title);
        }
    }

    public ResideMenuItem(Context context, int icon, String title) {
        this(context);
        if (getClass() == ResideMenuItem.class) {
            iconId = icon;
            setIcon(icon);
            setTitle(title);
        }
    }

    /**
     * 建立图标和文字控件；子类覆写为加载自己的布局。
     */
    protected void initViews(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by density; at density 2 the padding is 24 px, the left padding
        // 48 px and the icon 56 px square.
        int padding = (int) (12 * density);
        setPadding((int) (24 * density), padding, padding, padding);
        iconView = new ImageView(context);
        int iconSize = (int) (28 * density);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = (int) (12 * density);
        addView(titleView, titleParams);
    }

    public void setIcon(int icon) {
        iconId = icon;
        // iconView is null for subclasses, so for them only iconId changes.
        if (iconView != null) {
            iconView.setImageResource(icon);
        }
    }

    public int getIconId() {
        return iconId;
    }

    public void setTitle(int title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
