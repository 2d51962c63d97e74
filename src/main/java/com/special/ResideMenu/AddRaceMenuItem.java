/*
 * A reside-menu entry that inflates add_residemenu_item into itself and binds an icon image and a
 * title label. Those views live in fields annotated for view injection. The constructors and
 * setters fill the icon and title, and getIconId reports the icon resource given at construction.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

public class AddRaceMenuItem extends ResideMenuItem {

    /** menu item  icon  */
    @InjectView(R.id.iv_icon)
    ImageView ivIcon;
    /** menu item  title */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Resource id passed to an icon constructor and returned by getIconId. It stays 0 with the
     * context-only constructor, and setIcon does not change it.
     */
    private int iconId;

    public AddRaceMenuItem(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * This constructor does not call initViews itself, so the views are updated only if they are
     * already bound when super returns. The null checks skip them otherwise.
     */
    public AddRaceMenuItem(Context context, int icon, int title) {
        super(context,icon,title);
        iconId = icon;
        if (ivIcon != null){
            ivIcon.setImageResource(icon);
        }
        if (tvTitle != null){
            tvTitle.setText(title);
        }
    }

    public AddRaceMenuItem(Context context, int icon, String title) {
        super(context,icon,title);
        initViews(context);
        iconId = icon;
        if (ivIcon != null){
            ivIcon.setImageResource(icon);
        }

        // A null title leaves the label with whatever text the layout gives it.
        if (tvTitle != null && title != null){
            tvTitle.setText(title);
        }
    }


    /**
     * Inflates the layout with this item as parent, then looks both views up by id. findViewById
     * yields null if the layout lacks an id.
     */
    @Override
    protected void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.add_residemenu_item, this);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * The setters have no null checks, so they need initViews to have bound both views first.
     */
    @Override
    public void setIcon(int icon) {
        ivIcon.setImageResource(icon);
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
