/*
 * Screen for choosing a user to tag, or typing a name for a new tag. The presenter fetches a user
 * list that fills the recycler. Non-empty text in the input field shows a "create new tag" row
 * with that text. Picking a listed user, or tapping that row, builds a PhotoTag at the centre of
 * the photo and reports a statistics event. The tag is then stored through
 * IYDApp.tempStorePhotoTag and the screen closes through onBackPressed.
 */
package net.cydaren.iyd.views.activitys;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alexvasilkov.android.commons.texts.SimpleTextWatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_LassoOther;
import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.LassoOtherListAdapter;
import net.cydaren.iyd.views.adapters.PhotoTagAdapter;
import net.cydaren.iyd.views.iview.View_LassoOther;

public class LassoOtherActivity extends AppCompatActivity implements View.OnClickListener,
            PhotoTagAdapter.OnItemSelectListener<User>, View_LassoOther {
    @InjectView(R.id.btn_cancel)    Button btnCancel;
    @InjectView(R.id.et_lasso_other)    EditText etLassoOther;
    @InjectView(R.id.tv_new_tag)    TextView mTvNewTag;
    @InjectView(R.id.recycler)    RecyclerView recycler;
    LassoOtherListAdapter listAdapter;
    Presenter_LassoOther presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lasso_other);
        ButterKnife.inject(this);
        initLassoOther();
    }

    /**
     * Views and listeners are set up before the fetch starts, so the adapter exists when
     * showLassoOtherList fills it.
     */
    private void initLassoOther() {
        setupViews();
        loadUsers();
    }

    private void loadUsers() {
        presenter = new Presenter_LassoOther(this, this);
        presenter.fetchLassoOtherList();
    }

    private void setupViews() {
        listAdapter = new LassoOtherListAdapter(this);

        recycler.setAdapter(listAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                    false));

        // 添加输入后事件
        etLassoOther.addTextChangedListener(textWatcher);
        // 添加列表点击事件
        listAdapter.setOnItemSelectListener(this);

        btnCancel.setOnClickListener(this);
        mTvNewTag.setOnClickListener(this);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showLassoOtherList(List<User> users) {
        listAdapter.fillUserList(users);
    }

    @Override
    public void showNull() {

    }
    /**
     * Last text given to updateNewTagView. onClick uses it as the name of a new tag.
     */
    private String newTagName;
    /**
     * Only state 1 makes the row visible; any other state hides it with GONE. For example, typing
     * "cat" gives state 1 and shows the create_new_tag string formatted with "cat". Clearing the
     * field gives state 0 and hides the row. The text and stored name are updated in both cases.
     */
    final void updateNewTagView(String newTagName, int state) {
        // 状态为1时显示新标签项，否则隐藏
        int visibility = View.GONE;
        switch (state) {
            case 1:
                visibility = View.VISIBLE;
                break;
        }

        this.newTagName = newTagName;
        // 设置TextView 显示
        mTvNewTag.setVisibility(visibility);
        String showText = ResourceUtils.getStringWithFormat(R.string.create_new_tag, newTagName);
        mTvNewTag.setText(showText);
    }


    int inputState = 0;
    /**
     * Built when the field is initialised and registered in setupViews. Every edit recomputes
     * inputState from whether the whole text is empty.
     */
    TextWatcher textWatcher = new SimpleTextWatcher() {// 输入框输入自带的监听事件

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogCus.d("addTextChangedListener", "onTextChanged  s>>" + s + ";  start>>"
                    + start + ";  before>>" + before + ";  count>>" + count);

            String tagName = String.valueOf(s);
            if (TextUtils.isEmpty(tagName)) {
                inputState = 0;
            } else {
                inputState = 1;
            }
            updateNewTagView(tagName, inputState);
        }
    };


    @Override
    public void onItemSelect(User data) {
        PhotoTag photoTag = new PhotoTag();
        photoTag.tag_type = 4;
        photoTag.tag_name = data.getName();
        photoTag.location_x = 0.5f;
        photoTag.location_y = 0.5f;
        photoTag.tag_uid = data.getUid();
        Map<String, String> statisticsMaps = new HashMap<>();

        statisticsMaps.put("uid_list", "" + data.getUid());
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "f3", "f",
                StatisticsUtils.getSelfparams(null), "0"));

        IYDApp.tempStorePhotoTag(photoTag);
        onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_cancel:
                onBackPressed();
                break;
            case R.id.m_tv_new_tag_195:
                // The typed text becomes a User with uid -1, so a new tag goes through the same
                // path as a listed user and its tag_uid is -1.
                User other = new User(newTagName);
                other.setUid(-1);
                onItemSelect(other);
                break;
        }

    }
}
