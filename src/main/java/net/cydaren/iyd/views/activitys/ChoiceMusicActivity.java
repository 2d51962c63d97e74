/*
 * Shows a list of story music choices and closes the screen on a back or publish action. onCreate
 * sets the layout, injects the views, fills the list through a StoryMusicAdapter built from
 * StoryMusicUtils, and only then attaches click listeners, since these need the injected views.
 * The adapter's media player is released before the screen finishes, whether this comes from a
 * click, the back key or destruction.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.StoryMusicUtils;
import net.cydaren.iyd.views.adapters.StoryMusicAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;

public class ChoiceMusicActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.left_back_btn)
    ImageButton leftButton;
    @InjectView(R.id.publish_story_music)
    TextView publishStoryMusic;
    @InjectView(R.id.music_listView)
    ListView musicListView;
    /**
     * Created in onCreate, which is why onDestroy checks it for null: destruction can come before
     * it is set.
     */
    private StoryMusicAdapter musicAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_music);
        ButterKnife.inject(this);
        musicAdapter = new StoryMusicAdapter(this, StoryMusicUtils.getStoryMusic(this));
        musicListView.setAdapter(musicAdapter);
        bindClickListeners();
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        publishStoryMusic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                musicAdapter.getMediaPlayer().release();
                finish();
                break;
            case R.id.publish_story_music:
                musicAdapter.getMediaPlayer().release();
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            musicAdapter.getMediaPlayer().release();
            this.finish();
        }
        // The back key still reaches the base handler after finish, so its default handling also
        // runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (musicAdapter != null) {
            musicAdapter.getMediaPlayer().release();
        }
        super.onDestroy();
    }
}
