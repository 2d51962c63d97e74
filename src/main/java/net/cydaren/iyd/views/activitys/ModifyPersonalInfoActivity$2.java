package net.cydaren.iyd.views.activitys;

import android.content.DialogInterface;

class ModifyPersonalInfoActivity$2 implements DialogInterface.OnClickListener
{
	final ModifyPersonalInfoActivity activity;

	ModifyPersonalInfoActivity$2(ModifyPersonalInfoActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * Confirm on the exit dialog drops unsaved name and photo changes.
	 */
	@Override public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
