/*
 * Lets the user pick a tag for a photo, either from a list the presenter supplies or by typing a
 * new one. Typing drives the flow: the text watcher sets searchMode and asks the presenter for
 * recommended tags when the field is empty, or related tags otherwise. When the presenter answers
 * through showRecommendTagList, the current searchMode decides which of the two adapters is filled
 * and shown. Picking a tag, from the list or from the new-tag line, wraps it in a PhotoTag, hands
 * it to IYDApp's temporary store and leaves the screen.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alexvasilkov.android.commons.texts.SimpleTextWatcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AddPhotoTag;
import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.response.model.RecommendTag;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.PhotoTagAdapter;
import net.cydaren.iyd.views.iview.View_AddPhotoTag;

/**
 * 添加标签
 */

public class AddPhotoTagActivity extends AppCompatActivity
        implements View.OnClickListener, PhotoTagAdapter.OnItemSelectListener<RecommendTag>, View_AddPhotoTag {

    /**
     * Intent extra key for the id passed to the presenter; readActivityId falls back to 0 when it
     * is absent.
     */
    public static final String ARG_ACTIVITY_ID = "AddPhotoTagActivity.arg_activity_id";

    @InjectView(R.id.btn_cancel_addphototag)
    Button btnCancelAddPhotoTag;

    @InjectView(R.id.rv_tag_list)
    RecyclerView mRecyclerView;

    @InjectView(R.id.tv_add_new_tag)
    TextView mTvNewTag;

    @InjectView(R.id.et_add_new_tag)
    EditText mEtAddNewTag;


    /**
     * Both adapters use this activity as their selection listener, and the RecyclerView is
     * switched between them rather than one adapter being refilled for both lists.
     */
    PhotoTagAdapter recommendTagAdapter;
    PhotoTagAdapter relatedTagAdapter;

    Presenter_AddPhotoTag presenter;

    /**
     * Last text seen by the watcher, kept even while the new-tag line is hidden; clicking the
     * new-tag line turns this into the chosen tag.
     */
    private String currentTag;
    private int activityId = 0;

    // 0: recommended tags, 1: tags related to the input
    int searchMode = 0;

    // 输入框 监听

    TextWatcher textWatcher = new TagInputWatcher(this);

    /**
     * Sets searchMode before the request so the answer is routed to the recommended-tag adapter.
     */
    final void fetchRecommendTags() {
        searchMode = 0;
        presenter.fetchRecommendTagList();
    }

    /**
     * Sets mode 1 so the presenter's answer fills the related-tag adapter.
     */
    void fetchRelatedTags(String keyword) {
        searchMode = 1;
        presenter.fetchRelatedTagList(keyword);
    }

    /**
     * Only mode 1 shows the new-tag line, and any other mode hides it, though its text is still
     * refreshed. For example, typing cat yields mode 1, so the line appears with the hint
     * formatted around cat; clearing the field yields mode 0 and hides it.
     */
    final void updateNewTagView(String tag, int mode) {
        int visible;
        switch (mode) {
            case 1:
                visible = View.VISIBLE;
                break;
            default:
                visible = View.GONE;
                break;
        }
        this.currentTag = tag;
        mTvNewTag.setVisibility(visible);

        String newTagHint = ResourceUtils.getStringWithFormat(R.string.hint_add_new_tag, tag);

        mTvNewTag.setText(newTagHint);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo_tag);
        // Views must be injected before initFromIntent, since initViews attaches adapters and
        // listeners to them.
        ButterKnife.inject(this);
        initFromIntent(getIntent());
    }

    /**
     * Order matters here. The id is read first because the presenter is built with it, and the
     * adapters exist before the first fetch so the presenter's answer has somewhere to go.
     */
    private void initFromIntent(Intent intent) {
        readActivityId(intent);
        initViews();
        initPresenter();
    }


    private void initViews() {
        recommendTagAdapter = new PhotoTagAdapter(this);
        relatedTagAdapter = new PhotoTagAdapter(this);

        recommendTagAdapter.setOnItemSlectListener(this);
        relatedTagAdapter.setOnItemSlectListener(this);

        // The recommended list is shown first, matching the fetch made in initPresenter.
        mRecyclerView.setAdapter(recommendTagAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mEtAddNewTag.addTextChangedListener(textWatcher);

        mTvNewTag.setOnClickListener(this);
        btnCancelAddPhotoTag.setOnClickListener(this);
    }

    private void initPresenter() {
        presenter = new Presenter_AddPhotoTag(this, this, activityId);
        // Fetches without going through fetchRecommendTags. searchMode still holds its initial 0
        // here, so the answer lands in the recommended adapter.
        presenter.fetchRecommendTagList();
    }

    private void readActivityId(Intent intent) {
        activityId = intent.getIntExtra(ARG_ACTIVITY_ID, 0);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * The adapter is picked from searchMode at the moment the answer arrives, since the list
     * itself carries no mode. Values other than 0 and 1 leave the view unchanged.
     */
    @Override
    public void showRecommendTagList(List<RecommendTag> tagList) {
        switch (searchMode) {
            case 0:
                mRecyclerView.setAdapter(recommendTagAdapter);
                recommendTagAdapter.fillData(tagList);
                break;
            case 1:
                mRecyclerView.setAdapter(relatedTagAdapter);
                relatedTagAdapter.fillData(tagList);
                break;
            default:
                break;

        }

    }

    /**
     * Every chosen tag is placed at 0.5, 0.5, reported to statistics and stored in IYDApp's
     * temporary store before the screen closes through onBackPressed.
     */
    @Override
    public void onItemSelect(RecommendTag recommendTag) {
        PhotoTag tag = new PhotoTag();
        tag.tag_name = recommendTag.tagName;
        tag.location_x = 0.5f;
        tag.location_y = 0.5f;
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "f2", "f", StatisticsUtils.getSelfparams(null), "0"));

        // store the tag temporarily in the app
        IYDApp.tempStorePhotoTag(tag);
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_addphototag:
                onBackPressed();
                break;
            case R.id.m_tv_new_tag:
                // 添加标签
                RecommendTag tag = new RecommendTag(currentTag, 0);
                // Reuses onItemSelect so a typed tag is stored and closes the screen just like a
                // picked one; currentTag holds the text from the last change.
                onItemSelect(tag);
                break;
        }
    }

    /**
     * Holds the activity explicitly. On each text change it picks the fetch by whether the field
     * is empty, then refreshes the new-tag line with the mode that fetch just set.
     */
    static class TagInputWatcher extends SimpleTextWatcher {
        final AddPhotoTagActivity activity;

        TagInputWatcher(AddPhotoTagActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogCus.d("addTextChangedListener",
                    "onTextChanged  s>>" + s + ";  start>>" + start + ";  before>>" + before + ";  count>>" + count);
            String keyword = String.valueOf(s);
            if (TextUtils.isEmpty(keyword)) {
                activity.fetchRecommendTags();
            } else {
                activity.fetchRelatedTags(keyword);
            }
            // Must run after the fetch call, because it reads the searchMode that call set.
            activity.updateNewTagView(keyword, activity.searchMode);

        }
    }
}
