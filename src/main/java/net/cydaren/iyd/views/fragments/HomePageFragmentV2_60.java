/*
 * Shows the home page: a paged list of items under a header that holds a rotating banner and a
 * horizontal preview list, plus a search field and a register icon. onCreateView binds the views,
 * wires the click listeners and sends the first presenter requests. It then builds the adapter and
 * the header. The presenter answers through the View_HomePageFragmentV2_60 callbacks, and most of
 * them return early once mIsViewDestroyed is set. currentPage is shared by the first load,
 * pull-to-refresh, load-more and token retries. The stored user type decides the register icon and
 * where its click leads.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_HomePageFragmentV2_60;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AcForeshowListBean;
import net.cydaren.iyd.response.model.AdTopBannerBean;
import net.cydaren.iyd.response.model.HomeMenuModel;
import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UserPopMsgBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.HomePageFragmentV2_60Adapters;
import net.cydaren.iyd.views.adapters.PreviewAdapter;
import net.cydaren.iyd.views.banner.Banner;
import net.cydaren.iyd.views.banner.GlideImageLoader;
import net.cydaren.iyd.views.banner.OnBannerListener;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_HomePageFragmentV2_60;
import net.cydaren.iyd.views.widget.AnniversaryDialog;

/**
 * 首页页面
 */

public class HomePageFragmentV2_60 extends BaseFragmentHasItsMenu implements AdapterView.OnItemClickListener, //listview

           OnLoadmoreListener, OnRefreshListener, OnBannerListener,

        View_HomePageFragmentV2_60

{

    /**
     * Set in onAttach and cleared in onDetach; used as the context for the presenter, the
     * adapters, toasts and page navigation.
     */
    private Activity activity;
    /**
     * Created once in loadData and then reused; onStart, onLoadmore and onRefresh call it without
     * a null check, so they depend on onCreateView having run first.
     */
    private Presenter_HomePageFragmentV2_60 presenter;
    private HomePageFragmentV2_60Adapters homePageAdapter;

    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Inflated in initEmptyViews and added as the adapter header; the banner, the preview title
     * and the preview list are looked up inside it.
     */
    private View headerView;

    private Banner bannerView;
    private RecyclerView previewRecyclerView;




    /**
     * Kept from the last banner callback so that OnBannerClick can map a clicked position back to
     * its ad item.
     */
    private List<AdTopBannerBean.ResultBean.AdTopListBean> adTopList;



    private TextView previewTitleTv;

    /**
     * Link of the last clicked non-H5 banner, saved so that toRaceAlbumPageV250 can report it in
     * its statistics event once the album data returns.
     */
    private String raceUrl;

    /**
     * Kept so that onDetach can dismiss the popup shown by getUserPopMsg.
     */
    private AnniversaryDialog popDialog;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Replaced in showHomePageData by the adapter's current data after each update.
     */
    List<HomePageModel>  homePageList;//首页列表数据
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.register_iv)
    ImageView registerIv;

    @InjectView(R.id.search_et)
    EditText searchEt;

    /**
     * Uses recyclerview and refreshLayout directly, so it must run after ButterKnife.inject; it
     * registers this fragment for refresh and load-more, installs the adapter with the header,
     * gives the banner a delay of 3000 and makes the preview list scroll horizontally.
     */
    private void initEmptyViews(){
        homePageList=new ArrayList<>(); // 首页
        if (refreshLayout != null) {
            refreshLayout.setOnLoadmoreListener(this);
            refreshLayout.setOnRefreshListener(this);
        }

        initRefreshLayout(refreshLayout, activity);




        homePageAdapter=new HomePageFragmentV2_60Adapters(R.layout.home_page_adapter_item,homePageList,activity);

        recyclerview.setAdapter(homePageAdapter);

        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // Passing the list's parent with attachToRoot false resolves the header's layout params
        // without adding it to that parent; the adapter adds it as a header instead.
        headerView=activity.getLayoutInflater().inflate(R.layout.home_page_head, (ViewGroup) recyclerview.getParent(),false);
        homePageAdapter.addHeaderView(headerView);

        bannerView = (Banner) headerView.findViewById(R.id.bannerView);// banner 轮播图

        headerView.findViewById(R.id.hot_activity_tv).setVisibility(View.VISIBLE);

        bannerView.setDelayTime(3000);
        bannerView.setOnBannerListener(this);

        previewTitleTv=(TextView)headerView.findViewById(R.id.activity_preview_tv);
        previewRecyclerView=(RecyclerView)headerView.findViewById(R.id.preview_recylerview);// 预告rv

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewRecyclerView.setLayoutManager(manager);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_fragment_v2_60, container, false);
        // Injection must come first because bindClickListeners and initEmptyViews dereference the
        // injected fields.
        ButterKnife.inject(this, view);
        bindClickListeners();
        loadData();
        initEmptyViews();

        return view;

    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Page index sent with list requests: 0 on the first load and on refresh, incremented on each
     * load-more, and reset to 0 when the view is destroyed.
     */
    private int currentPage = 0;

    /**
     * The list is requested for currentPage in state 0 and the banner is always requested; the
     * preview, user type, popup and getFreecaInfo requests are sent only for a logged-in user.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new Presenter_HomePageFragmentV2_60(activity, this);
        }
        if (presenter != null) {



            presenter.fetchHomePageList(currentPage, 0);//首页列表

            if (LoginManager.isUserLogined()){
                presenter.getAcForeshowList();//获取首页预览
                presenter.getUtypeAndSysType();
                presenter.getUserPopMsg();//获取弹出信息
                presenter.getFreecaInfo();
            }

            presenter.getAdTopList();//获取banner


        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Reads the user type saved by GetUtypeAndSysType, which is 0 when none has been stored.
        // With a third-party login and a type of 3, the icon is the registration drawable;
        // otherwise it is the default icon.
        int utype= PreferencesUtils.getInt(getContext(),"user_utype",0);
        // Requests the preview again each time the fragment starts, so the header is refreshed on
        // returning to the page with a third-party login.
        if (LoginManager.isThirdPartyUserLogined()) {
            presenter.getAcForeshowList();//获取首页预览
        }
        if (LoginManager.isThirdPartyUserLogined() && utype==3){
            if (registerIv!=null) {
                registerIv.setImageResource(R.drawable.home_registration_icon);

            }
        }else {
            if (registerIv!=null) {
                registerIv.setImageResource(R.mipmap.register_icn);
            }
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }



    @Override
    public void showButton() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resetting the page here means a recreated view starts its list again from page 0.
        currentPage = 0;

        // Nulls the injected views through the injector's reset, which is why the later callbacks
        // check those fields for null.
        ButterKnife.reset(this);

    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
        if (popDialog != null) {
            popDialog.dismiss();
        }
    }


    public static HomePageFragmentV2_60 newInstance() {
        return new HomePageFragmentV2_60();
    }

    private void bindClickListeners() {


        // The target depends on the third-party login and the stored utype. Type 3 opens the event
        // shooting page and any other type opens the photographer registration page, both with the
        // third-party uid appended; without a login the click goes to the login screen.
        registerIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                int utype= PreferencesUtils.getInt(getContext(),"user_utype",0);
             if (LoginManager.isThirdPartyUserLogined() && utype==3) {
                 ToggleAcitivyUtil.toWebViewPageActivity(activity, "http://m.host.example" + activity.getString(R.string.event_shooting) + LoginManager.getUserThirdPartyUid(),"赛事活动拍摄");
             }else if (LoginManager.isThirdPartyUserLogined() && utype!=3){
                 ToggleAcitivyUtil.toWebViewPageActivity(activity, "http://m.host.example" + activity.getString(R.string.photographer_registration)+"&uid="+LoginManager.getUserThirdPartyUid(),"摄影师加盟通道");
             }else {//跳登录界面
                 IYDApp.toLogin(activity);
             }


            }
        });


        searchEt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Sends a statistics event before it opens the search screen.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "b2", "b", StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toHomeSearchActivity(activity);
            }
        });



    }


    @Override
    public void showHomePageData(ArrayList<HomePageModel> list, int fetchListState) {
        if (mIsViewDestroyed) {
            return;
        }
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        // isNeedClearData ends up true exactly when the list is null or empty, and only the
        // load-more branch reads it.
        boolean isNeedClearData = list == null;
        if (list == null || list.size() == 0) {
            isNeedClearData = true;
        }
        // State 0 comes from the first load, 1 from pull-to-refresh and 2 from load-more. States 0
        // and 1 replace the adapter data, and a null list shows notDataView instead. State 2
        // appends a non-empty list and ignores an empty or null one.
        switch (fetchListState) {
            case 0:
            case 1:
                if (list == null) {

                    homePageAdapter.setEmptyView(notDataView);
                } else {

                    homePageAdapter.setNewData(list);
                }
                break;
            case 2:
                LogCus.d("showList>>>  FETCH_LOAD_MORE");
                if (!isNeedClearData) {
                    if (list == null) {
                        return;
                    }
                    homePageAdapter.addData(list);

                }
                break;
            default:
                break;
        }
        // Keeps homePageList equal to what the adapter now shows, including any appended pages.
        homePageList=homePageAdapter.getData();
    }




    /**
     * 获取首页广告图成功回调
     *
     * @param bean
     */
    @Override
    public void getAdTopList(AdTopBannerBean bean) {

        if (mIsViewDestroyed) {
            return;
        }

        // A null result returns at once and leaves the banner as it was.
        if (bean.getResult()==null) {
            return;
        }

        adTopList= bean.getResult().getAdTopList();//获取net广告图成功回调
        if (adTopList!=null) {

        // Urls are collected in adTopList order, so banner position n shows adTopList item n.
        List<String> images = new ArrayList<>();

            for (AdTopBannerBean.ResultBean.AdTopListBean adTop :adTopList){// 遍历url地址

                    images.add(adTop.getImgUrl());
            }
        // An empty list hides the banner, while a non-empty one shows it and restarts it with the
        // new images.
        if (adTopList.size() <=0){
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }

        }else {
            if (bannerView != null) {
                bannerView.setVisibility(View.VISIBLE);

                //设置图片加载器
                bannerView.setImages(images)
                        .setImageLoader(new GlideImageLoader())
                        .start();
            }
        }



        }else {
            // A null ad list also hides the banner.
            if (bannerView != null) {
                bannerView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes adTopList directly, relying on the banner having been built from that
        // same list.
        if(adTopList==null||adTopList.size()==0){
            return;
        }


        if (adTopList.get(position).getAdType()==1){//1为H5链接，否则为活动id

            Map<String, String> map = new HashMap<>();
            // H5 banners report an empty activity_id together with the link url.
            map.put("activity_id", "");
            map.put("url", adTopList.get(position).getLinkUrl());
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "bt2", "bt", StatisticsUtils.getSelfparams(map), "0"));

            if (!TextUtils.isEmpty(adTopList.get(position).getLinkUrl())) {
                ToggleAcitivyUtil.toWebViewPageActivity(activity, adTopList.get(position).getLinkUrl(),"");
            }


        }else {
            // The link is sent to fetchRaceAlbumData and kept in raceUrl, and the answer arrives
            // in toRaceAlbumPageV250.
            if (presenter != null) {
                 raceUrl=adTopList.get(position).getLinkUrl();
                presenter.fetchRaceAlbumData(adTopList.get(position).getLinkUrl());
            }
        }


    }


    /**
     * 根据赛事id获取相册信息
     *
     * @param race 赛事活动对象
     */
    @Override
    public void toRaceAlbumPageV250(Race race) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null race sends no statistics and opens nothing.
        if (race != null) {


            Map<String, String> map = new HashMap<>();
            // race.getId() + "" turns the id into a string for the statistics map.
            map.put("activity_id", race.getId() + "");
            map.put("url", raceUrl);
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "bt2", "bt", StatisticsUtils.getSelfparams(map), "0"));

            ToggleAcitivyUtil.toAlbumActivityV270(activity, race.getId(), race.getTitle(), race.getIs_subscribe(), race.getPoster(), race.getIs_faceSearch(), race.getIs_canbuy());
        }
    }

    @Override
    public void showHomeMenuData(ArrayList<HomeMenuModel> list) {


    }



    @Override
    public void GetUtypeAndSysType(UtypeAndSysTypeBean bean) {
        if (mIsViewDestroyed) {
            return;
        }

        UtypeAndSysTypeBean.ResultBean result=bean.getResult();
         if (result==null){
             return;
         }

      // The type is narrowed to int and stored under "user_utype", the key read by onStart and by
      // the register click, and the icon is updated at once.
      long utype=  result.getUtype();
        PreferencesUtils.putInt(getContext(),"user_utype",(int)utype);

        if (utype==3){
            if (registerIv!=null) {
                registerIv.setImageResource(R.drawable.home_registration_icon);
            }



        }else {

            if (registerIv!=null) {
                registerIv.setImageResource(R.mipmap.register_icn);
            }

        }
    }

    /**
     * 获取弹出信息
     *
     * @param bean
     */
    @Override
    public void getUserPopMsg(UserPopMsgBean bean) {

        // A new dialog is shown for each non-null result while an activity is attached, built from
        // the result's title, content and redirect uri.
        UserPopMsgBean.ResultBean result=bean.getResult();
        if (result==null||activity==null){
            return;
        }

        popDialog=  new AnniversaryDialog(activity,result.getTitle(),result.getContent(),result.getRedirect_uri());
        popDialog.show();



    }

    @Override
    public void noMoreData() {
        // Stops the refresh or load-more animation without changing the list.
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {

        // Uses IYDApp.getContext() rather than activity, so this call does not depend on the
        // fragment being attached.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(IYDApp.getContext(), eventId, parentId, StatisticsUtils.getSelfparams(selfParams), state));
    }


    @Override
    public void getAcForeshowList(AcForeshowListBean bean) {

        if (mIsViewDestroyed) {
            return;
        }

        if (bean.getResult()==null) {
            return;
        }

        List<AcForeshowListBean.ResultBean.ActivitysBean> activitysBeanList= bean.getResult().getActivitys();//获取首页预览


        // A null list or a missing header hides the preview list and title, and an empty list
        // hides them too. A non-empty list shows both and gets a new PreviewAdapter each time.
        if (activitysBeanList!=null&&headerView!=null) {

            if (activitysBeanList.size() <=0){

                if (previewRecyclerView != null) {
                    previewRecyclerView.setVisibility(View.GONE);
                    previewTitleTv.setVisibility(View.GONE);
                }

            }else {
                if (previewRecyclerView != null) {
                    previewRecyclerView.setVisibility(View.VISIBLE);
                    previewTitleTv.setVisibility(View.VISIBLE);
                    PreviewAdapter adapter=new PreviewAdapter(R.layout.event_preview_itme,activitysBeanList,activity);
                    previewRecyclerView.setAdapter(adapter);
                }
            }



        }else {

            if (previewRecyclerView != null) {
                previewRecyclerView.setVisibility(View.GONE);
                previewTitleTv.setVisibility(View.GONE);
            }
        }


    }





    @Override
    public void showProgressbar() {
        // The loading overlay is toggled only while the view exists and the injected field is set.
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showToast(String message) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(activity, message);
    }


    @Override
    public void refreshToken(final int requestType) {
        // Refreshes the token through Presenter_Token. Only when that returns 0 does it repeat the
        // request named by requestType: 0 for the list, 1 for the preview (logged-in users only)
        // and 2 for the banner.
        if (activity == null) {
            return;
        }
        Presenter_Token presenter_token = new Presenter_Token(activity);
        int refreshTokenState = presenter_token.refreshToken();

        if (refreshTokenState == 0) {
            switch (requestType) {
                case 0:
                    if (presenter != null) {
                        // Past page 0 the retry uses state 2, so the result is appended. For
                        // example, after two load-mores currentPage is 2 and the retry fetches
                        // page 2 in load-more mode; at page 0 it retries as a first load.
                        presenter.fetchHomePageList(currentPage, currentPage > 0 ? 2 : 0);//首页列表
                    }
                    break;
                case 1:
                    if (presenter != null&&LoginManager.isUserLogined()) {
                        presenter.getAcForeshowList();//获取首页预览
                    }
                    break;
                case 2:
                    if (presenter != null) {
                        presenter.getAdTopList();//获取banner
                    }

                default:
                    break;
            }
        }


    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

        // Sends a statistics event, then pre-increments currentPage, so from page 0 the first
        // load-more requests page 1.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "b1", "b1", StatisticsUtils.getSelfparams(null), "0"));
        presenter.fetchHomePageList(++currentPage, 2);


        // The preview and banner are fetched again on load-more as well, replacing the header
        // content.
        if (LoginManager.isUserLogined()){
            presenter.getAcForeshowList();//获取首页预览
        }

        presenter.getAdTopList();//获取banner
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 makes the next load-more ask for page 1 again, and state 1 replaces the
        // list data.
        currentPage = 0;
        presenter.fetchHomePageList(currentPage, 1);//首页列表
        if (LoginManager.isUserLogined()){
            presenter.getAcForeshowList();//获取首页预览
        }


        presenter.getAdTopList();//获取banner
    }
}
