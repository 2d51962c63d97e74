package net.cydaren.iyd.views.activitys;

import android.content.DialogInterface;

/**
 * This is the negative button of the non-Wi-Fi download dialog. It does nothing, so the dialog
 * just closes.
 */
class SearchPicResultGridActivity$2 implements DialogInterface.OnClickListener {
    final SearchPicResultGridActivity activity;

    SearchPicResultGridActivity$2(SearchPicResultGridActivity searchPicResultGridActivity) {
        activity = searchPicResultGridActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
