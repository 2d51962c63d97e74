package net.cydaren.iyd.views.activitys;

import android.view.View;

class NativeImageActivity$2 implements Runnable
{
	final NativeImageActivity activity;

	NativeImageActivity$2(NativeImageActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public void run()
	{

		if (activity.downloadConditionLayout == null || activity.downloadProgressBarId == null)
		{
			return;
		}
		activity.downloadConditionLayout.setVisibility(View.GONE);
		activity.downloadProgressBarId.setVisibility(View.GONE);
		activity.finish();
		activity.startPublish(activity.fromHomePage);

	}
}
