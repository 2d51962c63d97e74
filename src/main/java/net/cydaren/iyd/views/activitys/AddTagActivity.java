/*
 * Adds a tag to a topic whose id and current tag names arrive in the launching intent. A tag can
 * be typed and submitted through the add button, which demands a third-party login and rejects
 * blank text or a name already in the list. It can also be chosen from latest tags that the
 * presenter fetches on start, shown as buttons only when not already present. Both paths call the
 * presenter's addTag with the topic id, and the screen closes when the presenter reports success.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AddTagActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.WorkTag;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_AddTagActivity;
import net.cydaren.iyd.views.widget.FlowLayout;
import net.cydaren.iyd.views.widget.InputWatcher;

public class AddTagActivity extends BaseActionbarActivity implements View_AddTagActivity {

    /**
     * Extra keys for the topic id, which defaults to 0, and for the string list of tags the topic
     * already has.
     */
    public static final String ARG_topic_id = "arg_topic_id";
    public static final String ARG_TAG_LIST = "arg_tag_list";

    @InjectView(R.id.et_search_add_tag)
    EditText etAddTag;

    @InjectView(R.id.btn_clear_input)
    Button btnClearETContent;

    @InjectView(R.id.btn_add_tag)
    RadioButton btnAddTag;

    @InjectView(R.id.container_lastest)
    FlowLayout mContainerTagLastest;


    int topicId = 0;
    Presenter_AddTagActivity presenter;
    /**
     * Names a new tag is checked against, read once from the intent and not changed afterwards.
     */
    private ArrayList<String> existingTags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tag);
        ButterKnife.inject(this);
        // Arguments are read before the latest tags are fetched, because showLatestTagList filters
        // through isNewTag, which iterates existingTags.
        readIntentArgs(getIntent());
        setupListeners();
        // 初始化最新标签
        presenter = new Presenter_AddTagActivity(this, this);
        presenter.fetchLatestCusTagList();
    }

    private void setupListeners() {
        InputWatcher.etBindClearBtn(etAddTag, btnClearETContent);
        btnAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a third-party login the user is sent to the login screen and nothing is
                // submitted.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(AddTagActivity.this, true);
                } else {
                    Editable content = etAddTag.getText();
                    String tagName = String.valueOf(content);
                    // Blank input and duplicates get separate messages. The text submitted is the
                    // field content as typed, untrimmed, while the duplicate check compares its
                    // trimmed form.
                    if (StringUtils.isBlank(tagName)) {
                        showMsg(R.string.add_tag_hint_null_tips);
                    } else if (!isNewTag(tagName)) {
                        showMsg(R.string.repeatedly_add_tag_hint_tips);
                    } else {
                        //所有校验通过、提交服务器
                        presenter.addTag(topicId, String.valueOf(content));
                    }
                }
            }
        });
    }


    void readIntentArgs(Intent intent) {
        topicId = intent.getIntExtra(ARG_topic_id, 0);
        existingTags = intent.getStringArrayListExtra(ARG_TAG_LIST);
    }



    /**
     * Adds one button per fetched tag not already on the topic; existing buttons are not removed,
     * so each call appends to the container.
     */
    @Override
    public void showLatestTagList(List<WorkTag> tags) {
        for (WorkTag tag : tags) {
            if (isNewTag(tag.getTag_name())) {
                addTagButton(tag);
            }
        }
    }

    @Override
    public void showMsg(@StringRes int messageRes) {
        ToastUtils.show(this, messageRes);
    }

    /**
     * These progress, toast and button callbacks of the view interface have empty bodies here.
     */
    @Override
    public void showProgressbar() {

    }


    @Override
    public void hideProgressbar() {

    }


    @Override
    public void showToast(String msg) {

    }


    @Override
    public void showButton() {

    }

    @Override
    public void addTagSuccess() {
        finish();
    }


    /**
     * Returns false for a blank name and for a name matching an existing entry once the input
     * alone is trimmed. For example, with cat existing, input " cat " counts as a duplicate, but
     * an existing " cat " would not match input cat.
     */
    boolean isNewTag(String tagName) {
        if (!StringUtils.isBlank(tagName)) {
            for (String tn : existingTags) {
                if (tn.equals(tagName.trim())) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    void addTagButton(WorkTag tag) {
        if (tag == null) return;

        final RadioButton button = new RadioButton(this);
        // The WorkTag is stored on the button so the click handler can read it back, and the view
        // id is the tag's id.
        button.setId(tag.getId());
        button.setTag(tag);
        button.setText(tag.getTag_name());
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);

        // Gives 10dp horizontal padding, plus 5dp margins on the top and right only, so the
        // buttons in the flow are spaced apart.
        int pd = (int) ViewsUtil.dpToPx(10f, this);
        int margin = (int) ViewsUtil.dpToPx(5f, this);
        params.setMargins(0, margin, margin, 0);

        button.setLayoutParams(params);
        button.setBackgroundResource(R.drawable.label_selector);
        // Removes the default radio circle and puts a transparent drawable in its place, leaving
        // the label_selector background to show the state.
        button.setButtonDrawable(null);
        button.setPadding(pd, 0, pd, 0);
        button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a latest-tag button submits it at once, without the login or duplicate
                // checks of the add button; duplicates were already excluded when the buttons were
                // built.
                WorkTag workTag = (WorkTag) button.getTag();
                LogCus.obj(workTag);
                presenter.addTag(topicId, workTag.getTag_name());
            }
        });
        mContainerTagLastest.addView(button);
    }
}
