package net.cydaren.iyd.views.activitys;

import android.content.DialogInterface;

class ModifyPersonalInfoActivity$1 implements DialogInterface.OnClickListener
{
	final ModifyPersonalInfoActivity activity;

	ModifyPersonalInfoActivity$1(ModifyPersonalInfoActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * Cancel on the exit dialog: the user stays on the screen.
	 */
	@Override public void onClick(DialogInterface dialog, int which)
	{

	}
}
