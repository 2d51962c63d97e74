/*
 * Lets the user search albums by name, shows recommended albums, and opens album creation or a
 * full-storage dialog. onCreate injects the views, registers with EventBus, creates the presenter
 * and asks it for storage info. onStart asks for recommended albums, and the search button or the
 * keyboard search key asks for matches. The presenter answers through the
 * View_PublishUploadInfoActivity callbacks, which fill the list, show the empty message, toggle
 * the loading view and store the storage state used by the add-album button. onDestroy clears the
 * view bindings and unregisters from EventBus.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PublishUploadInfoActivity;
import net.cydaren.iyd.response.model.FinishCurrentActivityEveBus;
import net.cydaren.iyd.response.model.GroupPhotoAlbumInfo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.PublishSearchListAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PublishUploadInfoActivity;

/**
 * 搜索相册和相册 列表
 */

public class PublishSearchAlbumActivity extends BaseActivity implements View.OnClickListener, View_PublishUploadInfoActivity {
    @InjectView(R.id.search_photo_iv)
    ImageButton searchPhotoIv;
    @InjectView(R.id.cancel_search_tv)
    TextView cancelSearchTv;
    @InjectView(R.id.clear_content_ib)
    ImageButton clearContentIb;
    @InjectView(R.id.photo_name_et)
    EditText photoNameEt;
    @InjectView(R.id.add_album_ib)
    ImageButton addAlbumIb;
    @InjectView(R.id.search_album_lv)
    ListView searchAlbumLv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Holds the trimmed text from the last search attempt, including an empty one that was
     * rejected.
     */
    private String searchKeyword;
    /**
     * 该用户当前的存储空间
     */
    private String storageSpace;
    /**
     * 存储空间使用百分比
     */
    private int storagePercent;
    /**
     * This and the storage fields below start at their defaults and are set only by
     * getOverplusStorageSpace(UploadWatermarkBean); the add-album click reads them.
     */
    private int canUpload;
    private int isAttention;
    private String attentionText;
    private int isCreater;
    /**
     * 联系电话
     */
    private String connTel;
    /**
     * 相册列表的适配器
     */
    private PublishSearchListAdapter searchListAdapter;
    @InjectView(R.id.add_album_layout)
    RelativeLayout addAlbumLayout;
    /**
     * Created once in onCreate with this activity as both context and view; onStart and
     * performSearch rely on it being non-null.
     */
    private Presenter_PublishUploadInfoActivity presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_search_album_activity);
        ButterKnife.inject(this);
        // Needed so onEventMainThread receives FinishCurrentActivityEveBus; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        if(presenter==null)
            presenter=new Presenter_PublishUploadInfoActivity(this,this);
        // Until the matching getOverplusStorageSpace(UploadWatermarkBean) callback runs,
        // isAttention and canUpload stay 0, so the add-album button opens album creation rather
        // than the dialog.
        presenter.getOverplusStorageSpace(-1L);//获取相册的当前使用空间信息
        addAlbumLayout.setVisibility(View.VISIBLE);//添加相册
        // Runs after ButterKnife.inject, because the listeners are set on the injected fields.
        bindClickListeners();
    }


    /**
     * 绑定许多的监听器
     */
    private void bindClickListeners() {
        searchPhotoIv.setOnClickListener(this);
        cancelSearchTv.setOnClickListener(this);
        clearContentIb.setOnClickListener(this);
        addAlbumIb.setOnClickListener(this);
        photoNameEt.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the search; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 执行查询的动作
     */
    private void performSearch() {
        InputMethodUtil.hideIMEInThisActivity(this);//关闭输入键盘
        // The add-album area and the no-data text are hidden before the keyword is checked, so an
        // empty keyword still hides them.
        addAlbumLayout.setVisibility(View.GONE);
        noDataTv.setVisibility(View.GONE);
        // Trimming makes input such as "   " become "", which shows the toast and sends no
        // request.
        searchKeyword = photoNameEt.getText().toString().trim();
        if (searchKeyword.equals("")) {
            ToastUtils.show(this, "不输入名称，那可是不行的");
            return;
        }
        presenter.fetchSearchDatas(searchKeyword);
    }
    /**
     * 推荐的相薄
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return to this screen, so the recommended list is
        // fetched again each time.
        presenter.fetchRecommendDatas();//获取推荐相薄
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search_tv: {
                finish();//finish本页面
                break;
            }
            case R.id.clear_content_ib: {
                photoNameEt.setText("");//清空搜索框
                break;
            }
            case R.id.add_album_ib:
                // The full-storage dialog opens only when isAttention is 1 and canUpload is 0; for
                // example isAttention 1 with canUpload 1, or both still 0, goes straight to album
                // creation.
                if (isAttention == 1 && canUpload == 0) {
                    initDialog(storagePercent, storageSpace, attentionText, canUpload, 1, connTel);
                } else {
                    ToggleAcitivyUtil.toCreatMonentActivity(this);
                }
                break;
            case R.id.search_photo_iv: {
                performSearch();
                break;
            }
        }
    }
    /**
     * 显示嵌入的进度条
     */
    @Override
    public void showProgressbar() {
        // mIsViewDestroyed guards presenter callbacks that arrive after the screen is gone; the
        // null check also covers the field cleared by ButterKnife.reset.
        if(mIsViewDestroyed)
            return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏嵌入的进度条
     */
    @Override
    public void hideProgressbar() {
        if(mIsViewDestroyed)
            return;
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 吐个司
     *
     * @param msg
     */
    @Override
    public void showToast(String msg) {
        if(mIsViewDestroyed)
            return;
        ToastUtils.show(this, msg);
    }

    /**
     * 获取到数据
     *
     * @param albumList
     */
    @Override
    public void showAlbumListDatas(ArrayList<GroupPhotoAlbumInfo> albumList) {

        if(mIsViewDestroyed)
            return;
        // A new adapter replaces the old one on each non-empty result; a null or empty list leaves
        // the current list unchanged, and noData is the callback that clears it.
        if (albumList != null && albumList.size() > 0) {
            searchListAdapter = new PublishSearchListAdapter(this);//设置并给予数据
            searchListAdapter.fillData(albumList);
            searchAlbumLv.setAdapter(searchListAdapter);
        }
    }

    @Override
    public void showAlbumInfo(GroupPhotoAlbumInfo albumInfo) {

    }

    /**
     * 取到的数据是空的
     */
    @Override
    public void noData() {
        if(mIsViewDestroyed)
            return;
        // Removing the adapter empties the list before the no-data text is shown.
        searchAlbumLv.setAdapter(null);//清空列表
        noDataTv.setVisibility(View.VISIBLE);//设置空数据为可见的状态
    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int type) {

    }

    @Override
    public void showSuccess(ResponseBean responseBean) {

    }


    /**
     * 获取相册的当前使用空间信息
     *
     * @param bean
     */
    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean bean) {
        // A null bean or result leaves the storage fields at their previous values.
        if (bean == null) return;
        UploadWatermarkBean.ResultBean result = bean.getResult();
        if (result == null) return;
        isAttention = result.getIs_attention();
        isCreater = result.getIs_creater();
        canUpload = result.getIs_canUpload();
        storagePercent = result.getStorage_persent();
        storageSpace = result.getStorage_space();
        connTel = result.getConn_tel();
        attentionText = result.getAttention();
    }

    /**
     * 显示存储空间达到上限的对话框
     *
     * @param storagePercent     当前存储空间的百分比
     * @param storageSpce        当前存储空间的大小
     * @param attentionText      存储空间的Text
     * @param canUpload          是否可以上传
     * @param flag               界面标识
     * @param contactTel         联系电话
     */
    public void initDialog(int storagePercent, String storageSpce, String attentionText, int canUpload, int flag, String contactTel) {
        // The parameters shadow the fields of the same names; the onClick passed here closes the
        // dialog through Dialogutils.hideAialog.
        Dialogutils.showFullStorageDialog(this, storagePercent, storageSpce, attentionText, canUpload, flag, contactTel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogutils.hideAialog();
            }
        });
    }

    /**
     * 收到结束事件时，finish此界面
     * @param ev
     */
    public void onEventMainThread(FinishCurrentActivityEveBus ev) {
        // EventBus calls this on the main thread because of the onEventMainThread name; an event
        // with isFinish false is ignored.
        if (ev.isFinish) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the injected view fields to null, which is why the callbacks above check for
        // destruction and for null.
        ButterKnife.reset(this);//解绑ButterKnife映射关系
        EventBus.getDefault().unregister(this);//从EventBus中注销掉该页面
    }
}
