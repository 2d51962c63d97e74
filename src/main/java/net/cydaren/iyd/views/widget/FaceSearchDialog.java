/*
 * Dialog for picking a face photo to search a race's photos with, for the event given by gameNum
 * and gameCode. Photos are supplied through getCommonPhotoAdpater and shown in a four-column
 * staggered grid. Tapping one, or a later setFaceImg call, loads it into the target image and
 * records its id as selectedId. Tapping the target window opens the photo chooser. Confirm calls
 * getPhotoListByGameNum and addPerLiveNum with the chosen id, then clears the target and closes;
 * with no selection, confirm does nothing.
 */
package net.cydaren.iyd.views.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FaceDetect;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.utils.CameraPhotoUtils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.views.adapters.CommonPhotoAdpater;

/*
 * 人脸搜索弹框
 */

public class FaceSearchDialog extends Dialog implements View.OnClickListener {

    TextView confirmButton;
    ImageView targetImage;
    ImageView discoverImage;
    private long gameNum;
    private String gameCode;
    private RecyclerView photoRecycler;
    private CommonPhotoAdpater photoAdapter;
    private RelativeLayout detectWindow;
    private LinearLayout loadingView;

    /**
     * -1 means nothing has been chosen yet; confirm is ignored until a photo tap or setFaceImg
     * sets a real id.
     */
    private long selectedId = -1;
    private Activity activity;
    private Presenter_FaceDetect presenter;

    public FaceSearchDialog(Activity activity,Presenter_FaceDetect presenter,long gameNum, String gameCode) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_face_search_layout);
        setCanceledOnTouchOutside(true);
        this.activity = activity;
        this.presenter = presenter;
        this.gameNum = gameNum;
        this.gameCode = gameCode;
        bindViews();
        setClickListeners();
        initEmpty();
        // Must follow bindViews, since it attaches the adapter to the recycler found there.
        initPhotoList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    private void bindViews() {
        confirmButton = (TextView) findViewById(R.id.iv_confirm);
        targetImage = (ImageView) findViewById(R.id.iv_face_target);
        discoverImage = (ImageView) findViewById(R.id.iv_face_detect_discover);
        photoRecycler = (RecyclerView) findViewById(R.id.common_photos_recycler);
        detectWindow = (RelativeLayout) findViewById(R.id.fl_face_detect_window);
        loadingView = (LinearLayout) findViewById(R.id.dialog_loading_view);
    }

    private void initPhotoList() {
        photoAdapter = new CommonPhotoAdpater  (R.layout.item_common_photo);
        photoRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

        photoRecycler.setAdapter(photoAdapter);

        //监听点击的是哪个图片
        photoAdapter.setPhotoSegmentationDataListener(new CommonPhotoAdpater.OnPhotoSegmentationDataListener() {
            @Override
            public void onDataChanged(ProfileListByUidBean.ListBean bean) {
                // Keeps the id in step with the image shown, so confirm searches with the photo
                // tapped last.
                selectedId = bean.getId();
                GlideUtils.diskCacheDATA(activity, bean.getUrl(), R.drawable.bg_face_detect_window, targetImage);
            }
        });
    }

    /*拿到adpater  ，设置数据*/
    public CommonPhotoAdpater  getCommonPhotoAdpater () {
        return photoAdapter;
    }

    /**
     * Shows the loading overlay; setFaceImg hides it again when an image is set.
     */
    public void dialogLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void setFaceImg(String url, long id) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        GlideUtils.diskCacheDATA(activity, url, R.drawable.bg_face_detect_window, targetImage);
        // Overwrites any id chosen from the grid, so the more recent of the two sources wins.
        selectedId = id;
    }

    private void setClickListeners() {
        confirmButton.setOnClickListener(this);
        detectWindow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_face_detect_window:
                // Opens the photo chooser titled 上传照片 on the host activity.
                CameraPhotoUtils.showChoosePhotoDialog("上传照片",activity);
                break;
            case R.id.iv_confirm:
                if (presenter != null && selectedId != -1) {
                    // Both presenter calls use the same event and selected id.
                    presenter.getPhotoListByGameNum(gameNum, gameCode, 0, selectedId);
                    presenter.addPerLiveNum(gameNum,gameCode,selectedId);
                    // Requests a null url for the target, with the window background drawable,
                    // before the dialog closes.
                    GlideUtils.diskCacheDATA(activity, null, R.drawable.bg_face_detect_window, targetImage);
                    dismiss();
                }
                break;
        }
    }

    private void initEmpty() {

    }

}
