/*
 * Hosts the profile screen: it reads an integer user id from the launching intent and puts a
 * ProfileV290Fragment built from that id into frame_profile, under a light action bar with no
 * menu.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.fragments.ProfileV290Fragment;

public class ProfileActivity extends BaseActionbarActivity {

    public static final String KEY_UID = "uid_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initLightActionbarNoMenu(ResourceUtils.getString(R.string.my_profile_title));
        Intent intent = getIntent();
        // A missing uid_key extra yields -1, which is passed to the fragment unchanged.
        int uid = intent.getIntExtra(KEY_UID, -1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This runs on every onCreate, including re-creation with saved state, so frame_profile
        // always ends up holding a freshly built fragment.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_profile, ProfileV290Fragment.newInstance(uid));
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
