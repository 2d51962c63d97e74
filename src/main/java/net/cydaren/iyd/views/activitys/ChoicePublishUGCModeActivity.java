/*
 * Shows a screen offering ways to publish a story and reads an activity id, topic id and race name
 * from the launching Intent. Choosing the picture or video option passes those values, plus a mode
 * code, on to the picture-choosing screen and then closes this one. The back and direct-shoot
 * buttons only close the screen. The layout must be set before ButterKnife.inject, and injection
 * must come before the listeners are bound, because the fields stay null until injected.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;

/**
 * 选择发布故事类型
 */
public class ChoicePublishUGCModeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.toTakePictures)
    ImageView toTakePictures;//直接拍摄
    @InjectView(R.id.toPublishPicturesStory)
    ImageView toPublishPicturesStory;//拼图故事
    @InjectView(R.id.toPublishVideoStory)
    ImageView toPublishVideoStory;//发布视频

    private int activityId;
    private int topicId;
    private String raceName;
    @InjectView(R.id.back_id)
    ImageView backId;

    /*前往选择故事的类型*/
    public static int clickVideoStory = 11111;
    /**
     * These codes go as the last argument of toChoicePictureActivity and tell the next screen
     * which story type was picked. They are not final, so any code can reassign them.
     */
    public static int clickPuzzleStory = 22222;

    // Intent 参数的键
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_TOPIC_ID = "tag_topic_id";
    public static final String TAG_RACE_NAME = "tag_race_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_publish_ugc_mode);
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // If the extra is absent, both ids default to 0 and raceName is null; these values are
        // forwarded unchanged.
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        topicId = intent.getIntExtra(TAG_TOPIC_ID, 0);
        raceName = intent.getStringExtra(TAG_RACE_NAME);

        bindClickListeners();
    }

    private void bindClickListeners() {
        backId.setOnClickListener(this);
        toTakePictures.setOnClickListener(this);
        toPublishPicturesStory.setOnClickListener(this);
        toPublishVideoStory.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_id:
            // Direct shooting falls through to the back branch, so it only closes this screen.
            case R.id.toTakePictures:
                finish();
                break;
            case R.id.toPublishPicturesStory:
                //前往选择图片
                ToggleAcitivyUtil.toChoicePictureActivity(this, activityId, topicId, raceName, clickPuzzleStory);
                // Finishing after starting the next screen removes this chooser from the back
                // stack.
                finish();
                break;
            case R.id.toPublishVideoStory:
                //前往选择视频
                ToggleAcitivyUtil.toChoicePictureActivity(this, activityId, topicId, raceName, clickVideoStory);
                finish();
                break;
        }
    }
}
