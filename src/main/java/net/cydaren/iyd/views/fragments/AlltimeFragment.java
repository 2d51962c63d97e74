/*
 * Shows a paged list of albums in a RecyclerView inside a SmartRefreshLayout, asking the presenter
 * for pages of 10 and taking results back in showAllTima with a mode: 0 first load, 1 pull
 * refresh, 2 load more. onCreateView starts page 0, onRefresh goes back to page 0, and onLoadmore
 * moves pageNumber on, while showAllTima replaces or appends adapter data to match. Every request
 * also carries isFirstLoad, which turns false after the first pull refresh. A "drop_down"
 * preference decides whether the drop-down hint row is visible, and refreshToken repeats the last
 * page request after a token refresh.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenters_AlltimeFragment;
import net.cydaren.iyd.response.model.AlltimeBean;
import net.cydaren.iyd.response.model.YdUserAlbumVOsBean;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.AlltimesfragmentAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_AlltimeFragment;

public class AlltimeFragment extends BaseFragmentHasItsMenu implements OnLoadmoreListener,
        OnRefreshListener,View_AlltimeFragment{

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.drop_down_rela)
    RelativeLayout dropDownRela;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * albumList starts as the empty list handed to the adapter, and after each handled response it
     * points at adapter.getData(); fetchedAlbums holds only the last page received.
     */
    private List<YdUserAlbumVOsBean>  albumList,fetchedAlbums;   //所有相册数据
    private AlltimesfragmentAdapter adapter;
    private Activity activity;
    private Presenters_AlltimeFragment presenter;               //p层
    /**
     * Sent with every request; it stays true until the first pull refresh and never goes back to
     * true.
     */
    boolean isFirstLoad = true;                                 //如果是首次进的标志
    /**
     * Counts pull refreshes; because it reaches 1 on the first refresh, that refresh already sends
     * isFirstLoad as false.
     */
    int refreshCount = 0;
    /**
     * Zero-based page index; with a page size of 10, page 2 is the third block of ten albums.
     */
    private long pageNumber = 0;



    /**
     * Empty arguments are attached so getArguments() does not return null for this fragment.
     */
    public static AlltimeFragment newInstance() {
        AlltimeFragment pageFragment = new AlltimeFragment();
        pageFragment.setArguments(new Bundle());
        return pageFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A refresh or load-more still running when the fragment pauses is ended here, so its
        // header or footer is not left in the loading state.
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alltime, container, false);
        ButterKnife.inject(this, view);
        // The first request is sent and the adapter is then built inside loadAlbums. So each new
        // view sends a request for page 0 in mode 0.
        loadAlbums();
        return view;
    }

    /**
     * Registers this fragment for both refresh and load-more, applies the shared layout setup from
     * initRefreshLayout, and gives the adapter a new empty list for showAllTima to fill.
     */
    private void initEmptyViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, activity);
        albumList = new ArrayList<>();
        adapter=new AlltimesfragmentAdapter(R.layout.item_all_time_layout,albumList,activity);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(adapter);

    }

    /**
     * 加载相册数据
     */
    private void loadAlbums() {
        if (presenter == null) {
            presenter = new Presenters_AlltimeFragment(this,activity);
        }
        pageNumber = 0;
        // Page 0, page size 10, the current first-load flag, and mode 0 for an initial load.
        presenter.allTimeList(pageNumber, 10L,isFirstLoad,0);
        initEmptyViews();

    }

    @Override
    public void showProgressbar() {
        // A callback that arrives after the view is destroyed is ignored here.
        if (mIsViewDestroyed) return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
    }
    @Override
    public void showAllTima(AlltimeBean alltimeBean, int mode) {
        if (mIsViewDestroyed)return;
        if (alltimeBean==null)return;
        if(refreshLayout!=null){
            //关闭刷新
            stopRefreshLayout(refreshLayout);
        }
        updateDropDown();
        AlltimeBean.ResultBean result = alltimeBean.getResult();
        if (result==null)return;
        fetchedAlbums = result.getYdUserAlbumVOs();
        switch (mode) {
            case 0 :
            case 1 :
               if (fetchedAlbums==null){
                   adapter.setEmptyView(notDataView);
               }else {
                   adapter.setNewData(fetchedAlbums);
               }
                break;
            case 2 :
                if (fetchedAlbums==null)return;
                adapter.addData(fetchedAlbums);
                break;
        }
        albumList = adapter.getData();
    }
    /**
     * The hint row is shown while "drop_down" is empty and hidden once it holds "frist", which
     * onRefresh writes; any other stored value leaves its visibility unchanged.
     */
    private void updateDropDown() {
        //首次刷新时。显示下拉tab
        if (TextUtils.isEmpty(PreferencesUtils.getString(activity,"drop_down"))){
            dropDownRela.setVisibility(View.VISIBLE);
        }else if (PreferencesUtils.getString(activity,"drop_down").equals("frist")){//当用户已经第一次打开过下拉标，隐藏它
            dropDownRela.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        // The refresh layout is stopped before the destroyed-view check, so the toast can be
        // skipped while the spinner still ends.
        if(refreshLayout!=null){
            //关闭刷新
            stopRefreshLayout(refreshLayout);
        }
        if (mIsViewDestroyed)return;
        ToastUtils.show(activity,msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int requestCode) {
        // A result of 0 means the token was refreshed. The retry asks for the current pageNumber,
        // appending (mode 2) past page 0, whatever requestCode was.
        int i = beaseRefreshToken(activity);
        if (i==0){//刷新token成功
                if (presenter!=null){
                    presenter.allTimeList(pageNumber, 10L,isFirstLoad,pageNumber > 0 ? 2 : 0);
                }

        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is what the null checks on refreshLayout and
        // dialogLoadingView in later callbacks rely on.
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // activity is cleared both here and in onDestroy, so any code that runs afterwards sees
        // null for it.
        activity=null;
    }
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so the first load-more asks for page 1 in mode
        // 2.
        pageNumber +=1;
        presenter.allTimeList(pageNumber, 10L,isFirstLoad,2);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // On the first refresh with no stored value, the hint row is shown and "frist" is saved,
        // so later refreshes and updateDropDown hide it.
        if (TextUtils.isEmpty(PreferencesUtils.getString(activity,"drop_down"))){
            dropDownRela.setVisibility(View.VISIBLE);
            PreferencesUtils.putString(activity,"drop_down","frist");
        }else if (PreferencesUtils.getString(activity,"drop_down").equals("frist")){
            dropDownRela.setVisibility(View.GONE);
        }
        refreshCount ++;
        //第一次刷新后,不再是第一次加载了
        if (refreshCount >=1){
            isFirstLoad = false;
        }//下次分页数据也要相应的变化成非第一次查询的接口
        pageNumber = 0;
        // Mode 1 makes showAllTima replace the adapter data with the new first page.
        presenter.allTimeList(pageNumber, 10L,isFirstLoad,1);
        // Paging goes on from the refreshed first page, so load-more stays on.
        refreshLayout.setEnableLoadmore(true);

    }

    @Override
    public void noMoreData() {

    }

}
