package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * Holds the cover image and the two badges of one liked UGC cell.
 */
class LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder {
	Activity activity;
	ImageView coverImage;
	ImageView storyBadge;
	ImageView videoBadge;

	public LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder(View view, Activity activity) {
		this.activity = activity;
		coverImage = (ImageView) ViewsUtil.find(view, R.id.coverImage);
		storyBadge = (ImageView) ViewsUtil.find(view, R.id.story_badge);
		videoBadge = (ImageView) ViewsUtil.find(view, R.id.video_badge);
	}

	/**
	 * A null item leaves the cell as it was last bound, including its click target.
	 */
	public void bind(final UGCInfo info) {
		if (info != null) {
			ViewsUtil.showNetworkImg(coverImage, info.getTitle_page(), R.mipmap.defatul_background,
					R.mipmap.defatul_background);
			coverImage.setOnClickListener(new LikeInProfileListAdapter$LikeUGCChildAdapter$LikeUGCChildViewHolder$1(this, info));
			// Videos and video stories show the video badge. Picture and video stories both show
			// the story badge.
			if (info.isVideo() || info.isVideoStory()) {
				videoBadge.setVisibility(View.VISIBLE);
			} else {
				videoBadge.setVisibility(View.GONE);
			}
			if (info.isPictureStory() || info.isVideoStory()) {
				storyBadge.setVisibility(View.VISIBLE);
			} else {
				storyBadge.setVisibility(View.GONE);
			}
		}
	}
}
