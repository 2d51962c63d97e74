package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.DefaultAlbum;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * Header row for one user's album: avatar, name and time, each looked up once per inflated row.
 */
class ActivityDetailsDefaultAdapter$ParentViewHolder {

    private CircleImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    /**
     * Package-visible so the avatar click handler can start the profile screen from it.
     */
    Activity activity;

    public ActivityDetailsDefaultAdapter$ParentViewHolder(View view,Activity activity){

        this.activity = activity;
        avatarView = (CircleImageView)ViewsUtil.find(view,R.id.groupAvatar);
        nameView = (TextView)ViewsUtil.find(view,R.id.groupUsername);
        timeView = (TextView)ViewsUtil.find(view,R.id.groupTime);

    }

    /**
     * Rebinds every view and replaces the avatar listener, so a recycled row shows and opens only
     * the current album's user.
     */
    public void bindAlbum(DefaultAlbum album){
        ImageUtils.showCircleImgViaNet(avatarView, album.getUser_img(), R.mipmap.icon_defuat);
        ViewsUtil.showTextInTV(nameView, album.getUser_name());
        timeView.setText(String.valueOf(DateUtil.iydFormatDateLong(album.getUser_time())));
        avatarView.setOnClickListener(new ActivityDetailsDefaultAdapter$ParentViewHolder$1(this, album));
    }
}
