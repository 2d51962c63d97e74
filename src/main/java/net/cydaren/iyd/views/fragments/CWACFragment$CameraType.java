package net.cydaren.iyd.views.fragments;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Limits cameraType to the two CAMERA_TYPE constants, checked at compile time only.
 */
@IntDef({CWACFragment.CAMERA_TYPE_SINGLE_SHOT,CWACFragment.CAMERA_TYPE_CUS_NORMAL})
@Retention(RetentionPolicy.SOURCE)
public @interface CWACFragment$CameraType {}
