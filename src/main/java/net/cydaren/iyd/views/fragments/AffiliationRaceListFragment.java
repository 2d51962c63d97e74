/*
 * Shows a list of races that a cover photo can be linked to, headed by an add-row. The presenter
 * fills the list through showList. Tapping a row checks it in the adapter; tapping the add-row
 * opens a dialog for a new album name. A valid name creates a local virtual Race that goes to the
 * top, is selected, and replaces the add-row. Later, a RunAddRaceOperationTag event from the
 * EventBus makes the presenter create the album, at most once per fragment instance.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AffiliationList;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.tag.EventBusTAGCls.RunAddRaceOperationTag;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.LengthFilter;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.AffiliationRaceListAdapter;
import net.cydaren.iyd.views.iview.View_AffiliationFragment;

/**
 * 关联活动相册
 * 1.显示可关联活动相册列表
 * 2.新增“+”点击弹层，输入相册名称点击确定，把新增的相册名称显示在默认第一行。（如果该第一行有被关联的比赛，把该比赛相册名称往下顺延）。
 * 显示到页面。
 */

public class AffiliationRaceListFragment extends Fragment implements View.OnClickListener, View_AffiliationFragment {
    Presenter_AffiliationList presenter;

    private String param2;
    Activity activity;

    @InjectView(R.id.tv_add_to_which)
    TextView mTvAddToWhich;

    @InjectView(R.id.lv_race)
    PullToRefreshListView mListview;

    AffiliationRaceListAdapter adapter;

    ListView listView;

    private View headerView;

    private AlertDialog addRaceDialog;

    /**
     * Decides the row offset in the item click handler; addRaceSuccess sets it to false when it
     * removes the add-row.
     */
    boolean hasHeader = true;

    int newRaceCount = 0;
    /**
     * 封面图数据 本地
     */
    String coverImgLocalPath;

    /**
     * Both values go into the arguments Bundle and are read back in onCreate.
     */
    public static AffiliationRaceListFragment newInstance(String coverimglocalpath, String param2) {
        AffiliationRaceListFragment fragment = new AffiliationRaceListFragment();
        Bundle args = new Bundle();
        args.putString("arg_coverimglocalpath", coverimglocalpath);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AffiliationRaceListFragment() {
        // Required empty public constructor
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
            coverImgLocalPath = getArguments().getString("arg_coverimglocalpath");
            param2 = getArguments().getString("param2");
        }
        // Registered here and unregistered in onDestroy, so events arrive only between those two
        // calls.
        EventBus.getDefault().register(this);
        presenter = new Presenter_AffiliationList(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_affiliation_race_list, container, false);
        ButterKnife.inject(this, view);
        initViews();
        // Runs each time the view is created, so a rebuilt view fetches the race list again.
        presenter.fetchRaceList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    void initViews() {
        adapter = new AffiliationRaceListAdapter(activity);
        mListview.setAdapter(adapter);

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogCus.d("onItemClick pos>>>" + position);
                // The list has one header besides the add-row. With the add-row, tapping position
                // 3 checks adapter item 1; without it, the same tap checks item 2.
                int headerCount = hasHeader ? 2 : 1;
                adapter.checkItem(position - headerCount);
            }
        });

        listView = mListview.getRefreshableView();
        // The row is inflated without a parent and added as a header, so it scrolls with the list.
        // A click on it opens the name dialog.
        headerView = LayoutInflater.from(activity).inflate(R.layout.add_item_raceitem_affiliation, null, false);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddRaceDialog();
            }
        });
        listView.addHeaderView(headerView);
        hasHeader = true;
    }

    void showAddRaceDialog() {
        final EditText editText = new EditText(activity);
        editText.setMaxEms(10);
        editText.setMinEms(2);
        // The LengthFilter caps what can be typed, while setMinEms and setMaxEms only size the
        // field.
        editText.setFilters(new InputFilter[]{new LengthFilter(10, activity)});
        editText.setHint(R.string.add_race_hint_name);
        InputMethodUtil.showIME(activity);

        addRaceDialog = new AlertDialog.Builder(activity)
                .setTitle(ResourceUtils.getString(R.string.add_race_name))
                .setView(editText)
                .setNegativeButton(ResourceUtils.getString(R.string.cancel), null)
                .setPositiveButton(ResourceUtils.getString(R.string.add_race_ok), new DialogInterface.OnClickListener() {
                    // An empty listener here still makes the dialog create a positive button,
                    // which is replaced after show().
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        addRaceDialog.show();
        // 替换确定按钮的点击处理，输入不合法时不关闭弹层
        addRaceDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = StringUtils.toStrValue(editText.getText());
                // Checks run in order. A single letter fails on length; two spaces pass the length
                // check but fail isBlank; "a b" fails the whitespace check.
                if (content.length() < 2) {
                    showMsg("至少输入两个字哦");
                } else if (StringUtils.isBlank(content)) {
                    showMsg(ResourceUtils.getString(R.string.add_race_hint_name));
                } else if (StringUtils.hasWhiteSpace(content)) {
                    showMsg(ResourceUtils.getString(R.string.add_race_name_no_white_space));
                } else {
                    // Valid input closes the dialog and builds a virtual Race locally. It carries
                    // the cover image path from the arguments and the typed title.
                    dismissAddRaceDialog();
                    Race newAddingAlbum = new Race();
                    newAddingAlbum.setIsVirtual(true);
                    newAddingAlbum.setPoster(coverImgLocalPath);
                    newAddingAlbum.setTitle(content);
                    newRaceCount++;
                    addRaceSuccess(newAddingAlbum);
                }
            }
        });
    }

    /**
     * Counts album-creation requests, so a repeated event cannot create a second album.
     */
    private int runCount = 0;

    /**
     * The event carries its own race name and cover path, and those go to the presenter instead of
     * this fragment's fields.
     */
    public void onEventMainThread(final RunAddRaceOperationTag tag) {
        LogCus.d("RunAddRaceOperationTag");
        synchronized (this) {
            if (runCount < 1) {
                presenter.addRaceAlbum(tag.mRaceName, tag.mCoverImgLocalPath);
                runCount++;
            } else {
                LogCus.w("添加活动相册次数大于等于1>>>RunCount>>>" + runCount);
            }
        }
    }

    void dismissAddRaceDialog() {
        if (addRaceDialog != null) {
            addRaceDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void showList(List<Race> listdata) {
        adapter.fillData(listdata);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void addRaceSuccess(Race newAddingAlbum) {
        // A virtual race comes from the local dialog. Any other race is marked ready for publish
        // and handed to the adapter as the checked race.
        if (newAddingAlbum.isVirtual()) {
            adapter.insertSingleItemToFirst(newAddingAlbum);
            if (listView != null) {
                // Removing the add-row means only one new album can be made per list. hasHeader =
                // false moves the click offset from 2 to 1.
                listView.removeHeaderView(headerView);
                hasHeader = false;
            }

            // The new album now sits at adapter position 0, so it becomes the selected item.
            adapter.checkItem(0);
        } else {
            newAddingAlbum.setIsReadyForPublish(true);
            adapter.noticeCheckedRaceChanged(newAddingAlbum);
        }


    }

}
