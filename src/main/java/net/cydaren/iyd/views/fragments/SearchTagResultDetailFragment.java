/*
 * Shows one user-generated item (UGCInfo) passed in through the fragment arguments: its poster,
 * title, like and comment counts, claim state and a row of tag buttons. Taps lead to login, the
 * comment list, the add-tag screen or presenter calls. newInstance packs the item into the
 * argument bundle, onCreate unpacks it and registers on the default EventBus, and onResume redraws
 * everything through showInfo. Bus events for claim changes, added tags and new comments update
 * the shared ugcInfo, and also the views while they are still bound. onDestroy unregisters, and
 * presenter results come back through the IViewCommon methods at the end.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.PresenterCommon;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.tag.EventBusTAGCls.AddCommentTag;
import net.cydaren.iyd.tag.EventBusTAGCls.AddPhotoTagSuccessTag;
import net.cydaren.iyd.tag.EventBusTAGCls.ChangeClaimStatusTag;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.IViewCommon;
import net.cydaren.iyd.views.widget.CusImageview;
import net.cydaren.iyd.views.widget.FlowLayout;

/**
 * to show tag_search result detail
 */
public class SearchTagResultDetailFragment extends BaseFragment implements IViewCommon {
    /**
     * Set in onAttach and cleared in onDetach. It is the context for new tag buttons, navigation
     * and toasts, and it is null outside that window.
     */
    Activity activity;
    /**
     * Static, so every instance shares the value last read in onAttach from the max_tag_count
     * integer resource. showTagList compares the tag count against it.
     */
    private static int maxTagCount;
    @InjectView(R.id.iv_topic_poster)
    CusImageview mIvPoster;
    @InjectView(R.id.tv_content)
    TextView mTvContentDes;
    @InjectView(R.id.btn_like_flag)
    CheckBox mBtnLike;
    @InjectView(R.id.tv_like_count)
    TextView mTvCountOfLike;
    @InjectView(R.id.btn_comment)
    RadioButton mBtnAddComment;
    @InjectView(R.id.tv_comment_count)
    TextView mTvCountOfComment;
    @InjectView(R.id.tv_claim_work)
    RadioButton mTvClaimStatus;
    @InjectView(R.id.fl_tag_container)
    FlowLayout mContainer;

    /**
     * bound to this fragment
     */
    UGCInfo ugcInfo;
    private String extraParam;
    private static final String ARG_INFO = "net.cydaren.iyd.views.fragments.SearchTagResultDetailFragment.info";

    public SearchTagResultDetailFragment() {
    }

    /**
     * Stores info as Serializable under ARG_INFO and param2 under the "param2" key. onCreate reads
     * both back from the arguments.
     */
    public static Fragment newInstance(UGCInfo info, String param2) {
        SearchTagResultDetailFragment fragment = new SearchTagResultDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_INFO, info);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        maxTagCount = ResourceUtils.getInt(activity, R.integer.max_tag_count);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ugcInfo = (UGCInfo) getArguments().getSerializable(ARG_INFO);
            extraParam = getArguments().getString("param2");
        }
        // Registered here and unregistered in onDestroy, so events can arrive after onDestroyView.
        // For that reason the claim and tag handlers check their views for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_tag_result_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume instead of once in onCreateView, so changes made to ugcInfo
        // while another screen was on top show up on return.
        showInfo(ugcInfo);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * to show UGCInfo bound with this fragment
     */
    void showInfo(final UGCInfo info) {
        // A missing argument leaves every view at its layout default and sets no click listeners.
        if (null == info) {
            LogCus.w("info == null");
            return;
        }

        ImageUtils.showImgViaNet(mIvPoster, info.getTitle_page(), R.mipmap.default_race_cover, R.mipmap.default_race_cover);
        ViewsUtil.showTextInTV(mTvContentDes, info.getTitle());
        final List<String> tagNames = info.getTagNameList();
        showTagList(tagNames);
        mBtnLike.setChecked(info.isLiked());
        // In an anonymous-login session a tap goes to the login screen. Otherwise addLike is
        // called with the bound ugcInfo and with this fragment as its IViewCommon view.
        mBtnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否登录
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(activity, true);
                } else {
                    LogCus.d("onClick 点赞喽");
                    PresenterCommon.addLike(ugcInfo, SearchTagResultDetailFragment.this);
                }
            }
        });
        ViewsUtil.showTextInTV(mTvCountOfLike, String.valueOf(info.getLikeCount()));
        showCommentCount(info.getComment_count());
        // Opens the comment list for the id of the info captured when this listener was set.
        mBtnAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入评论列表界面
                ToggleAcitivyUtil.toPictureStoryCommentActivity(activity, info.getId(), "");
            }
        });
        showClaimStatus(info, mTvClaimStatus);
    }

    void showCommentCount(long count) {
        ViewsUtil.showTextInTV(mTvCountOfComment, String.valueOf(count));
    }

    public void onEventMainThread(ChangeClaimStatusTag event) {
        // Matches on id because every registered subscriber receives the event. The model is
        // updated even when the view is already reset, and only the redraw is skipped.
        if (event.getInfoId() == ugcInfo.getId()) {
            ugcInfo.setClaimStatus(event.getClaimStatus());
            if (mTvClaimStatus != null) {
                showClaimStatus(ugcInfo, mTvClaimStatus);
            }
        }
    }

    public void onEventMainThread(AddPhotoTagSuccessTag event) {
        LogCus.d("tag_added_ onEventMainThread");
        // Appends the new tag name to the list that ugcInfo returns, then redraws the whole tag
        // row from that list. The add button therefore disappears once the count reaches
        // maxTagCount.
        if (event.topicId == ugcInfo.getId()) {
            List<String> tagNames = ugcInfo.getTagNameList();
            tagNames.add(event.tagHadAdded);
            if (mContainer != null) {
                showTagList(tagNames);
            }
        }
    }

    public void onEventMainThread(AddCommentTag event) {
        LogCus.d("tag_added_ onEventMainThread");
        // Shows the new count first, then stores it on ugcInfo so that the next showInfo on resume
        // draws the same number.
        if (event.mTopicId == ugcInfo.getId()) {
            showCommentCount(event.mCommentCount);
            //更新其评论数
            ugcInfo.setComment_count(event.mCommentCount);
        }
    }

    /**
     * to show claim status of this topic with button
     *
     * @param info   UGCInfo bound
     * @param button button to show status
     */
    public void showClaimStatus(final UGCInfo info, RadioButton button) {
        // claimed is captured when the button is drawn, and the click handler passes that value to
        // claimWork. The button has to be redrawn, as the ChangeClaimStatusTag handler does,
        // before a second tap sends the new state. Only the text differs between the two branches.
        final boolean claimed = info.isClaimed();
        if (claimed) {
            button.setText(R.string.iamthehero);
            button.setTextColor(ResourceUtils
                    .getColor(R.color.color_white));
            button.setBackgroundResource(R.mipmap.btn_iamthehero_select);
        } else {
            button.setText(R.string.claim_work);
            button.setTextColor(ResourceUtils
                    .getColor(R.color.color_white));
            button.setBackgroundResource(R.mipmap.btn_iamthehero_select);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming needs a third-party login. Without one, the tap opens the login screen
                // instead.
                if (LoginManager.isThirdPartyUserLogined()) {
                    PresenterCommon.claimWork(info.getId(), claimed, SearchTagResultDetailFragment.this);
                } else {
                    ToggleAcitivyUtil.toLoginActivity(activity, true);
                }
            }
        });
    }

    /**
     * show taglist
     */
    void showTagList(final List<String> tagNames) {
        // Clears the row first because this runs again on every resume and every tag event, and
        // without it the tags would repeat. Existing tags become disabled buttons, and one
        // clickable add button follows while there is room. For example, with maxTagCount 5 and 3
        // tags the row holds 3 disabled buttons and 1 add button; with 5 tags it holds no add
        // button.
        mContainer.removeAllViewsInLayout();
        int tagSize = tagNames == null ? 0 : tagNames.size();

        if (tagNames != null) {
            for (String tag : tagNames) {
                addTagButton(tag, false, null);
            }
        }

        if (tagSize < maxTagCount) {
            // less than maxTagCount
            addTagButton(ResourceUtils
                    .getString(R.string.add_tag), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current tag names to the add-tag screen. A user without a
                    // third-party login is sent to login instead.
                    if (LoginManager.isThirdPartyUserLogined()) {
                        ToggleAcitivyUtil.toAddTagActivity(activity, ugcInfo.getId(), tagNames);
                    } else {
                        //需要登录
                        ToggleAcitivyUtil.toLoginActivity(activity, true);
                    }

                }
            });
        }
    }

    /**
     * dynamic add tag button
     */
    void addTagButton(String buttonText, boolean clickable, View.OnClickListener clickListener) {
        // A null text adds nothing. Padding is 10dp left and right, and margins are 5dp on the top
        // and right only, converted to pixels for this activity. Both conversions use activity, so
        // this must run while the fragment is attached.
        if (buttonText != null) {
            RadioButton button = new RadioButton(activity);
            button.setText(buttonText);
            //FlowLayout.LayoutParams的构造函数(width,height)
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            int defaultPadding = (int) ViewsUtil.dpToPx(10, activity);
            int defaultMargin = (int) ViewsUtil.dpToPx(5, activity);
            lp.setMargins(0, defaultMargin, defaultMargin, 0);
            button.setLayoutParams(lp);
            button.setClickable(clickable);
            // The radio circle is first replaced by a transparent drawable and later removed with
            // null, leaving only the background image and the text.
            button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Only the add button is clickable and gets a listener. Tag buttons get the disabled
            // background.
            if (clickable) {
                button.setOnClickListener(clickListener);
                button.setBackgroundResource(R.mipmap.btn_zw0902_tag_normal);
            } else {
                button.setBackgroundResource(R.mipmap.btn_zw0901_disable);
            }
            button.setButtonDrawable(null);
            button.setPadding(defaultPadding, 0, defaultPadding, 0);
            mContainer.addView(button);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, so later bus events skip drawing because mContainer or
        // mTvClaimStatus is null.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the register in onCreate, so no event
        // reaches this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        // The status argument is not read. Each call builds a new Presenter_Token on the current
        // activity.
        new Presenter_Token(activity).refreshToken();
    }

    /**
     * Rewrites the like count from ugcInfo before showing msg, so a count already changed on
     * ugcInfo appears together with the message.
     */
    @Override
    public void showToast(String msg) {
        //show like count of UGCInfo
        ViewsUtil.showTextInTV(mTvCountOfLike, String.valueOf(ugcInfo.getLikeCount()));
        ToastUtils.show(activity, msg);
    }


    @Override
    public void showButton() {
        // Returns early once the base class flags the view as destroyed, because the toast is
        // built on activity and navigates from it.
        if(mIsViewDestroyed){
            return;
        }
        // A button toast whose click opens the user's album and then dismisses the toast.
        // "ugc_claimed" is the tag given to the click wrapper.
        final SuperActivityToast toast = new SuperActivityToast(activity, SuperToast.Type.BUTTON);
        toast.setText("已添加至我的相册");
        toast.setButtonText("点击进入");
        toast.setButtonIcon(R.mipmap.ic_launcher);
        toast.setOnClickWrapper(new OnClickWrapper("ugc_claimed", new SuperToast.OnClickListener() {
            @Override
            public void onClick(View view, Parcelable token) {
                ToggleAcitivyUtil.toMyAlbumActivity(activity);
                toast.dismiss();
            }
        }));
        toast.show();
    }
}
