/*
 * Screen where the user picks photos from the device gallery in a three-column grid, writes a
 * description and adds tags for the current photo, then moves on. onCreate binds views, registers
 * with EventBus, reads the intent extras, builds the adapters and listeners, and asks the
 * presenter to load photos through the LoaderManager; the presenter answers through showPhotoList
 * and showFolderList. The gallery adapter holds the selection: the activity's listeners feed it
 * description text and tags for the current photo, and read its selected list when "next" is
 * pressed. The static nested listener classes each keep a reference to the activity and work
 * directly on its package-private fields.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PhotoSelect;
import net.cydaren.iyd.response.model.FinishCurrentActivityEveBus;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoFolder;
import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ModuleWrapper;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.PhotoFolderAdapter;
import net.cydaren.iyd.views.adapters.PhotoGalleryAdapter;
import net.cydaren.iyd.views.iview.View_PhotoSelect;
import net.cydaren.iyd.views.widget.CheckMultiClickListener;
import net.cydaren.iyd.views.widget.tag.TagLayout;

/**
 * 图片选择、编辑页
 */
public class PhotoSelectAndCropActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, View_PhotoSelect {
    public static final String TAG = "PhotoSelectAndCropActivity";
    /**
     * Intent extra keys read in readIntentExtras; the chosen-photo extra must be present and hold
     * a ModuleWrapper of Photo, because its list is read without a null check.
     */
    public static final String KEY_ALBUM_ID = "PhotoSelectAndCropActivity.key_album_id";
    public static final String KEY_CHOOSED_PHOTO_LIST = "PhotoSelectAndCropActivity.key_choosed_photo_list";
    public static final String KEY_ENTRY_TYPE = "PhotoSelectAndCropActivity.key_entry_type";//进入页面
    public static final String KEY_IS_ENTRY_DETAIL="PhotoSelectAndCropActivity.key_is_entry_detail";
    @InjectView(R.id.appbar)
    AppBarLayout appbar;
    @InjectView(R.id.m_tag_layout)
    TagLayout mTagLayout;
    @InjectView(R.id.v_anchor)//popup锚点
            View mAnchorView;
    @InjectView(R.id.ib_photo_back)
    ImageView mBtnClose;
    @InjectView(R.id.btn_category)
    Button mBtnCategory;
    @InjectView(R.id.ib_photo_next)
    ImageView mBtnContinue;//下一步按钮
    @InjectView(R.id.et_desc)
    EditText etDesc;
    @InjectView(R.id.btn_add_tag)
    TextView btnAddTagPhotoSelect;
    @InjectView(R.id.btn_lasso_other)
    TextView btnLassoOther;
    @InjectView(R.id.btn_up_or_down)
    ImageView btnUpOrDown;
    @InjectView(R.id.main_content)
    CoordinatorLayout coordinatorLayout;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    PhotoGalleryAdapter photoGalleryAdapter;
    PhotoFolderAdapter photoFolderAdapter;
    LoaderManager loaderManager;
    int entryType;
    /**
     * Written by DescriptionWatcher.beforeTextChanged and length-checked in onTextChanged.
     */
    CharSequence textBeforeChange;
    Presenter_PhotoSelect presenter;
    ListPopupWindow folderPopup;
    private List<PhotoFolder> photoFolders = new ArrayList<>();
    /**
     * selectCheckedPhotos returns its argument, so this is the same list object handed to
     * fillPhotos; FolderSwitchTask edits it in place and then notifies the adapter.
     */
    List<Photo> photos = new ArrayList<>();
    /**
     * Starts as the selection from the intent and is replaced whenever the adapter's restore
     * trigger fires; selectCheckedPhotos reads it to re-mark photos after each load.
     */
    List<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Stays -1 when the intent carries no album id.
     */
    int albumId = -1;
    Boolean isEntryDetail = false;
    boolean isAppBarCollapsed = false;//是否收起
    /**
     * hasSelectedPhoto gates the add-tag and lasso buttons; needSelectCurrentPhoto makes the next
     * non-empty description edit select the current photo.
     */
    boolean hasSelectedPhoto=false;
    boolean needSelectCurrentPhoto =false;

    private CheckMultiClickListener nextClickListener;
    /**
     * Captured in initRecyclerView and used as both width and height input for the folder popup.
     */
    private int screenWidth;

    private PhotoGalleryAdapter.CheckingItemChangedListener checkingItemChangedListener = new CheckedPhotoChangedListener(this);

    private PhotoGalleryAdapter.OnRestoreStateTrigger restoreStateTrigger = new RestoreSelectedPhotosTrigger(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoselect_and_crop);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        LogCus.d("photoselectAndCropAc", "onCreate");
        handleIntent(getIntent());

    }



    @Override
    protected void onStart() {
        super.onStart();
        LogCus.d("photoselectAndCropAc","onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogCus.d("photoselectAndCropAc","onResume");

        // On return from the add-tag or lasso page, the tag stored in the app is added to the tag
        // layout and the current photo is selected, so tagging a photo also selects it.
        // photoGalleryAdapter already exists here because onCreate builds it.
        if(IYDApp.isFromAddTagPage()){
            PhotoTag photoTag= IYDApp.gettempStoredPhotoTag();
            if(photoTag!=null) {
                mTagLayout.addItem(photoTag);
                photoGalleryAdapter.selectCurrentPhoto();
                LogCus.d(TAG,"add  photoTag >>>>>>>>>>>>>>>>>>>>>");
            }
        }

        // Added here and removed in onPause, so the collapse flag is only updated while the screen
        // is in the foreground.
        appbar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogCus.d("photoselectAndCropAc","onPause");
        appbar.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogCus.d("photoselectAndCropAc","onStop");
    }

    @Override
    protected void onDestroy() {
        // Mirrors the EventBus registration done in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 处理Intent
     */
    private void handleIntent(Intent intent) {
        // Order matters: the extras must be read first because showPhotoList uses selectedPhotos,
        // and the adapter must exist before loading because the presenter's results are pushed
        // into photoGalleryAdapter.
        readIntentExtras(intent);
        initRecyclerView();
        loadPhotoList();
    }

    private void loadPhotoList() {
        presenter = new Presenter_PhotoSelect(this, this);
        loaderManager = getSupportLoaderManager();
        // The same loaderManager is reused later when the "all photos" folder is chosen again.
        presenter.loadPhotoList(loaderManager, 0);
    }

    private void initRecyclerView() {
        photoGalleryAdapter =  new PhotoGalleryAdapter(this);
        photoGalleryAdapter.setCheckingItemChangedListener(checkingItemChangedListener);
        photoGalleryAdapter.setRestoreStateTrigger(restoreStateTrigger);

        // The camera entry is enabled before the adapter is attached and before any photos are
        // filled in.
        photoGalleryAdapter.showCamera();
        photoFolderAdapter =  new PhotoFolderAdapter(this);
        mRecyclerView.setAdapter(photoGalleryAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);

        // The screen width in pixels is kept for sizing the folder popup when it is first opened.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        initListeners();
    }

    /**
     * 收起AppBar
     */
    private void flingAppBar() {
        // Collapses the app bar by calling the behavior's fling handler with a downward velocity
        // of 1000 marked as consumed, as if the list had been flung; nothing happens when the
        // layout params carry no behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.onNestedFling(coordinatorLayout, appbar, null, 0, 1000, true);
        }
    }

    /**
     * 重置AppBarlayout位置
     */
    final void resetAppBarOffset() {
        // Sets the offset back to 0, which is the fully expanded position, then runs a one-pixel
        // nested pre-scroll with a throwaway consumed array.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedPreScroll(coordinatorLayout, appbar, null, 0, 1, new int[2]);
        }
    }


    private void initListeners() {
        // The "next" button goes through CheckMultiClickListener, which is handed this toast
        // listener for rapid repeated taps; the real work is in NextStepClickListener.onClicked.
        CheckMultiClickListener.OnMultiClickListener multiClickListener=new MultiClickToastListener(this);
        nextClickListener=new NextStepClickListener(this, multiClickListener);

        etDesc.addTextChangedListener(new DescriptionWatcher(this));
        mBtnCategory.setOnClickListener(this);
        mBtnContinue.setOnClickListener(nextClickListener);
        mBtnClose.setOnClickListener(this);
        btnUpOrDown.setOnClickListener(this);
        btnLassoOther.setOnClickListener(this);
        btnAddTagPhotoSelect.setOnClickListener(this);
        mTagLayout.setOnTagChangedListener(new PhotoTagChangedListener(this));
    }

    /**
     * Built lazily on the first folder-button tap with screenWidth for both arguments, so the
     * height is width*5/8; a 1080 px wide screen gives a 1080 px wide, 675 px tall popup.
     */
    private void initFolderPopup(int screenWidth, int screenHeight) {
        folderPopup = new ListPopupWindow(this);
        folderPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        folderPopup.setAdapter(photoFolderAdapter);
        folderPopup.setContentWidth(screenWidth);
        folderPopup.setWidth(screenWidth);
        folderPopup.setHeight(screenHeight*5/8);
        folderPopup.setAnchorView(mAnchorView);
        folderPopup.setModal(true);
        folderPopup.setOnItemClickListener(new FolderItemClickListener(this));
    }


    private void readIntentExtras(Intent intent) {
        // getTList replaces the initial empty list with the selection from the previous screen,
        // which may be null; selectCheckedPhotos handles that case.
        selectedPhotos = ((ModuleWrapper<Photo>)intent.getSerializableExtra(KEY_CHOOSED_PHOTO_LIST)).getTList();
        albumId = intent.getIntExtra(KEY_ALBUM_ID,-1);
        entryType = intent.getIntExtra(KEY_ENTRY_TYPE,3);
        isEntryDetail = intent.getBooleanExtra(KEY_IS_ENTRY_DETAIL,false);
    }


     /**
      * Marks loaded photos that were selected before. For each selected photo at index i, the last
      * equal photo in the loaded list is selected, gets sequence i+1 and takes over the local id.
      * For example, with selection [A, B] and only B loaded, B gets sequence 2, so sequence
      * numbers keep their old positions and may have gaps. The list is changed in place and
      * returned as is.
      */
     private List<Photo> selectCheckedPhotos(List<Photo> photoList) {
         // With no earlier selection the loaded list is returned unmarked.
         if(selectedPhotos==null){
             LogCus.d(TAG,"");
         }else {
             for(int i=0;i<selectedPhotos.size();i++){
                 Photo photo=selectedPhotos.get(i);
                 if(photoList.contains(photo)){//选中上次选好了的图片
                     //标记选中的图片以及数字序号
                     Photo matchedPhoto=photoList.get(photoList.lastIndexOf(photo));
                     matchedPhoto.selectThis();
                     matchedPhoto.sequence=i+1;
                     LogCus.d("selectCheckedPhotos","photo.sequence>>>"+photo.sequence);
                     matchedPhoto.setLocalId(photo.getLocalId());//将本地临时Id赋值给新的Photo
                 }
             }
        }
        return photoList;
    }

    @Override
    public void showPhotoList(List<Photo> photoList) {
        this.photos = photoList;
        List<Photo> finalList = selectCheckedPhotos(photoList);
        photoGalleryAdapter.fillPhotos(finalList);
    }

    @Override
    public void showFolderList(List<PhotoFolder> folders) {
        this.photoFolders = folders;
        photoFolderAdapter.fillData(folders);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this,msg);
    }

    /**
     * Lets another screen close this one by posting this event; EventBus delivers it on the main
     * thread, and the activity only finishes when isFinish is true.
     */
    public void onEventMainThread(FinishCurrentActivityEveBus flag) {
        if(flag.isFinish){
            finish();
        }
    }

    public void onEvent(Boolean isFinishCondition) {
    }


    private void showExitDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.tips)
                .setPositiveButton(R.string.exit, new ExitConfirmListener(this))
                .setNegativeButton(R.string.cancel, new ExitCancelListener(this)).setMessage(R.string.exit_photoselect)
        .create().show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_photo_back://退出页面
                showExitDialog();
                break;
            case R.id.btn_category://相册文件夹列表
                // The popup is created on the first tap and reused after that.
                if (folderPopup == null) {
                    initFolderPopup(screenWidth, screenWidth);
                }
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    folderPopup.show();

                    // The list scrolls so the row before the selected folder is at the top; index
                    // 4 becomes 3, and index 0 stays 0 so the position is never -1.
                    int index =  photoFolderAdapter.getSelectIndex();
                    index = index == 0 ? index : index - 1;
                    folderPopup.getListView().setSelection(index);
                }
                break;
            case R.id.btn_add_tag://添加标签
                // Both tag pages need a current photo; IYDApp.toAddTagPage records the trip so
                // onResume picks up the stored tag on return.
                if(hasSelectedPhoto) {
                    IYDApp.toAddTagPage();
                    ToggleAcitivyUtil.toAddPhotoTagActivity(this, albumId);
                }else{
                    showMsg("先选中一个图片吧");
                }
                break;
            case R.id.btn_up_or_down://上拉或收起
                // Uses the flag kept by onOffsetChanged to choose between expanding and
                // collapsing.
                if(isAppBarCollapsed){
                    resetAppBarOffset();
                }else{
                    flingAppBar();
                }
                break;
            case R.id.btn_lasso_other://圈其他选手
                if(hasSelectedPhoto) {
                    IYDApp.toAddTagPage();
                    ToggleAcitivyUtil.toLassoOtherActivity(this);
                }else{
                    showMsg("先选中一个图片吧");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展开/收起监听
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when expanded and grows negative as the bar scrolls up. The bar
        // counts as collapsed at two-thirds of the range or more: with a 300 px range, an offset
        // of -200 or beyond sets the flag.
        float maxOffset = appBarLayout.getTotalScrollRange();
        LogCus.d("onOffsetChanged", "maxOffset>>>"+maxOffset+";  offSet>>>"+verticalOffset);
        if(maxOffset* 2/3 <= Math.abs(verticalOffset)){//被列表推上去三分之二以上
            isAppBarCollapsed = true;
        }else{
            isAppBarCollapsed = false;
        }
    }

    static class CheckedPhotoChangedListener implements PhotoGalleryAdapter.CheckingItemChangedListener {
        final PhotoSelectAndCropActivity activity;

        CheckedPhotoChangedListener(PhotoSelectAndCropActivity activity) {
            this.activity = activity;
        }

        /**
         * The description typed so far is handed to the adapter before etDesc is overwritten with
         * the new photo's text; reversing these steps would lose the typed description. The tag
         * layout and editor are then loaded with the new photo's image path, tags and description.
         */
        @Override
        public void itemChanged(Photo photo, int position) {
            if(!TextUtils.isEmpty(String.valueOf(activity.etDesc.getText()))) {
                activity.photoGalleryAdapter.addPhotoDescription(String.valueOf(activity.etDesc.getText()));
            }
            activity.mTagLayout.setImageLocalPath(photo.getLocal_url());
            activity.mTagLayout.addItems(photo.getmPhotoTag());
            activity.etDesc.setText(photo.getDescription());
            activity.hasSelectedPhoto =true;
            activity.needSelectCurrentPhoto =true;

            // Expands the app bar again if it was pushed up when the photo changed.
            if(activity.isAppBarCollapsed){
                activity.resetAppBarOffset();
            }
        }
    }

    static class RestoreSelectedPhotosTrigger implements PhotoGalleryAdapter.OnRestoreStateTrigger {
        final PhotoSelectAndCropActivity activity;

        RestoreSelectedPhotosTrigger(PhotoSelectAndCropActivity activity) {
            this.activity = activity;
        }

        @Override
        public void restore(List<Photo> activityPhotoList) {
            activity.selectedPhotos =activityPhotoList;
        }
    }

    static class MultiClickToastListener implements CheckMultiClickListener.OnMultiClickListener {
        final PhotoSelectAndCropActivity activity;

        MultiClickToastListener(PhotoSelectAndCropActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onMultiClicked() {
            ToastUtils.show(activity,"点慢点儿呗...");
        }
    }

    static class NextStepClickListener extends CheckMultiClickListener {
        final PhotoSelectAndCropActivity activity;

        NextStepClickListener(PhotoSelectAndCropActivity activity, CheckMultiClickListener.OnMultiClickListener multiClickListener) {
            super(multiClickListener);
            this.activity = activity;
        }

        @Override
        protected void onClicked(View v) {
            // Descriptions longer than 210 characters block the step with a toast; otherwise the
            // text is saved for the current photo before the selected list and the entry settings
            // are handed to the presenter.
            String s = String.valueOf(activity.etDesc.getText());
            if(s.length()>210){
                ToastUtils.show(activity,R.string.photo_desc_beyound);
            }else{
                activity.photoGalleryAdapter.addPhotoDescription(s);
                ArrayList<Photo> mPhotoArrayList = activity.photoGalleryAdapter.getSelectedPhotoArrayList();
                activity.presenter.toNextPage(activity.isEntryDetail, activity.entryType, activity.albumId, mPhotoArrayList);
            }
        }
    }

    static class DescriptionWatcher implements TextWatcher {
        final PhotoSelectAndCropActivity activity;

        DescriptionWatcher(PhotoSelectAndCropActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // onTextChanged checks the length of the value stored here, not the new text it
            // receives.
            activity.textBeforeChange =s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String newDescString = String.valueOf(s);
            // Only the first non-empty change after a photo became current selects it; clearing
            // the flag stops later keystrokes from selecting it again.
            if(activity.needSelectCurrentPhoto &&!TextUtils.isEmpty(newDescString)){
                activity.photoGalleryAdapter.selectCurrentPhoto();
                activity.needSelectCurrentPhoto =false;
            }
            if(activity.textBeforeChange.length()>210){
                ToastUtils.show(activity,R.string.photo_desc_beyound);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    static class PhotoTagChangedListener implements TagLayout.OnTagChangedListener {
        final PhotoSelectAndCropActivity activity;

        PhotoTagChangedListener(PhotoSelectAndCropActivity activity) {
            this.activity = activity;
        }

        /**
         * Tag additions and removals in the tag layout are forwarded to the gallery adapter.
         */
        @Override
        public void onAddTag(PhotoTag photoTag) {
            activity.photoGalleryAdapter.addPhotoTag(photoTag);
        }

        @Override
        public void onRemoveTag(PhotoTag photoTag) {
            activity.photoGalleryAdapter.removeTag(photoTag);
        }

        @Override
        public void onAddTagList(List<PhotoTag> photoTagList) {
        }
    }

    static class FolderItemClickListener implements AdapterView.OnItemClickListener {
        final PhotoSelectAndCropActivity activity;

        FolderItemClickListener(PhotoSelectAndCropActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(final AdapterView<?> adapterView, View view, final int i, long l) {
            // The index is stored right away so the popup scrolls to this row next time. The
            // switch runs 100 ms later through a Handler bound to the calling thread's looper.
            activity.photoFolderAdapter.setSelectIndex(i);
            Handler mHandler=new Handler();

            mHandler.postDelayed(new FolderSwitchTask(this, i, adapterView),100L);
        }

        static class FolderSwitchTask implements Runnable {
            final FolderItemClickListener owner;
            final int position;
            final AdapterView adapterView;

            FolderSwitchTask(FolderItemClickListener owner, int position, AdapterView adapterView) {
                this.owner = owner;
                this.position = position;
                this.adapterView = adapterView;
            }

            @Override
            public void run() {
                // Position 0 is the "all photos" row: it reloads through the presenter, and the
                // result goes through showPhotoList and selectCheckedPhotos. Any other row swaps
                // the folder's photos into the shared photos list in place, without going through
                // selectCheckedPhotos, and relabels the button with the folder name.
                owner.activity.folderPopup.dismiss();
                if (position == 0) {
                    owner.activity.presenter.loadPhotoList(owner.activity.loaderManager, 1);
                    owner.activity.mBtnCategory.setText(R.string.folder_all);
                } else {

                    PhotoFolder folder = (PhotoFolder) adapterView.getAdapter().getItem(position);
                    if (null != folder) {
                        owner.activity.photos.clear();
                        owner.activity.photos.addAll(folder.photos);
                        owner.activity.photoGalleryAdapter.notifyDataSetChanged();
                        owner.activity.mBtnCategory.setText(folder.name);
                    }
                }
            }
        }
    }

    static class ExitCancelListener implements DialogInterface.OnClickListener {
        final PhotoSelectAndCropActivity activity;

        ExitCancelListener(PhotoSelectAndCropActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

        }
    }

    static class ExitConfirmListener implements DialogInterface.OnClickListener {
        final PhotoSelectAndCropActivity activity;

        ExitConfirmListener(PhotoSelectAndCropActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Confirming exits through onBackPressed; cancelling does nothing beyond the dialog
            // closing.
            activity.onBackPressed();
        }
    }
}
