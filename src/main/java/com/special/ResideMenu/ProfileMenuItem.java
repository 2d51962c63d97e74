/*
 * A reside-menu entry that inflates profile_residemenu_item into itself and binds a circular
 * avatar and a user-name label. Each constructor calls initViews after super, so both views are
 * bound before any setter uses them. setImageUrl loads the avatar from a URL through RESTClient's
 * shared Volley ImageLoader and falls back to a default drawable.
 */
package com.special.ResideMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.widget.CircleImageView;

public class ProfileMenuItem extends ResideMenuItem {

    /**
     * menu item  icon
     */
    CircleImageView avatarView;
    /**
     * menu item  title
     */
    TextView titleView;
    /**
     * Kept only for getIconId. It stays 0 with the context-only constructor, and setIcon leaves it
     * unchanged.
     */
    private int iconId;

    public ProfileMenuItem(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Sets both views without null checks, so it relies on the layout containing both ids.
     */
    public ProfileMenuItem(Context context, int icon, int title) {
        super(context, icon, title);
        initViews(context);
        iconId = icon;
        avatarView.setImageResource(icon);
        titleView.setText(title);
    }

    public ProfileMenuItem(Context context, int icon, String title) {
        super(context, icon, title);
        initViews(context);
        iconId = icon;
        if (avatarView != null) {
            avatarView.setImageResource(icon);
        }

        // A null title leaves the name label as the layout defines it.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.profile_residemenu_item, this);
        avatarView = (CircleImageView) findViewById(R.id.civ_avatar_circle);
        titleView = (TextView) findViewById(R.id.tv_user_name);
    }


    /**
     * A blank URL, as judged by StringUtils.isBlank, shows account_head_bg at once. Otherwise the
     * Volley image listener shows that same drawable while loading and on error, then the fetched
     * bitmap when it arrives.
     */
    public void setImageUrl(String url) {
        if (StringUtils.isBlank(url)) {
            avatarView.setImageResource(R.drawable.account_head_bg);
        } else {
            RESTClient.getImageLoader().get(url, ImageLoader.getImageListener(avatarView, R.drawable.account_head_bg, R.drawable.account_head_bg));
        }
    }

    @Override
    public void setIcon(int icon) {
        avatarView.setImageResource(icon);
    }

    @Override
    public void setTitle(String name) {
        titleView.setText(name);
    }


    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }


    @Override
    public int getIconId() {
        return iconId;
    }
}
