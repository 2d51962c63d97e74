/*
 * Shows the comments of one story topic and lets a logged-in user post a new one. onCreate binds
 * the views, reads the topic ID and story name from the Intent, asks Presenter_UGCDetail for the
 * comment list and wires the click handlers. The presenter reports back through the
 * View_UGCDetailActivity methods here. Tapping a name in the list calls atThisOne, which stores
 * the addressed user for the next publish, and publishing clears that choice.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_UGCDetail;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UGCComment;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.UGCDetailListAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_UGCDetailActivity;

/***
 * 故事评论列表展示
 */
public class PictureStoryCommentActivity extends BaseActivity implements View.OnClickListener
        , UGCDetailListAdapter.AtSomeoneClicked, View_UGCDetailActivity {
    /**
     * These are the Intent extra keys. Callers put the story name under TAG_STORY_NAME and the
     * topic ID, as a long, under TAG_TOPIC_ID.
     */
    public final static String TAG_STORY_NAME = "tag_story_name";
    public final static String TAG_TOPIC_ID = "tag_topic_id";
    private Presenter_UGCDetail presenter;
    private UGCDetailListAdapter adapter;
    /**
     * The value -1 stands for no one addressed and is passed as is to addTopicInfoComment.
     */
    private long atUserId = -1;//要@谁. 默认-1
    private long topicId;
    private String storyName;
    @InjectView(R.id.tv_title) TextView tvTitle;
    @InjectView(R.id.left_back_ib) ImageButton leftButton;
    @InjectView(R.id.lvRootLayoutUGCDetail) ListView lvRootLayoutUGCDetail;
    @InjectView(R.id.etCommentUgcDetail) EditText etCommentUgcDetail;
    @InjectView(R.id.btnPublishCommentUgcDetail) TextView btnPublishCommentUgcDetail;


    /**
     * Order matters here. inject needs the views from setContentView, and readIntentExtras must
     * run before loadComments and setupViews, which use topicId and storyName.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_story_comment);
        ButterKnife.inject(this);
        readIntentExtras();
        loadComments();
        setupViews();
    }

    private void setupViews() {
        tvTitle.setText(storyName);
        leftButton.setOnClickListener(this);
        btnPublishCommentUgcDetail.setOnClickListener(this);
    }

    private void loadComments() {
        presenter = new Presenter_UGCDetail(this, this);
        presenter.fetchCommentList(topicId);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing topic ID yields 0, and that 0 is still sent to fetchCommentList.
        topicId = intent.getLongExtra(TAG_TOPIC_ID, 0);
        storyName = intent.getStringExtra(TAG_STORY_NAME);
    }

    @Override public void hideProgressbar() {

    }

    @Override public void showUgcInfo(UGCInfo info) {

    }

    @Override public void showProgressbar() {

    }


    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_ib:
                finish();
                break;
            case R.id.btnPublishCommentUgcDetail:

                //未登录是不允许操作的
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(this);
                    return;
                }

                // Text is read and sent only while the field is bound. Text judged blank by
                // StringUtils.isBlank shows a prompt, sends nothing and leaves atUserId unchanged.
                if (etCommentUgcDetail != null) {
                    final String content = String.valueOf(etCommentUgcDetail.getText());
                    if (StringUtils.isBlank(content)) {
                        showToast(ResourceUtils.getString(R.string.please_input_something));
                        return;
                    }
                    //提交信息
                    presenter.addTopicInfoComment(content, topicId, atUserId);

                    //将hint设回初始值
                    etCommentUgcDetail.setHint(R.string.add_comment);
                    // atUserId drops back to -1 as soon as the request is handed to the presenter,
                    // so a second publish without a new tap addresses no one.
                    atUserId = -1;
                    etCommentUgcDetail.clearFocus();
                }
                break;
        }
    }

    @Override public void showToast(String msg) {

        // mIsViewDestroyed is inherited from BaseActivity. Once it is set, messages from late
        // presenter callbacks are dropped rather than shown.
        if (mIsViewDestroyed) {
            return;
        }

        ToastUtils.show(this, msg);
    }

    @Override public void refreshToken(int sign) {

    }

    /**
     * 响应       @“xxx”出发的相关操作
     *
     * @param userId userId
     * @param nikeName 昵称
     */
    @Override public void atThisOne(long userId, String nikeName) {

        // 不能@自己
        if (LoginManager.isOneself(userId)) {
            return;
        }

        // atUserId keeps this id until the next publish resets it to -1.
        atUserId = userId;
        // The addressed user appears only as the hint, and focus moves to the input. A tap on the
        // user's own name has already returned above, leaving atUserId and the hint as they were.
        etCommentUgcDetail.setHint(formatAtText(nikeName));
        etCommentUgcDetail.requestFocus();
        LogCus.d("将要@>>>" + userId + ",它叫>" + nikeName);
    }

    /*
    * 用于格式化@某人的文字
    * @name 名字
    * */
    String formatAtText(String name) {
        // For example, nickname abc gives @abc:, and a null name gives @null: through string
        // concatenation.
        return "@" + name + ":";
    }

    /**
     * Each call builds a new adapter rather than updating the old one. It then posts AddCommentTag
     * with the topic ID and the list size, so an empty list posts 0.
     */
    @Override public void showUGCDetailList(List<UGCComment> ugcComments) {
        adapter = new UGCDetailListAdapter(this, this, ugcComments);
        lvRootLayoutUGCDetail.setAdapter(adapter);
        EventBus.getDefault().post(new EventBusTAGCls.AddCommentTag(topicId, ugcComments.size()));
    }

    @Override public void hideKeyboard() {
        if (etCommentUgcDetail != null) {
            LogCus.d("hideKeyboard  成功");
            InputMethodUtil.hideSoftInput(etCommentUgcDetail, this);

            // Clearing the editable removes the typed comment but leaves any hint in place.
            Editable editable = etCommentUgcDetail.getText();
            if (editable != null)
                editable.clear();
        } else {
            LogCus.d("hideKeyboard  失败");
        }
    }

    @Override public void showButton() {

    }

    @Override public void showActivityInfo(Race race) {
        // Replaces the story name that setupViews put in the title.
        tvTitle.setText(race.getTitle());
    }

    @Override public Activity getViewActivity() {
        return this;
    }
}
