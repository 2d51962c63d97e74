package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

class LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder {
	Activity activity;
	CircleImageView avatar;
	TextView nameText;

	public LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder(View view, Activity activity) {
		this.activity = activity;
		avatar = (CircleImageView) ViewsUtil.find(view, R.id.avatar);
		nameText = (TextView) ViewsUtil.find(view, R.id.nameText);
	}

	/**
	 * A null user leaves the cell unchanged. The avatar falls back to the preset male image and is
	 * the only click target.
	 */
	public void bind(final User user) {
		if (user != null) {
			ImageUtils.showCircleImgViaNet(avatar, user.getUser_img(), R.mipmap.img_preset_male);
			avatar.setOnClickListener(new LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder$1(this, user));
			ViewsUtil.showTextInTV(nameText, user.getName());
		}
	}
}
