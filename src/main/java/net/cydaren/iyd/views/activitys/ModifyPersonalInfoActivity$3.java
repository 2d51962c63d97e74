package net.cydaren.iyd.views.activitys;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ModifyPersonalInfoActivity$3 implements DialogInterface.OnKeyListener
{
	final ModifyPersonalInfoActivity activity;

	ModifyPersonalInfoActivity$3(ModifyPersonalInfoActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * Consumes back so it only closes the photo dialog and never triggers the activity's exit
	 * check. Other keys pass through.
	 */
	@Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			activity.dismissChoosePhotoDialog();
			return true;
		}
		return false;
	}
}
