package net.cydaren.iyd.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ImageUtils;

class LassoOtherListAdapter$LassoOtherViewHolder extends RecyclerView.ViewHolder {
	@InjectView(R.id.ivProfile)
	ImageView ivProfile;
	@InjectView(R.id.tvUserName)
	TextView tvUserName;

	LassoOtherListAdapter$LassoOtherViewHolder(View itemView) {
		super(itemView);
		ButterKnife.inject(this, itemView);
	}

	/**
	 * Shows the avatar as a circle, falling back to the preset male image, and shows the user's
	 * name.
	 */
	public void bind(User u) {
		ImageUtils.showCircleImgViaNet(ivProfile, u.getUser_img(), R.mipmap.img_preset_male);
		ImageUtils.showTextInTV(tvUserName, u.getName());
	}
}
