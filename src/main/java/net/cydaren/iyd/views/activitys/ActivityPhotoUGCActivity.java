/*
 * Hosts the photo-content fragment for one activity and passes it the activity id read from the
 * intent, which is 0 when absent. The fragment is added to fl_container only on first creation.
 * After the activity is recreated, savedInstanceState is non-null and the fragment manager
 * restores the fragment it already holds, so adding another would put a second copy in the
 * container.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.fragments.ActivityPhotoUGCFragment;

/**
 * 活动照片的 用户生成内容
 */
public class ActivityPhotoUGCActivity extends FragmentActivity {

    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    private int activityId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_ugc);

        Intent intent = getIntent();
        activityId= intent.getIntExtra(TAG_ACTIVITY_ID,0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = ActivityPhotoUGCFragment.newInstance(activityId);

        if (savedInstanceState == null) {
            transaction.add(R.id.fl_container, fragment);
            transaction.commit();
        }

    }
}
