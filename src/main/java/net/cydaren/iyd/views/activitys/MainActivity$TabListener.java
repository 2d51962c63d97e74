package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar.Tab;

/**
 * Creates its fragment on the first selection and afterwards only attaches and detaches that same
 * instance, so one fragment serves the tab for the listener's lifetime.
 */
public class MainActivity$TabListener<T extends Fragment> implements android.support.v7.app.ActionBar.TabListener {
  private final Activity activity;

  private final String tag;

  private final Class<T> fragmentClass;

  private Fragment fragment;

  public MainActivity$TabListener(Activity activity, String tag, Class<T> clz) {
    this.activity = activity;
    this.tag = tag;
    this.fragmentClass = clz;
  }

  /* The following are each of the ActionBar.TabListener callbacks */

  public void onTabSelected(Tab tab, FragmentTransaction ft) {
    // Check if the fragment is already initialized
    if (fragment == null) {
      // If not, instantiate and add it to the activity
      fragment = Fragment.instantiate(activity, fragmentClass.getName());
      // Added to the activity's root content view under tag.
      ft.add(android.R.id.content, fragment, tag);
    } else {
      // If it exists, simply attach it in order to show it
      ft.attach(fragment);
    }
  }

  public void onTabUnselected(Tab tab, FragmentTransaction ft) {
    // A tab that was never selected has no fragment to detach.
    if (fragment != null) {
      // Detach the fragment, because another one is being attached
      ft.detach(fragment);
    }
  }

  public void onTabReselected(Tab tab, FragmentTransaction ft) {
    // User selected the already selected tab. Usually do nothing.
  }
}
