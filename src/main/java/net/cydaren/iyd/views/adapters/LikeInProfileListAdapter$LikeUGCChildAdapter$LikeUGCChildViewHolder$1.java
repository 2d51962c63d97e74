package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

class LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder$1 implements View.OnClickListener {
	final LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder holder;
	final UGCInfo info;

	LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder$1(LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder holder, UGCInfo info) {
		this.holder = holder;
		this.info = info;
	}

	/**
	 * Picture stories are checked first, then video stories, and both open by story id. Anything
	 * else opens the UGC detail by the item's own id.
	 */
	@Override
	public void onClick(View view) {
		if (info.isPictureStory()) {
			ToggleAcitivyUtil.toStoryActivityNew(holder.activity, info.getStory_id(), true);
		} else if (info.isVideoStory()) {
			ToggleAcitivyUtil.toBrowseVideoStoryActivity(holder.activity, info.getStory_id(), true);
		} else {
			ToggleAcitivyUtil.toUGCInfoDetailActiviy(holder.activity, info.getId(), true);
		}
	}
}
