/*
 * Search screen that turns user-picked tags into image-search parameters. onCreate binds views,
 * wires the search key and button to search(), then asks the presenter for hot tags. The presenter
 * calls back showHotTagList, which builds one titled radio group per tag section. Each check
 * change updates one of two maps, split by whether the section is time-based. search() flattens
 * both maps into a comma-joined tag name string and a start/end time query, then hands them to the
 * presenter with the typed text.
 */
package net.cydaren.iyd.views.activitys;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.internal.LinkedHashTreeMap;

import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SearchPicActivity;
import net.cydaren.iyd.response.model.MapBox;
import net.cydaren.iyd.response.model.SubTag;
import net.cydaren.iyd.response.model.WorkTag;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_SearchPicActivity;
import net.cydaren.iyd.views.widget.CusRadioButton;
import net.cydaren.iyd.views.widget.CusRadioGroup;
import net.cydaren.iyd.views.widget.InputWatcher;

public class SearchPicActivity extends BaseActionbarActivity implements View.OnClickListener
        , View_SearchPicActivity {

    /**
     * Intent extra key for the activity id; onCreate falls back to 0 when it is absent.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    @InjectView(R.id.btn_clear)
    Button mBtnClear;
    @InjectView(R.id.et_searchContent)
    EditText mEtSearchContent;
    private int activityId;
    Presenter_SearchPicActivity presenter;
    @InjectView(R.id.container_tagList)
    LinearLayout mContainerTagList;
    /**
     * 已选中的非时间类型的搜索条件
     */
    private Map<Integer, SubTag> selectedTags = new LinkedHashTreeMap<>();
    /**
     * 已选中时间类型的tag
     */
    private Map<Integer, SubTag> selectedTimeTags = new LinkedHashTreeMap<>();
    /**
     * 搜索参数
     */
    private String tagNames;
    /**
     * Filled by collectSearchParams from the selected time tag and passed to the presenter wrapped
     * in a MapBox.
     */
    private Map<String, String> timeParams = new LinkedHashTreeMap<>();
    private String timeQuery;
    private String timeTagName;
    @InjectView(R.id.btn_search_tag)
    RadioButton btnSearchTag;

    /**
     * Clears per-search fields before collection. timeQuery is not reset here because
     * collectSearchParams always reassigns it.
     */
    void resetParams() {
        tagNames = "";
        timeTagName = "";
        timeParams.clear();
    }

    /**
     * 收集搜索参数
     */
    void collectSearchParams() {
        // Without this, tag and time values from the previous search would leak into this one.
        resetParams();
        //搜索参数-非时间
        if (selectedTags != null) {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            // Used to spot the last key so no comma follows the final name. For example, tags A
            // and B give "A,B".
            int maxCount = selectedTags.keySet().size();
            for (int key : selectedTags.keySet()) {
                index++;
                SubTag tag = selectedTags.get(key);
                // Placeholder entries marked null are written by selectSubTag when a group has
                // nothing checked. They are skipped here so cleared sections add nothing.
                if (tag != null && !tag.isNull()) {
                    String name = tag.getTag_name();
                    if (StringUtils.isBlank(name)) {
                        continue;
                    }
                    sb.append(name);
                    if (index == maxCount) {
                        break;
                    }
                    sb.append(",");
                }
            }
            tagNames = String.valueOf(sb);
        }
        //搜索参数-时间
        if (selectedTimeTags != null) {
            StringBuilder sb = new StringBuilder();
            int index2nd = 0;
            for (int key : selectedTimeTags.keySet()) {
                SubTag tag = selectedTimeTags.get(key);
                index2nd++;
                if (tag != null && !tag.isNull()) {
                    // Only the first valid time tag goes in without a leading "&". Later ones
                    // overwrite timeTagName and timeParams but are appended to timeQuery.
                    if (index2nd != 1) {//时间类只选中一项
                        sb.append("&");
                    }
                    timeTagName = tag.getTag_name();
                    timeParams.put("start_time", String.valueOf(tag.getStart_time()));
                    timeParams.put("end_time", String.valueOf(tag.getEnd_time()));
                    // For start 100 and end 200 this builds "start_time=100&end_time=200".
                    sb.append("start_time").append("=").append(tag.getStart_time());
                    sb.append("&");
                    sb.append("end_time").append("=").append(tag.getEnd_time());
                }
            }
            timeQuery = String.valueOf(sb);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_pic);
        // Must run before initViews, which uses the injected fields.
        ButterKnife.inject(this);
        setPageTitle(ResourceUtils.getString(R.string.str_title_activity_search_pic));
        initViews();
        activityId = getIntent().getIntExtra(TAG_ACTIVITY_ID, 0);
        // The presenter has to exist before fetchHotTags, since its result arrives through
        // showHotTagList on this view.
        presenter = new Presenter_SearchPicActivity(this, this);
        presenter.fetchHotTags(activityId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressWarnings("all")
    void initViews() {
        InputWatcher.etBindClearBtn(mEtSearchContent, mBtnClear);
        mEtSearchContent.requestFocus();
        mEtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The labeled block lets the search action break out and return true, consuming
                // the key. Every other action falls through to return false so default handling
                // still runs.
                juge:
                {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            //press search
                            search();
                            break juge;
                        default:
                            break;

                    }
                    return false;
                }
                return true;
            }
        });
        btnSearchTag.setOnClickListener(this);
    }

    /**
     * 搜图
     */
    void search() {
        // Collects the parameters first so the presenter gets the current selections, not stale
        // fields.
        collectSearchParams();
        presenter.performSearch(activityId,
                String.valueOf(mEtSearchContent.getText()), tagNames, timeQuery
                , new MapBox<String, String>(timeParams), timeTagName);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMsg(@StringRes int resId) {
        ToastUtils.show(this, resId);
    }


    @Override
    public void showHotTagList(List<WorkTag> tagList) {
        // Passes each section's index through so tag sections with the same name still get
        // separate selection keys.
        for (int x = 0; x < tagList.size(); x++) {
            addTagSection(tagList.get(x), mContainerTagList, x);
        }
    }


    /**
     * 添加一个tagSection
     */
    void addTagSection(WorkTag tag, LinearLayout containerTagList, final int position) {
        // Null sections and sections with no sub tags add nothing to the layout, including no
        // title.
        if (tag == null) {
            LogCus.d("tag == null");
            return;
        }
        List<SubTag> subTags = tag.getSub_class();
        if (subTags == null || subTags.size() == 0) {
            LogCus.d("subTags == null || subTags.size() == 0");
            return;
        }
        CusRadioGroup tagContainer = new CusRadioGroup(this);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagContainer.setLayoutParams(lps);
        // The WorkTag is stored as the group's tag so the check listener can find the section and
        // its sub tags.
        tagContainer.setId(tag.hashCode());//设置组id
        tagContainer.setTag(tag);//设置组标记
        //添加子节点
        for (SubTag subTag : subTags) {
            addSubTagButton(subTag, tagContainer);
        }
        //添加tagName
        TextView tvTagName = new TextView(this);
        tvTagName.setText(tag.getTag_name());
        tvTagName.setTextColor(ResourceUtils.getColor(R.color.divider_white_40_alpha));
        tvTagName.setLayoutParams(lps);
        // The title TextView is added before its group, so each section shows as a label followed
        // by its buttons.
        containerTagList.addView(tvTagName);
        //添加监听
        tagContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                WorkTag checkTag = (WorkTag) group.getTag();
                selectSubTag(checkTag, checkedId, position);
            }
        });
        //添加tagContainer
        containerTagList.addView(tagContainer);
    }

    /**
     * 选择/取消选择子节点
     */
    void selectSubTag(WorkTag tag, int subTagId, int position) {
        // Button ids were set from tag ids in addSubTagButton, so matching checkedId against
        // tag_id finds the checked sub tag. If nothing matches, subTag stays null.
        SubTag subTag = null;
        for (SubTag _subTag : tag.getSub_class()) {
            if (_subTag.getTag_id() == subTagId) {
                subTag = _subTag;
                break;
            }
        }
        // One key per section, from its name plus position. For example, name "Time" at position 2
        // hashes "Time2". Re-checking in the same group replaces its entry instead of adding a new
        // one.
        int key = Math.abs((String.valueOf(tag.getTag_name() + position)).hashCode());
        //其他模块的
        if (!tag.isTypeTime()) {
            if (subTag == null) {
                // Marks the section as cleared instead of removing it; collectSearchParams skips
                // such entries.
                selectedTags.put(key, new SubTag().setIsNull(true));
            } else {
                selectedTags.put(key, subTag);
            }
        } else { //时间模块的
            if (subTag == null) {
                selectedTimeTags.put(key, new SubTag().setIsNull(true));
            } else {
                selectedTimeTags.put(key, subTag);
            }
        }
    }

    /**
     * 添加子节点
     */
    void addSubTagButton(SubTag subTag, CusRadioGroup radioGroup) {
        // Null sub tags get no button.
        if (subTag == null) {
        } else {
            RadioButton rdBtn = new CusRadioButton(this);
            rdBtn.setId(subTag.getTag_id());
            rdBtn.setTag(subTag);
            rdBtn.setText(subTag.getTag_name());
            RadioGroup.LayoutParams lps = new RadioGroup.LayoutParams(RadioGroup.LayoutParams
                    .WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            int padHorizontal = (int) ViewsUtil.dpToPx(10, this);
            int margin = (int) ViewsUtil.dpToPx(5, this);
            lps.setMargins(0, margin, margin, 0);
            rdBtn.setLayoutParams(lps);
            // A transparent button drawable hides the radio indicator, so the background drawable
            // alone shows the button.
            rdBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            rdBtn.setBackgroundResource(R.drawable.icon_numberphoto_bg);
            rdBtn.setPadding(padHorizontal, 0, padHorizontal, 0);
            radioGroup.addView(rdBtn);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_pic, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onClick(View v) {
        // Only btnSearchTag registers this listener, through initViews.
        switch (v.getId()) {
            case R.id.btn_search_tag:
                search();
                break;
        }
    }

}
