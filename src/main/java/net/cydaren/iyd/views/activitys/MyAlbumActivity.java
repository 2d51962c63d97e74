/*
 * Shows the logged-in user's album by placing a PhotoInProfileFragment, built from the user's uid,
 * into album_container.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.fragments.PhotoInProfileFragment;

/**
 * 我的相册
 * */
public class MyAlbumActivity extends BaseActionbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_album);
        ButterKnife.inject(this);
        setPageTitle("我的相册");
        PhotoInProfileFragment photoInProfileFragment = (PhotoInProfileFragment) PhotoInProfileFragment.newInstance(-10
                , (int) LoginManager.getUserUid());
        // Added only on first creation; after a recreation the fragment manager restores the
        // attached one, and adding again would stack a second copy.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.album_container, photoInProfileFragment).commit();
    }
}
