/*
 * Screen where the user builds a short video from up to four photos, shows the template's price
 * and member price, and starts creation or payment. onCreate reads the intent, has the presenter
 * fetch the saved picture list and the template, and builds a two-column grid over photoList.
 * While the list holds fewer than four photos, it ends with one empty-URL Photo that acts as the
 * "add" cell. Every add, delete, reorder and reload is persisted through savePhotoList. Payment
 * and membership results arrive as EventBus events, which trigger pay-status polling or a
 * membership refresh, and showSuccess clears the saved list and moves on.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.Presenter_VideoAddPhotosActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PersonalVideoBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.response.model.PicturesVideoBean;
import net.cydaren.iyd.response.model.UserFreeCaCount;
import net.cydaren.iyd.response.model.UserVideoBean;
import net.cydaren.iyd.response.model.UserVideoListBean;
import net.cydaren.iyd.response.model.WxFreeCaVideoEveBus;
import net.cydaren.iyd.response.model.WxPayVideoEveBus;
import net.cydaren.iyd.response.model.YdActivityByIdBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ModuleWrapper;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.SwipeRecycler.SwipeRecyclerView;
import net.cydaren.iyd.views.SwipeRecycler.touch.OnItemMoveListener;
import net.cydaren.iyd.views.SwipeRecycler.touch.OnItemStateChangedListener;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.VideoAddPhotosAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_VideoAddPhotosActivity;

import org.json.JSONObject;

/**
 * 界面描述：短视频-添加照片
 */
public class VideoAddPhotosActivity extends BaseActivity implements View_VideoAddPhotosActivity {


    /**
     * Sent with every launch of the picture-selection screen and matched in onActivityResult to
     * accept the returned photos.
     */
    private static int selectPicturesRequestCode = 0x11;

    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.recyclerview)
    SwipeRecyclerView recyclerview;
    @InjectView(R.id.show_video_iv)
    ImageView showVideoIv;
    @InjectView(R.id.add_photo_iv)
    ImageView addPhotoIv;

    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    @InjectView(R.id.video_buyfreeca_btn)
    TextView tv_buyfreeca;

    @InjectView(R.id.video_add_btn)
    TextView tv_video_add;

    /**
     * Intent extra keys read by parseIntent; a caller must use the same keys when starting this
     * screen.
     */
    public static final String TYPE = "type";
    public static final String ACTIVITY_ID = "acticity_id";
    public static final String PHOTO = "Photo";
    public static final String POSITION = "position";
    public static final String SOURCE_TYPE = "sourceType";
    public static final String NUMBERPLATE = "numberPlate";
    public static final String FACE_URL = "faceUrl";

    /**
     * Set to the newest instance in onCreate.
     */
    public static VideoAddPhotosActivity videoAddPhotosActivity;

    private Presenter_VideoAddPhotosActivity presenter;

    private List<Photo> sourcePhotos;   //传递的照片集合
    private List<Photo> photoList;      //处理后的含有空照片的包装集
    private VideoAddPhotosAdapter adapter;

    private String activityId;
    private int position;
    private int sourceType;

    /**
     * When 1, showPicturesVideo automatically adds sourcePhotos.get(position) to the grid.
     */
    private int type;
    /**
     * Template list filled by showUserSubmit; only element 0 is used, for the price label,
     * preview, creation and the success hand-off.
     */
    private List<UserVideoListBean> videoList;
    /**
     * Filled in place by UserFreeCaCount.InitUserFreeCaCount, so it must be non-null before any
     * membership response arrives; every caller of initUserFreecaCount creates it first.
     */
    private UserFreeCaCount userFreeCaCount = null;
    private String numberPlate;
    private String faceUrl;

    /**
     * Order matters here. Views are injected before any of them are touched. parseIntent supplies
     * activityId before loadData sends requests. loadData creates the presenter before
     * setupRecyclerView hands it to the adapter. EventBus registration is checked first so a
     * second register call is never made.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_add_photos);
        ButterKnife.inject(this);
        videoAddPhotosActivity = this;

        parseIntent(getIntent());

        loadData();

        setupItemListeners();

        setupRecyclerView();
        if (userFreeCaCount == null) {
            userFreeCaCount = new UserFreeCaCount();
        }
        initUserFreecaCount();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //注册eventBus
        }
    }

    /**
     * Creates the presenter once, then requests the saved picture list for this activity and the
     * template; both results come back through this class's view-interface callbacks.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new Presenter_VideoAddPhotosActivity(this, this);
        }
        presenter.showPicturesVideo(activityId);
        presenter.getTemplate(activityId);

    }


    /**
     * 获取用户会员信息
     */
    public void initUserFreecaCount() {
        // POSTs privilege_type=1 with the third-party uid. The response is asynchronous, so
        // callers see the updated userFreeCaCount only after onUserFreecaResponse runs.
        String url = RestApi.URL.FreeCa.getUserFreecaCount;
        String postData = "privilege_type=1&uid=" + LoginManager.getUserThirdPartyUid();

        StringObjectRequest strRequest = new StringObjectRequest(url, postData, Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object jsonObject) {
                        onUserFreecaResponse((JSONObject) jsonObject);
                    }

                    public void onUserFreecaResponse(JSONObject jsonObject) {
                        UserFreeCaCount.InitUserFreeCaCount(userFreeCaCount, jsonObject);
                        tv_buyfreeca.setText("开通会员，免费下载高清图");
                        tv_buyfreeca.setTextSize(14);
                        // A buy_status of 1 hides the membership purchase button.
                        if (userFreeCaCount != null && userFreeCaCount.getBuy_status() == 1)
                            tv_buyfreeca.setVisibility(View.GONE);
                        if (videoList != null && videoList.size() > 0) {
                            // Prices are in hundredths, so a price of 1990 gives 19.9 and formats
                            // as "19.90" before StringUtils.subZeroAndDot.
                            tv_video_add.setText(
                                    StringUtils.subZeroAndDot(String.format("%.2f", videoList.get(0).getPrice()
                                            / 100f)) + "购买超清视频(会员价:" +
                                            StringUtils.subZeroAndDot(String.format("%.2f", (float) videoList.get(0)
                                                    .getFreecaPrice() / 100f)) + ")");
                            tv_video_add.setTextSize(13);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        // Queued with an empty tag. Losing the network does nothing here, and failures are only
        // printed by the error listener.
        RESTClient.addQueue(strRequest, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String identifier) {
            }
        });
    }

    /**
     * Without a PhotoWrapper extra, it returns before reading any other extra, so activityId,
     * position, sourceType and type keep their defaults.
     */
    private void parseIntent(Intent intent) {
        PhotoWrapper photoWrapper = (PhotoWrapper) intent.getSerializableExtra(PHOTO);
        if (photoWrapper == null) {
            return;
        }
        sourcePhotos = photoWrapper.getmPhotos();

        activityId = intent.getStringExtra(ACTIVITY_ID);
        position = intent.getIntExtra(POSITION, 0);
        sourceType = intent.getIntExtra(SOURCE_TYPE, 0);
        numberPlate = getIntent().getStringExtra(NUMBERPLATE);
        faceUrl = getIntent().getStringExtra(FACE_URL);
        type = intent.getIntExtra(TYPE, 0);

    }


    /**
     * photoList is created here and handed to the adapter. It starts empty, and the presenter's
     * callbacks fill it later. The grid has two columns, and swiping away is disabled, so items
     * are removed only through the adapter's delete path.
     */
    private void setupRecyclerView() {
        photoList = new ArrayList<>();
        recyclerview.setItemViewSwipeEnabled(false);
        adapter = new VideoAddPhotosAdapter(this, R.layout.video_add_photos_itme, photoList, activityId, presenter);
        recyclerview.setLayoutManager(new Fixed.GridLayoutManager(this, 2));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(position);
            }
        });

        // Called by the adapter after the user deletes the item at position. Trace for [A, B,
        // placeholder] deleting position 0: it removes A to leave [B, placeholder], strips the
        // placeholder to leave [B], and since one is under four, re-appends a placeholder to give
        // [B, placeholder]. It then saves the list.
        adapter.setDataChangedListener(new VideoAddPhotosAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(int position) {
                // size >= position + 1 is the same as position < size, so an out-of-range position
                // is ignored.
                if (photoList != null && photoList.size() >= (position + 1)) {
                    photoList.remove(position);
                }

                for (int i = 0; i < photoList.size(); i++) {
                    if (TextUtils.isEmpty(photoList.get(i).getUrl())) {
                        photoList.remove(i);
                    }

                }

                //当为空时,设为false,最后张false
                if (photoList.size() < 1) {
                    // With no photos left, dragging is turned off and the large add button takes
                    // the grid's place.
                    recyclerview.setLongPressDragEnabled(false);
                    addPhotoIv.setVisibility(View.VISIBLE);
                    adapter.fillData(photoList);
                    adapter.setNewData(photoList);
                } else {
                    if (photoList.size() < 4) {
                        photoList.add(new Photo(""));
                    }
                    adapter.fillData(photoList);
                    adapter.setNewData(photoList);
                }

                savePhotoList();


            }
        });
    }

    /**
     * 添加图片
     */
    private void handleItemClick(int position) {

        // The selection launcher takes an ArrayList, so sourcePhotos is copied into one.
        // sourcePhotos must be non-null here.
        ArrayList<Photo> sourcePhotosList = new ArrayList<>();
        for (Photo p : sourcePhotos) {
            sourcePhotosList.add(p);
        }

        if (photoList != null) {
            if (photoList.size() >= (position + 1)) {
                // A photo with a URL opens the full-size viewer. The placeholder, or a position
                // past the end, opens picture selection. That call passes the current list size,
                // placeholder included, as the count already chosen.
                if (!TextUtils.isEmpty(photoList.get(position).getUrl())) {
                    ToggleAcitivyUtil.toSingleImageShowActivity(this, photoList.get(position).getUrl());
                } else {
                    ToggleAcitivyUtil.toSelectVideoPicturesActivity(this, sourcePhotosList, Long.parseLong(activityId),
                            selectPicturesRequestCode, photoList.size(), sourceType, numberPlate, faceUrl);
                }
            } else {
                ToggleAcitivyUtil.toSelectVideoPicturesActivity(this, sourcePhotosList, Long.parseLong(activityId),
                        selectPicturesRequestCode, photoList.size(), sourceType, numberPlate, faceUrl);
            }
        } else {
            ToggleAcitivyUtil.toSelectVideoPicturesActivity(this, sourcePhotosList, Long.parseLong(activityId),
                    selectPicturesRequestCode, photoList.size(), sourceType, numberPlate, faceUrl);
        }
    }


    private void setupItemListeners() {
        tvTitle.setText("添加图片");

        /**
         * 不做交换处理
         */
        recyclerview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            }
        });
        // Moves are refused between different view types. Positions subtract the recycler's header
        // count to index photoList. If either end is the placeholder, true is returned without any
        // swap, so the add cell never moves. Otherwise adjacent swaps carry the item step by step:
        // moving 0 to 2 over [A, B, C] swaps (0,1) then (1,2), giving [B, C, A].
        recyclerview.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                int fromPosition = srcHolder.getAdapterPosition() - recyclerview.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition() - recyclerview.getHeaderCount();

                if (TextUtils.isEmpty(photoList.get(fromPosition).getUrl()) || TextUtils.isEmpty(photoList.get(toPosition).getUrl())) {
                    return true;
                }

                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        if (photoList.size() >= (fromPosition + 1) && photoList.size() >= (toPosition + 1)) {
                            Collections.swap(photoList, i, i + 1);
                        }
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        if (photoList.size() >= (fromPosition + 1) && photoList.size() >= (toPosition - 1)) {
                            Collections.swap(photoList, i, i - 1);
                        }
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });

        // When a drag ends and the recycler returns to idle, the new order is saved and the
        // adapter is rebuilt from photoList.
        recyclerview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 0: 拖动结束,回到空闲状态
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {

                    savePhotoList();

                    adapter.fillData(photoList);
                    adapter.setNewData(photoList);

                }
            }
        });
    }

    @OnClick({R.id.left_back_tv, R.id.show_video_iv, R.id.add_photo_iv, R.id.video_buyfreeca_btn, R.id.video_add_btn})
    public void onViewClicked(View view) {
        // All five clickable views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.show_video_iv:
                Dialogutils.showVideo(this, videoList);
                break;

            case R.id.add_photo_iv:
                ArrayList<Photo> sourcePhotosList = new ArrayList<>();
                for (Photo p : sourcePhotos) {
                    sourcePhotosList.add(p);
                }
                // Opens picture selection with the current number of grid items, placeholder
                // included.
                ToggleAcitivyUtil.toSelectVideoPicturesActivity(this, sourcePhotosList, Long.parseLong(activityId),
                        selectPicturesRequestCode, photoList.size(), sourceType, numberPlate, faceUrl);
                break;
            case R.id.video_buyfreeca_btn:
                // Opens the membership purchase page with the logged-in user's uid appended.
                ToggleAcitivyUtil.toWebViewPageActivity(VideoAddPhotosActivity.this, "http://m.mobile-site.example" +
                        getString(R.string.freeca_buy) + "&uid=" + LoginManager.getUserUid(), "会员");
                break;
            case R.id.video_add_btn:
                // Creation needs a template, since videoList.get(0) is passed on, and a photo
                // list.
                if (videoList == null || videoList.size() == 0) {
                    ToastUtils.show(this, "没找到对应的视频模板~");
                    return;
                }
                if (photoList == null) {
                    ToastUtils.show(this, "请选择要添加的图片");
                    return;
                }

                // The membership refresh is asynchronous, so createPVideo below receives the
                // counts already held, not the result of this request.
                initUserFreecaCount();
                StringBuffer sb = new StringBuffer();//多个照片ID拼接的字符串
                // Joins every element's id with commas, the placeholder included; ids 5 and 7 give
                // "5,7".
                for (int i = 0; i < photoList.size(); i++) {
                    if (i == photoList.size() - 1) {
                        sb.append(photoList.get(i).getId());
                    } else {
                        sb.append(photoList.get(i).getId());
                        sb.append(",");
                    }
                }

                List<PersonalVideoBean> persionVideoList = new ArrayList<PersonalVideoBean>();
                // Only photos with a nonzero media id go into the face-box JSON. If none qualify,
                // creation is refused with the same toast as an empty selection.
                for (Photo pp : photoList) {
                    if (pp.getMedia_id() != 0) {
                        persionVideoList.add(new PersonalVideoBean(pp.getFaceCoordLeft(),
                                pp.getFaceCoordTop(), pp.getFaceCoordRight(), pp.getFaceCoordBottom(),
                                pp.getMedia_id()));
                    }
                }
                Gson gson = new Gson();
                String json2 = gson.toJson(persionVideoList);
                if (persionVideoList.size() > 0) {
                    presenter.createPVideo(activityId, sb.toString().trim(), json2, userFreeCaCount, videoList.get(0));
                } else {
                    ToastUtils.show(this, "请选择要添加的图片");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Saves the photos with a URL, so never the placeholder, along with face boxes, media id and
     * each photo's own position, as Gson JSON. Both branches send the same request. An empty grid
     * sends "[]", which replaces whatever was saved before.
     */
    private void savePhotoList() {
        List<PersonalVideoBean> picLists = new ArrayList<PersonalVideoBean>();
        if (photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                Photo pp = photoList.get(i);
                if (!TextUtils.isEmpty(pp.getUrl())) {
                    long position = pp.getPosition();
                    picLists.add(new PersonalVideoBean(pp.getFaceCoordLeft(),
                            pp.getFaceCoordTop(), pp.getFaceCoordRight(), pp.getFaceCoordBottom(),
                            pp.getMedia_id(), pp.getUrl(), (int) position));
                }
            }
            Gson gson = new Gson();
            String json = gson.toJson(picLists);
            if (presenter != null) {
                presenter.savePicturesVideo(activityId, json);
            }
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(picLists);
            if (presenter != null) {
                presenter.savePicturesVideo(activityId, json);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate, so events stop reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this); //EventBus反注册
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == selectPicturesRequestCode) {
            if (resultCode == Activity.RESULT_OK) {

                // The selection screen returns its photos in a ModuleWrapper under "photolist".
                ModuleWrapper moduleWrapper = (ModuleWrapper) data.getSerializableExtra("photolist");
                List<Photo> list = moduleWrapper.getTList();
                if (list == null) {
                    return;
                }

                // The placeholder is stripped before the new photos are appended, so it can be
                // re-added at the end.
                for (int i = 0; i < photoList.size(); i++) {
                    if (TextUtils.isEmpty(photoList.get(i).getUrl())) {
                        photoList.remove(i);
                    }
                }
                photoList.addAll(list);

                if (photoList != null && photoList.size() > 0) {
                    recyclerview.setLongPressDragEnabled(true);
                    addPhotoIv.setVisibility(View.GONE);
                } else {
                    recyclerview.setLongPressDragEnabled(false);
                    addPhotoIv.setVisibility(View.VISIBLE);
                }

                recyclerview.setLongPressDragEnabled(true);
                // Trace for [A, placeholder] plus returned [B, C]: strip gives [A], append gives
                // [A, B, C], and three is under four, so a placeholder follows. Four or more
                // photos get no placeholder.
                if (photoList.size() < 4 && photoList.size() > 0) {
                    photoList.add(new Photo(""));
                } else {
                    if (photoList.size() < 4 && list.size() > 0) {
                        photoList.add(new Photo(""));
                    }
                }

                adapter.fillData(photoList);
                adapter.setNewData(photoList);

                savePhotoList();

            }
        }
    }


    @Override
    public void refreshToken(int tag) {

    }

    @Override
    public void getActivityInfor(YdActivityByIdBean ydActivityByIdBean) {

    }

    @Override
    public void showProgressbar() {
        // mIsViewDestroyed comes from BaseActivity. The presenter's callbacks may arrive after the
        // screen is gone, so each one returns early instead of touching views.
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
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(VideoAddPhotosActivity.this, msg);
    }

    @Override
    public Activity getViewActivity() {
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release by finishing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void showPicturesVideo(PicturesVideoBean picturesVideoBean) {
        if (mIsViewDestroyed) {
            return;
        }
        PicturesVideoBean.ResultBean voResultBean = picturesVideoBean.getResult();
        if (voResultBean == null) {
            return;
        }

        // picLists is a raw List whose elements are added straight into photoList, so they must be
        // Photo instances at runtime for the getUrl calls below.
        List picLists = voResultBean.getPicLists();

        //type为1时自动添加传入的照片
        if (type == 1 && photoList != null && (picLists == null || picLists.size() < 4)) {
            Photo photo = sourcePhotos.get(position);
            photoList.add(photo);
            for (int i = 0; i < photoList.size(); i++) {
                if (TextUtils.isEmpty(photoList.get(i).getUrl())) {
                    photoList.remove(i);
                }
            }
            if (photoList.size() < 4) {
                photoList.add(new Photo(""));
            }
            adapter.fillData(photoList);
            adapter.setNewData(photoList);

            savePhotoList();

        }

        // Exactly four saved pictures means an unfinished video is waiting, and the user is told
        // so.
        if (picLists != null && picLists.size() == 4) {
            showToast("您有未完成的短视频制作~");
        }

        if (picLists != null && picLists.size() > 0) {
            if (photoList != null && adapter != null) {
                for (int i = 0; i < picLists.size(); i++) {
                    ((List) photoList).add(picLists.get(i));
                }
                for (int i = 0; i < photoList.size(); i++) {
                    if (TextUtils.isEmpty(photoList.get(i).getUrl())) {
                        photoList.remove(i);
                    }

                }
                if (photoList.size() < 4) {
                    photoList.add(new Photo(""));
                }
                adapter.fillData(photoList);
                adapter.setNewData(photoList);

                savePhotoList();

            }
            addPhotoIv.setVisibility(View.GONE);
        } else {
            addPhotoIv.setVisibility(View.VISIBLE);
        }

        // Any item, even a lone placeholder, enables dragging and hides the large add button.
        if (photoList != null && photoList.size() > 0 && recyclerview != null) {
            recyclerview.setLongPressDragEnabled(true);
            addPhotoIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeleteVideo(int position) {
        if (mIsViewDestroyed) {
            return;
        }
    }

    @Override
    public void showUserSubmit(UserVideoBean userVideoBean) {
        if (mIsViewDestroyed) {
            return;
        }
        // No templates, or an empty list, hides the preview button and leaves the purchase label
        // unchanged.
        videoList = userVideoBean.getList();
        if (videoList == null) {
            showVideoIv.setVisibility(View.GONE);
            return;
        }
        if (videoList.size() <= 0) {
            showVideoIv.setVisibility(View.GONE);
            return;
        }
        showVideoIv.setVisibility(View.VISIBLE);

        if (userFreeCaCount == null) {
            userFreeCaCount = new UserFreeCaCount();
        }
        initUserFreecaCount();

        // Same cents-to-yuan conversion as the membership response, but this label adds the yuan
        // unit; 1990 formats as "19.90".
        tv_video_add.setText(StringUtils.subZeroAndDot(String.format("%.2f", videoList.get(0).getPrice() / 100f))
                + "元购买超清视频(会员价:" + StringUtils.subZeroAndDot(String.format("%.2f",
                (float) videoList.get(0).getFreecaPrice() / 100f)) + "元)");
        tv_video_add.setTextSize(13);
    }


    /**
     * Created on the first pay event and reused afterwards; each later pay event calls start on
     * the same timer again.
     */
    CountDownTimer payStatusTimer = null;

    /**
     * 支付监听
     */
    public void onEventMainThread(WxPayVideoEveBus bean) {

        // A 6000 ms timer with 1000 ms ticks polls fetchVideoPayStatus about once a second for six
        // seconds. onFinish does nothing, so polling simply stops if no success arrives.
        if (payStatusTimer == null) {
            payStatusTimer = new CountDownTimer(1000 * 6, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    presenter.fetchVideoPayStatus();
                }

                @Override
                public void onFinish() {

                }
            };
        }
        payStatusTimer.start();

    }


    /**
     * freeca支付成功监听/更新按钮状态
     */
    public void onEventMainThread(WxFreeCaVideoEveBus bean) {
        if (userFreeCaCount == null) {
            userFreeCaCount = new UserFreeCaCount();
        }

        initUserFreecaCount();
    }

    @Override
    public void showSuccess() {
        // The timer is cancelled before the destroyed check, so polling stops even if the screen
        // is already gone.
        if (payStatusTimer != null) {
            payStatusTimer.cancel();
        }
        if (mIsViewDestroyed) {
            return;
        }
        //清空已保存的拼图
        List<PersonalVideoBean> picLists = new ArrayList<PersonalVideoBean>();
        Gson gson = new Gson();
        String json2 = gson.toJson(picLists);
        if (presenter != null) {
            presenter.savePicturesVideo(activityId, json2);
        }

        //直接去视频制作
        ToggleAcitivyUtil.toVideoProductionActivity(this, 0l, null, 1,
                userFreeCaCount, videoList.get(0));
        finish();
    }

    @Override
    public void showButton() {

    }

}
