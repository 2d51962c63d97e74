/*
 * Handles the negative button of the rating dialog: it opens the feedback screen from the
 * fragment's host activity, then dismisses the dialog held in Dialogutils.okDialog.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

class MsgListFeedbackDialogListener implements View.OnClickListener {

    final MsgListItemClickListener itemClickListener;

    MsgListFeedbackDialogListener(MsgListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        ToggleAcitivyUtil.toFeedbackActivity(this.itemClickListener.fragment.activity);
        Dialogutils.okDialog.dismiss();
    }

}
