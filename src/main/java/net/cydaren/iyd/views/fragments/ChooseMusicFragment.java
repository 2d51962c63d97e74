/*
 * Shows the story music tracks as a row of radio buttons on the video editing page and reports
 * which track the user picks. The host calls instance() with the activity and video-module ids,
 * and onCreate reads them back. onCreateView builds one MusicInfo per track path and one button
 * per MusicInfo, using the MusicInfo's unique hashcode as the button id. When the checked button
 * changes, the listener set in onViewCreated maps the checked id back to its MusicInfo, hands it
 * to OnToggleMusicListener and saves it for that activity/module pair. The activity from onAttach
 * is used by loading, button creation and saving.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.MusicInfo;
import net.cydaren.iyd.response.model.VideoEditHelper;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StoryMusicUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ViewsUtil;

/**
 * <pre>
 *     desc   : 活动里video编辑页里的选择音乐 Fragment
 * </pre>
 */

public class ChooseMusicFragment extends Fragment {
    /**
     * Container for the track buttons. It is bound in onCreateView and nulled by ButterKnife.reset
     * in onDestroyView, so it is only usable while the view exists.
     */
    @InjectView(R.id.rg_choose_music) RadioGroup mRgChooseMusic;

    /**
     * Receives the chosen track. While it is null, checking a button neither notifies anyone nor
     * saves the choice.
     */
    ChooseMusicFragment.OnToggleMusicListener musicToggleListener;

    /**
     * The keys written here must match the ones read in onCreate.
     */
    public static Fragment instance(int activityId, int videoModuleId) {
        Fragment f = new ChooseMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", activityId);
        bundle.putInt("video_module_id", videoModuleId);
        f.setArguments(bundle);
        return f;
    }

    Activity activity;
    /**
     * The value -1 remains only when the fragment was built without arguments, for example
     * directly through the constructor rather than instance().
     */
    int activityId = -1;
    int videoModuleId = -1;

    /**
     * Ids given, in order, to the buttons added by addMusicButton. The list is rebuilt on each
     * loadMusicInfos and here only logged.
     */
    private List<Integer> uniqueHashcodes = new ArrayList<>();
    /**
     * Tracks in path order. The checked-change listener searches this list to turn a button id
     * back into a MusicInfo.
     */
    List<MusicInfo> musicInfos = new ArrayList<>();

    public ChooseMusicFragment() {
    }

    public void setOnToggleMusicListener(ChooseMusicFragment.OnToggleMusicListener listener) {
        this.musicToggleListener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            activityId = getArguments().getInt("activity_id");
            videoModuleId = getArguments().getInt("video_module_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_choose_music, container, false);
        ButterKnife.inject(this, rootView);

        // The buttons, and the default check of the first one, are created here. This runs before
        // onViewCreated attaches the checked-change listener, so the initial selection is not
        // reported to musicToggleListener and is not saved.
        loadMusicInfos();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRgChooseMusic.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        LogCus.d("checkedId>>>" + checkedId);

                        // Linear search that stops at the first MusicInfo whose unique hashcode
                        // equals the checked button's id. An id with no match does nothing.
                        for (int i = 0; i < musicInfos.size(); i++) {
                            MusicInfo info = musicInfos.get(i);
                            if (info.getUniqueHashcode() != checkedId) {
                                LogCus.d("正在查找对应的音乐>>" + checkedId);
                            } else {
                                if (musicToggleListener != null) {
                                    LogCus.d("name>>" + info.getMusicName());
                                    musicToggleListener.toggleMusic(info);

                                    // 保存选择
                                    VideoEditHelper.saveThisVideosMusicPath(
                                            activityId,
                                            videoModuleId,
                                            info,
                                            activity);
                                }
                                // The break also runs when no listener is set, so the search ends
                                // at the matching entry either way.
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * 获取音乐相关信息
     */
    void loadMusicInfos() {
        // Depends on the activity stored in onAttach, which has run before onCreateView.
        ArrayList<String> musicPaths = StoryMusicUtils.getStoryMusic(activity);
        List<String> musicNames = StoryMusicUtils.getMusicName();

        int musicNamesSize = musicNames.size();
        int musicPathsSize = musicPaths.size();
        LogCus.d("musicNamesSize>>" + musicNamesSize + ";musicPathsSize>>" + musicPathsSize);

        // Both lists are emptied so a reload after the view is recreated does not duplicate
        // entries. The RadioGroup itself is freshly inflated and starts empty.
        musicInfos.clear();
        uniqueHashcodes.clear();
        // 音乐名从第二项开始与路径对应
        for (int i = 0; i < musicPathsSize; i++) {
            // Path i pairs with name i+1, so paths past musicNamesSize-2 are dropped. Example:
            // with 3 paths and 3 names, paths 0 and 1 get names 1 and 2, and path 2 is skipped.
            if (i + 1 < musicNamesSize) {
                String musicPath = musicPaths.get(i);
                String musicName = musicNames.get(i + 1);
                LogCus.d("musicPath>>" + musicPath + ";musicName>>" + musicName);

                MusicInfo info = new MusicInfo(musicPath, musicName);
                musicInfos.add(info);
            }
        }
        addMusicButtons(musicInfos);

        // Debug output only: the ids collected by addMusicButton, separated by commas.
        Object[] objects = uniqueHashcodes.toArray();
        StringBuffer sb = new StringBuffer();
        for (Object object : objects) {
            sb.append(object + ",");
        }
        LogCus.d(sb.toString());
    }

    void addMusicButtons(List<MusicInfo> musicInfos) {
        // With no tracks, no button is added and nothing is checked.
        if (musicInfos == null || musicInfos.size() == 0) {
            LogCus.d("mMusicInfos == null || mMusicInfos.size() == 0");
            return;
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each button is 100dp wide and fills the group's height. The MATCH_PARENT width passed to
        // the constructor is replaced here.
        params.width = (int) ViewsUtil.dpToPx(100.0F, activity);
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        int firstHashcode = 0;
        for (int i = 0; i < musicInfos.size(); i++) {
            MusicInfo info = musicInfos.get(i);
            // The first track's id is remembered so it can be checked once all buttons exist.
            if (i == 0) {
                firstHashcode = (int) info.getUniqueHashcode();
            }
            addMusicButton(mRgChooseMusic, params, info);
        }
        // check runs after the loop because the button with this id must already be in the group
        // to show as selected.
        mRgChooseMusic.check(firstHashcode);
    }

    /**
     * 添加一个音乐按钮到音乐切换容器
     */
    void addMusicButton(RadioGroup radioGroup, ViewGroup.LayoutParams params, MusicInfo musicInfo) {
        String musicName = musicInfo.getMusicName();
        // A track with a blank name gets no button, and its id is not recorded in uniqueHashcodes.
        if (StringUtils.isBlank(musicName)) {
            return;
        }

        RadioButton radioButton = new RadioButton(activity);
        int uniqueHashcode = (int) musicInfo.getUniqueHashcode();
        uniqueHashcodes.add(uniqueHashcode);

        // The view id is the track's unique hashcode narrowed to int. The checked-change listener
        // relies on this id to find the MusicInfo.
        radioButton.setId(uniqueHashcode);
        radioButton.setText(musicName);
        radioButton.setGravity(Gravity.CENTER);
        // With the radio circle removed, the selector background is the only sign of which track
        // is checked.
        radioButton.setButtonDrawable(null);
        radioButton.setBackgroundDrawable(ImageUtils.resourceToDrawable(R.drawable.selector_music_choose));
        radioButton.setTextColor(getResources().getColor(R.color.color_262626_000000_242424));

        RadioGroup.LayoutParams rbParams = new RadioGroup.LayoutParams(params);
        // A 1dp right margin separates neighbouring buttons.
        rbParams.setMargins(0, 0, (int) ViewsUtil.dpToPx(1.0F, activity), 0);
        radioButton.setLayoutParams(rbParams);

        radioGroup.addView(radioButton, rbParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRgChooseMusic through the injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * Registered through setOnToggleMusicListener. toggleMusic receives the MusicInfo of the newly
     * checked button.
     */
    public interface OnToggleMusicListener {
        public void toggleMusic(MusicInfo musicInfo);
    }
}
