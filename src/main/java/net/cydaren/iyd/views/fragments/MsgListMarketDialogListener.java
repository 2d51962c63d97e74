/*
 * Handles the positive button of the rating dialog by opening this app's store page and closing
 * the shared dialog.
 */
package net.cydaren.iyd.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.cydaren.iyd.utils.Dialogutils;

class MsgListMarketDialogListener implements View.OnClickListener {

    final MsgListItemClickListener itemClickListener;

    MsgListMarketDialogListener(MsgListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        // 跳转应用市场
        Uri uri = Uri.parse("market://details?id=" + this.itemClickListener.fragment.activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.itemClickListener.fragment.startActivity(goToMarket);
        Dialogutils.okDialog.dismiss();
    }
}
