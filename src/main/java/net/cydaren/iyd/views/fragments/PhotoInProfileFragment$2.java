package net.cydaren.iyd.views.fragments;

import android.content.DialogInterface;

import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.DownloadNetworkMaterialActivity.FromWhere;

/**
 * Positive dialog button. It opens the download screen for the fragment's user, like the Wi-Fi
 * path in onClick.
 */
class PhotoInProfileFragment$2 implements DialogInterface.OnClickListener {
  final net.cydaren.iyd.views.fragments.PhotoInProfileFragment fragment;

    PhotoInProfileFragment$2(PhotoInProfileFragment photoInProfileFragment) {
      fragment = photoInProfileFragment;
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
      ToggleAcitivyUtil
              .toDownloadNetworkMaterialActivity(
                      fragment.activity, fragment.UserUid,
                      FromWhere.USERPHOTO);
  }
}
