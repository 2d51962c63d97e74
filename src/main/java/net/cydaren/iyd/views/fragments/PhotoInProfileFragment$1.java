package net.cydaren.iyd.views.fragments;

import android.content.DialogInterface;

/**
 * Negative dialog button. It adds nothing to the default dismissal.
 */
class PhotoInProfileFragment$1 implements DialogInterface.OnClickListener {
  final net.cydaren.iyd.views.fragments.PhotoInProfileFragment fragment;

    PhotoInProfileFragment$1(PhotoInProfileFragment photoInProfileFragment) {
      fragment = photoInProfileFragment;
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
  }
}
