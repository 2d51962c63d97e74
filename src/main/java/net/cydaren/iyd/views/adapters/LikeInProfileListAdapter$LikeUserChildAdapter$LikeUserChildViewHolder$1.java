package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

class LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder$1 implements View.OnClickListener {
	final LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder holder;
	final User user;

	LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder$1(LikeInProfileListAdapter$LikeUserChildAdapter$LikeUserChildViewHolder holder, User user) {
		this.holder = holder;
		this.user = user;
	}

	/**
	 * Opens the tapped user's profile by uid, from the holder's activity.
	 */
	@Override
	public void onClick(View view) {
		ToggleAcitivyUtil.toProfileActivity(holder.activity, user.getUid());
	}
}
