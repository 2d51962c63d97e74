/*
 * Hosts ContainsMineProfileFragment for a user id taken from an intent extra. It titles the page
 * according to whether that id belongs to the logged-in user. onCreate reads the id before
 * building the fragment and setting the title, so both use the same value.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.fragments.ContainsMineProfileFragment;

public class ContainsMineProfileActivity extends BaseActionbarActivity {

    public static final String ARG_UID = "contains_mine_activity.uid";
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contains_mine_profile);
        readUidFromIntent(getIntent());
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would place a second copy in
        // content_frame.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .add(R.id.content_frame, ContainsMineProfileFragment.newInstance(uid))
                .commit();
        setPageTitle(LoginManager.isOneself(uid) ?
                ResourceUtils.getString(R.string.string_text_in_my_index) :
                ResourceUtils.getString(R.string.string_text_in_other_index));
    }

    void readUidFromIntent(Intent intent) {
        // A missing extra yields 0, which then drives both the fragment and the own-page title
        // check.
        uid = intent.getIntExtra(ARG_UID, 0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mine_profile, menu);
        // The base class still receives the menu after inflation, so its own handling and return
        // value decide whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

}
