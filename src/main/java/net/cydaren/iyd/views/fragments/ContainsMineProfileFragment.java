/*
 * Shows the works that include a given user as a grouped list whose groups stay expanded.
 * newInstance stores the uid, and onCreate reads it and creates the presenter. onCreateView sets
 * up the list and asks the presenter for that uid's entries. The presenter answers through
 * showMyWorks with the data or through showMsg with a message.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ContainsMine;
import net.cydaren.iyd.response.model.ActivityWorksV250;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.profile_works.WorksInProfileAdapterV250;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_ContainsMine;

/**
 * <pre>
 *     desc   : 包含我的...Fragment
 * </pre>
 */

public class ContainsMineProfileFragment extends BaseFragmentHasItsMenu implements View_ContainsMine {
    /**
     * Set in onAttach. Used to build the presenter and adapter and to show toasts.
     */
    Activity activity;

    WorksInProfileAdapterV250 adapter;

    @InjectView(R.id.lv_contatins_mine) ExpandableListView mLvMineList;
    private int uid;

    public static ContainsMineProfileFragment newInstance(int uid) {
        ContainsMineProfileFragment fragment = new ContainsMineProfileFragment();
        Bundle args = new Bundle();
        args.putInt("containsmineprofilefragment.uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    Presenter_ContainsMine presenter;

    public ContainsMineProfileFragment() {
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
           // uid falls back to 0 when the key is absent, and stays 0 when there are no arguments.
           uid = getArguments().getInt("containsmineprofilefragment.uid",0);
        }

        // Created before onCreateView, which calls fetchContainsMineList on it.
        presenter = new Presenter_ContainsMine(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contains_mine, container, false);
        ButterKnife.inject(this, view);

        adapter = new WorksInProfileAdapterV250(activity);

        mLvMineList.setAdapter(adapter);
        // Removes the expand/collapse arrow, since the groups never collapse.
        mLvMineList.setGroupIndicator(null);

        // 分组不可折叠
        mLvMineList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // The request is made each time the view is created, after the adapter is attached, so the
        // results have a list to go into.
        presenter.fetchContainsMineList(uid);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 显示"包含我的"
     */
    @Override
    public void showMyWorks(List<ActivityWorksV250> contains_mines) {
        // A null or empty result leaves whatever the list already shows.
        if (contains_mines != null && contains_mines.size() > 0) {
            adapter.fillData(contains_mines);
            // Groups are expanded after filling because newly added groups in an
            // ExpandableListView start collapsed.
            ViewsUtil.expandAllGroupWithinExpandableLV(adapter, mLvMineList);
        } else {
            LogCus.w("works == null || size <= 0");
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }
}
