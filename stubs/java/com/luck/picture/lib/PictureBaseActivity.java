/* Stand-in for PictureSelector 2.x (not served): the base of the library's screens. */
package com.luck.picture.lib;

import android.app.Activity;

/**
 * Base activity of the picker screens; this app subclasses it for its photo helpers.
 */
public class PictureBaseActivity extends Activity {
}
