/*
 * Pass-through screen: onCreate reads the activity id, title, live flag, end time and subscription
 * flag from the intent, with the numbers defaulting to 0. It then opens that activity's album and
 * finishes at once, and it sets no layout of its own.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;

public class ChoiceActivityPhotoStyleActivity extends BaseActivity {

     public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    private long activityId;
    public static final String TAG_ACTIVITY_TITLE = "tag_activity_title";
    private String activityTitle;
    public static final String TAG_IS_LIVE = "TAG_IS_LIVE";
    private long isLive;
    public static final String TAG_ENG_TIME = "TAG_ENG_TIME";
    private long engTime;
    public static final String IS_SUBSCRIBE = "IS_SUBSCRIBE";
    private long isSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        activityId = intent.getLongExtra(TAG_ACTIVITY_ID, 0);
        activityTitle = intent.getStringExtra(TAG_ACTIVITY_TITLE);
        isLive = intent.getLongExtra(TAG_IS_LIVE,0);
        engTime = intent.getLongExtra(TAG_ENG_TIME,0);
        isSubscribe = intent.getLongExtra(IS_SUBSCRIBE,0);

        openAlbum(activityId);
    }


    /**
     * 跳转到该活动的图库并关闭当前页面
     *
     * @param activityId
     */
    private void openAlbum(long activityId) {
        // Passes the id, title and subscription flag, with null and two zeros for the remaining
        // arguments. Calling finish right after removes this screen from the back stack, so going
        // back from the album skips it.
        ToggleAcitivyUtil.toAlbumActivityV270(ChoiceActivityPhotoStyleActivity.this, activityId, activityTitle, isSubscribe, null, 0, 0);
        finish();
    }


}
