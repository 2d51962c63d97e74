/*
 * Shows either the current user's photo albums or the albums of followed users, chosen by a tag
 * passed in the fragment arguments. A presenter loads pages of ten entries and calls back into the
 * show and no-data methods, which fill one of two grid adapters and adjust the pull-to-refresh
 * mode. Pulling down reloads page zero and pulling up requests the next page. Photo
 * recommendations arrive separately over EventBus and fill a card that the hide button steps
 * through one story at a time. The presenter is created in onCreate, the views exist only between
 * onCreateView and onDestroyView, and the bus registration lasts from onCreate to onDestroy.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_DisplayPhotoAlbumFragment;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.RecommendPhotoEveBus;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.activitys.MainActivity;
import net.cydaren.iyd.views.adapters.DisplayCareAlbumAdapter;
import net.cydaren.iyd.views.adapters.DisplayUserAlbumAdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.View_DisplayPhotoAlbumFragment;
import net.cydaren.iyd.views.widget.NoScrollGridView;

/***
 * 相册展示Fragment
 */
public class DisplayPhotoALbumFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView>, View_DisplayPhotoAlbumFragment {
    @InjectView(R.id.to_pull_refresh_group_photo)
    PullToRefreshScrollView toPullRefreshGroupPhoto;
    @InjectView(R.id.pb_group_photo)
    ProgressBar pbGroupPhoto;
    @InjectView(R.id.recommend_photo_count_tv)
    TextView recommendPhotoCountTv;
    @InjectView(R.id.photo_time_tv)
    TextView photoTimeTv;
    @InjectView(R.id.photo_location_tv)
    TextView photoLocationTv;
    @InjectView(R.id.recommend_photo_one_iv)
    ImageView recommendPhotoOneIv;
    @InjectView(R.id.recommend_photo_two_iv)
    ImageView recommendPhotoTwoIv;
    @InjectView(R.id.recommend_photo_three_iv)
    ImageView recommendPhotoThreeIv;
    @InjectView(R.id.recommend_photo_four_iv)
    ImageView recommendPhotoFourIv;
    @InjectView(R.id.hide_recommond_btn)
    Button hideRecommondButton;
    @InjectView(R.id.save_recommond_btn)
    Button saveRecommondButton;
    @InjectView(R.id.photo_album_diaplay_gv)
    NoScrollGridView photoAlbumDiaplayGv;
    @InjectView(R.id.recommend_cardview)
    CardView recommendCardView;
    @InjectView(R.id.add_photo_icon_iv)
    ImageButton addPhotoIconIv;
    @InjectView(R.id.prompt_message_tv)
    TextView promptMessageTv;
    @InjectView(R.id.no_care_data_tv)
    TextView noCareDataTv;
    /**
     * Each tag value selects both the adapter and the presenter fetch method; a tag matching
     * neither gets no adapter and no fetch.
     */
    public static final String TAG_USER_PHOTO = "tag_user_photo";//当前用户
    public static final String TAG_USER_CARE = "tag_user_care";//他人
    public static final String TAG_PARAM = "tag_param";
    private Activity activity;
    private String tagParam;
    private Presenter_DisplayPhotoAlbumFragment presenter;
    /**
     * Zero-based page number for the followed-users list. Pulling down resets it to 0 and pulling
     * up pre-increments it before requesting.
     */
    private int carePageIndex = 0;//关注分页下载起始页
    private int photoPageIndex = 0;//照片分页下载起始页
    private DisplayUserAlbumAdapter userAlbumAdapter;
    private DisplayCareAlbumAdapter careAlbumAdapter;

    private ArrayList<CreateStoryInfo> recommendStories;
    private ArrayList<ImageView> recommendPhotoViews;
    /**
     * Position in recommendStories shown on the card. Only the hide button advances it, and a
     * newly arrived recommendation list keeps the current value.
     */
    private int recommendIndex;

    public DisplayPhotoALbumFragment() {
    }

    /**
     * The only path shown that sets the tag. Later lifecycle methods call tagParam.equals, so a
     * fragment built without this argument would throw there.
     */
    public static DisplayPhotoALbumFragment newInstance(String tagParam) {
        DisplayPhotoALbumFragment fragment = new DisplayPhotoALbumFragment();
        Bundle args = new Bundle();
        args.putString(TAG_PARAM, tagParam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the presenter, adapters, toasts and navigation. It is nulled in onDetach, and
        // the event handler checks for that.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events can arrive even while no view exists; the
        // event handler guards for that case.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            tagParam = getArguments().getString(TAG_PARAM);
        }
        if (presenter == null) {
            presenter = new Presenter_DisplayPhotoAlbumFragment(activity, this);
        }
        userAlbumAdapter = new DisplayUserAlbumAdapter(activity);
        careAlbumAdapter = new DisplayCareAlbumAdapter(activity);

        // Starts empty, so a hide tap before any event arrives increments the index to 1 and
        // showRecommendStory then hides the card.
        recommendStories = new ArrayList<CreateStoryInfo>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.showIYDLogo();
        }
        View view = inflater.inflate(R.layout.fragment_display_group_photo, container, false);
        // Must run before initViews and the other setup calls, since they dereference the injected
        // fields.
        ButterKnife.inject(this, view);
        initViews();
        bindClickListeners();
        adjustForVirtualMenu();
        // Slot order is photo order: photo i of a story goes into view i, so at most four photos
        // are shown.
        recommendPhotoViews = new ArrayList<ImageView>();
        recommendPhotoViews.add(recommendPhotoOneIv);
        recommendPhotoViews.add(recommendPhotoTwoIv);
        recommendPhotoViews.add(recommendPhotoThreeIv);
        recommendPhotoViews.add(recommendPhotoFourIv);
        return view;
    }


    private void initViews() {
        // BOTH enables pull-down (reload) and pull-up (next page). noMoreData and the no-data
        // methods narrow this later.
        toPullRefreshGroupPhoto.setMode(PullToRefreshBase.Mode.BOTH);
        toPullRefreshGroupPhoto.setOnRefreshListener(this);
        addPhotoIconIv.setVisibility(View.GONE);
        promptMessageTv.setVisibility(View.GONE);
        noCareDataTv.setVisibility(View.GONE);
    }

    private void bindClickListeners() {
        addPhotoIconIv.setOnClickListener(this);
        hideRecommondButton.setOnClickListener(this);
        saveRecommondButton.setOnClickListener(this);
    }


    /**
     * 适配虚拟功能按键出现的遮挡问题
     */
    private void adjustForVirtualMenu() {
        // Without a hardware menu key the device is assumed to draw on-screen buttons, so the grid
        // gets a bottom margin equal to their height. The new params replace whatever the layout
        // file gave the grid.
        ViewConfiguration vc = ViewConfiguration.get(activity);
        if (!vc.hasPermanentMenuKey()) {
            int height = PhoneUtil.getVirtualMenuHeight(activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, height);
            photoAlbumDiaplayGv.setLayoutParams(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The card starts hidden in both modes and is shown only from showRecommendStory, which
        // does so only in the user-photo mode.
        if (tagParam.equals(TAG_USER_CARE)) {
            photoAlbumDiaplayGv.setAdapter(careAlbumAdapter);
            recommendCardView.setVisibility(View.GONE);
        } else if (tagParam.equals(TAG_USER_PHOTO)) {
            photoAlbumDiaplayGv.setAdapter(userAlbumAdapter);
            recommendCardView.setVisibility(View.GONE); //收到推荐数据之后再决定是否显示
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, using the current page index, not page zero. After two pull-ups
        // photoPageIndex is 2, so returning to this fragment requests page 2 again.
        if (presenter != null && tagParam.equals(TAG_USER_CARE)) {
            presenter.fetchUserCarePhotoInfo(carePageIndex, 10);
        } else if (presenter != null && tagParam.equals(TAG_USER_PHOTO)) {
            presenter.fetchUserPhotoInfo(photoPageIndex, 10);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void showUserCarePhotoAlbumData(ArrayList<GroupPhotoAlbumInfo> groupPhotoAlbumInfos, boolean hasNext) {
        // Null or empty results, a destroyed view, or views already reset are all ignored, which
        // also leaves the refresh spinner running. Otherwise it ends the refresh and hands the
        // page and the hasNext flag to the adapter.
        if (groupPhotoAlbumInfos != null && groupPhotoAlbumInfos.size() > 0 && !mIsViewDestroyed && toPullRefreshGroupPhoto != null) {
            toPullRefreshGroupPhoto.onRefreshComplete();
            careAlbumAdapter.notifyDataSetChanged();
            careAlbumAdapter.fillData(groupPhotoAlbumInfos, hasNext);
        }
    }

    @Override
    public void showUserPhotoAlbumData(ArrayList<GroupPhotoAlbumInfo> groupPhotoAlbumInfos, boolean hasNext) {
        if (groupPhotoAlbumInfos != null && groupPhotoAlbumInfos.size() > 0 && !mIsViewDestroyed && toPullRefreshGroupPhoto != null) {
            toPullRefreshGroupPhoto.onRefreshComplete();
            userAlbumAdapter.notifyDataSetChanged();
            userAlbumAdapter.fillData(groupPhotoAlbumInfos, hasNext);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_photo_icon_iv:
                ToggleAcitivyUtil.toAddPhotoAlbumFirstActivity(activity, true);
                break;
            case R.id.hide_recommond_btn:
                // With several stories, each tap advances the index. For three stories, taps move
                // it to 1 and then 2, and a third tap makes it 3, at which point
                // showRecommendStory hides the card. A single story hides the card at once without
                // moving the index.
                if (recommendStories.size() == 1) {
                    recommendCardView.setVisibility(View.GONE);
                } else {
                    recommendIndex++;
                    showRecommendStory(recommendStories, recommendIndex);
                }
                break;
            case R.id.save_recommond_btn:
                // Opens photo selection for the current story's photos and activity id. This
                // relies on the card, and so this button, being visible only while recommendIndex
                // points at an existing story.
                ToggleAcitivyUtil.toPhotoSelectActivity(activity, recommendStories.get(recommendIndex).getPhotos(), recommendStories.get(recommendIndex).getActivity_id(), null, 2);
                break;
        }
    }

    @Override
    public void noCareData() {
        if (toPullRefreshGroupPhoto != null) {
            // Pulling is disabled entirely, so an empty list cannot be refreshed from this screen
            // afterwards.
            toPullRefreshGroupPhoto.setMode(PullToRefreshBase.Mode.DISABLED);
            noCareDataTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noUserData() {
        if (toPullRefreshGroupPhoto != null) {
            toPullRefreshGroupPhoto.setMode(PullToRefreshBase.Mode.DISABLED);
            // An empty own-album shows the add button and a prompt; its click opens the
            // album-creation flow.
            addPhotoIconIv.setVisibility(View.VISIBLE);
            promptMessageTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noMoreData() {
        if (toPullRefreshGroupPhoto != null) {
            toPullRefreshGroupPhoto.onRefreshComplete();
            // Passing null makes changeRefreshMode inflate its own tip view.
            changeRefreshMode(toPullRefreshGroupPhoto, null);
        }
    }

    @Override
    public void showProgressbar() {
        if (pbGroupPhoto != null) {
            pbGroupPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (pbGroupPhoto != null) {
            pbGroupPhoto.setVisibility(View.GONE);
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showButton() {
    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        // Only requests a new token; the status value is ignored and the failed request is not
        // repeated.
        new Presenter_Token(activity).refreshToken();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every injected field, which is why the presenter callbacks above check these
        // fields before touching them.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no event is delivered during or after teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 修改下拉刷新模式
     *
     * @param mPullRefreshScrollView
     * @param promotView
     */
    public void changeRefreshMode(PullToRefreshScrollView mPullRefreshScrollView, View promotView) {

        // Narrows the refresh mode after the last page. BOTH becomes PULL_FROM_START, keeping
        // reload but ending paging. PULL_FROM_START stays as it is. Any other mode becomes
        // DISABLED.
        if (promotView == null) {
            promotView = getActivity().getLayoutInflater().inflate(R.layout.component_head_pull_tip, null);
        }
        TextView tv = (TextView) promotView.findViewById(R.id.pull_tip);

        if (mPullRefreshScrollView.getMode() == PullToRefreshBase.Mode.BOTH) {
            mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (mPullRefreshScrollView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (tagParam.equals(TAG_USER_CARE)) {
            // A reload always restarts paging at zero, so a later pull-up asks for page 1.
            carePageIndex = 0;
            if (presenter != null) {
                presenter.fetchUserCarePhotoInfo(carePageIndex, 10);
            }
        } else if (tagParam.equals(TAG_USER_PHOTO)) {
            photoPageIndex = 0;
            if (presenter != null) {
                presenter.fetchUserPhotoInfo(photoPageIndex, 10);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (tagParam.equals(TAG_USER_CARE)) {
            if (presenter != null) {
                // The index is incremented before the call: from page 0 this requests page 1, and
                // the index stays advanced whatever the response.
                presenter.fetchUserCarePhotoInfo(++carePageIndex, 10);
            }
        } else if (tagParam.equals(TAG_USER_PHOTO)) {
            if (presenter != null) {
                presenter.fetchUserPhotoInfo(++photoPageIndex, 10);
            }
        }
    }

    public void onEvent(Boolean result) {

    }

    /**
     * EventBus calls this on the main thread, so the views may be touched here. The list is stored
     * even when the fragment is detached or has no view, and a later hide tap shows it.
     */
    public void onEventMainThread(RecommendPhotoEveBus eveBus) {
        recommendStories = eveBus.recommendMaterials;
        if (activity != null && recommendPhotoCountTv != null) {
            showRecommendStory(recommendStories, recommendIndex);
        }
    }

    /**
     * Only the user-photo mode shows recommendations. The card is made visible first, then hidden
     * again if index is past the end of the list.
     */
    private void showRecommendStory(ArrayList<CreateStoryInfo> stories, int index) { //当前活动照片推荐
        if (tagParam.equals(TAG_USER_PHOTO)) {
            if (recommendCardView != null) {
                recommendCardView.setVisibility(View.VISIBLE);
            }
            if (index < stories.size()) {
                CreateStoryInfo info = recommendStories.get(index);
                // The text tells the user that some photos could be shared with the friends in the
                // named story.
                recommendPhotoCountTv.setText("好像有些照片可以共享给[" + info.getTitle() + "]的小伙伴，去看看");
                photoTimeTv.setText(String.valueOf(DateUtil.iydFormatDateLong(info.getAlbum_start_time())));
                ViewsUtil.showTextInTV(photoLocationTv, info.getField());
                // Slots beyond the story's photo count are not touched, so they keep whatever
                // image they last showed.
                for (int i = 0; i < recommendPhotoViews.size(); i++) {
                    if (i < info.getPhotos().size()) {
                        // Loads the photo from its local path, scaled to 80 by 80, and falls back
                        // to the default background if loading fails.
                        Glide.with(activity).load(info.getPhotos().get(i).getLocal_url()).override(80, 80).error(R.mipmap.default_bg).into(recommendPhotoViews.get(i));
                    }
                }
            } else {
                if (recommendCardView != null) {
                    recommendCardView.setVisibility(View.GONE);
                }
            }
        }
    }
}
