package net.cydaren.iyd.views.activitys;

import android.view.View;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.PhotoUtil;

class ModifyPersonalInfoActivity$4 implements View.OnClickListener
{
	final ModifyPersonalInfoActivity activity;

	ModifyPersonalInfoActivity$4(ModifyPersonalInfoActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * Camera and gallery reuse the activity's file name, imageUri and imageFile, so later results
	 * find the image at that same path.
	 */
	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_take_photo_iphone:
			PhotoUtil.takePhotoInActivity(activity, ModifyPersonalInfoActivity.REQUEST_CODE_TAKE_PHOTO_Profile_Photo, ModifyPersonalInfoActivity.IMAGE_FILE_NAME_Profile_Photo);
			break;

		case R.id.tv_show_gallery_iphone:
			PhotoUtil.showGalleryInActivityNew(activity, ModifyPersonalInfoActivity.REQUEST_CODE_SHOW_GALLERY_Profile_Photo, activity.imageUri, activity.imageFile);
			break;
		}
		// Runs for every button, including cancel, which has no case of its own.
		activity.dismissChoosePhotoDialog();
	}
}
