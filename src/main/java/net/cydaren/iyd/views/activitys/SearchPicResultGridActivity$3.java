package net.cydaren.iyd.views.activitys;

import android.content.DialogInterface;

import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * This is the positive button of the non-Wi-Fi dialog. It opens batch download with the same
 * arguments as the Wi-Fi path.
 */
class SearchPicResultGridActivity$3 implements DialogInterface.OnClickListener {
    final SearchPicResultGridActivity activity;

    SearchPicResultGridActivity$3(SearchPicResultGridActivity searchPicResultGridActivity) {
        activity = searchPicResultGridActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToggleAcitivyUtil.toBatchDownloadActivity(activity,
                activity.activityId, 0L, 0, activity.tagName, BatchDownloadActivity.FromWhere.SEARCHRESULT);
    }
}
