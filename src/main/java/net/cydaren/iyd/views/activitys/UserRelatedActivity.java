/*
 * Shows the races tied to the uid passed in the intent by putting a RacesInProfileFragment into
 * the container, under a fixed title, with a back button that closes the screen. The only state is
 * the uid and a type value, and both are handed to the fragment factory.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.fragments.RacesInProfileFragment;

public class UserRelatedActivity extends FragmentActivity implements View.OnClickListener {

    public static final String TAG_UID = "tag_uid";
    /**
     * Fixed at -10 and only passed to RacesInProfileFragment.newInstance.
     */
    private int mType = -10;
    @InjectView(R.id.left_button)
    ImageButton leftButton;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.container_ugc_list_activity)
    FrameLayout containerUgcListActivity;
    private int mUid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_release);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // A missing extra gives uid 0, which is passed on to the fragment.
        mUid = intent.getIntExtra(UserRelatedActivity.TAG_UID, 0);
        tvTitle.setText("我的活动");

        Fragment fragment = RacesInProfileFragment.newInstance(mType, mUid);
        // replace swaps out whatever fragment the container holds, so each onCreate, including a
        // recreation, ends with a new fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_ugc_list_activity, fragment).commit();
        leftButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled, and any other id is ignored.
        switch (v.getId()) {
            case R.id.left_button://返回上一页
                this.finish();
                break;
        }
    }
}
