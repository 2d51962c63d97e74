/*
 * Lets the user pick photos from a device image folder and passes them on for upload or further
 * steps. onResume binds listeners and starts a background MediaStore scan that groups jpeg and png
 * images by folder and picks the folder with the most matching files; when done, the thread sends
 * message 0x110 to the handler, which closes the loading dialog and fills the grid. Choosing a
 * folder in DirsPopWindow rebuilds the grid from that folder. The next-step button either asks the
 * presenter for remaining storage space (monenType 2) or goes straight to uploadSelectedPhotos,
 * which routes by source and monenType to the presenter upload, a background upload service or
 * another activity.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.entity.FolderModel;
import net.cydaren.iyd.presenters.Presenter_PhotoSelectActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.FinishCurrentActivityEveBus;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoAlbumBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.ImageAdapter;
import net.cydaren.iyd.views.iview.View_PhotoSelectActivity;
import net.cydaren.iyd.views.widget.DirsPopWindow;

/**
 * 照片选择页面
 */
public class PhotoSelectActivity extends Activity implements View.OnClickListener, View_PhotoSelectActivity {

    /**
     * Intent extra keys read in initViews. When they are missing, the activity id defaults to 0
     * and the source defaults to 4.
     */
    public static final String PARAM_ACTIVITY_ID = "param_activity_id";
    public static final String PARAM_SOURCE = "param_source";
    private RelativeLayout bottomLayout;
    private TextView toAllText, photoCountText;
    private GridView imageGrid;
    private DirsPopWindow dirsPopWindow;
    /**
     * Largest count of .jpg, .jpeg, .png or .JPG files found in one scanned folder. It is reset to
     * 0 before each scan and shown in the count label by refreshPhotoList.
     */
    private int maxPhotoCount;
    /**
     * Folder whose images fill the grid. The scan sets it to the folder with the most pictures,
     * and it is replaced when the user picks another folder.
     */
    private File currentDir;
    /**
     * One entry per distinct folder found by the scan. The same list object is handed to
     * DirsPopWindow in initViews, and onPause clears it so the next scan starts from empty.
     */
    private List<FolderModel> folderModels = new ArrayList<>();
    private List<String> fileNames;
    /**
     * Grid entries built from the file names in currentDir, followed by one extra entry named
     * "img".
     */
    private List<PhotoAlbumBean> photoAlbums;
    private ImageAdapter imageAdapter;
    private ProgressDialog loadingDialog;
    /**
     * Built by uploadSelectedPhotos from the selected paths that still exist on disk. It is passed
     * to the upload service or the next activity.
     */
    private ArrayList<Photo> selectedPhotos;
    /**
     * Read from the intent. A value of 7 sends photos through the presenter upload, and 5 makes
     * startUpload skip reopening the album info screen.
     */
    private int source;
    private long activityId;
    private TextView nextStepText, backText;
    private Presenter_PhotoSelectActivity presenter;
    public static final String MONEN_TYPE = "monen_type";
    /**
     * A value of 1 leads to partner invitation and 2 checks storage before a background upload.
     * Any other value opens the publish info page.
     */
    private long monenType;
    /**
     * Filled by the generated injector in onCreate. These fields are package-visible so the
     * injector can assign them directly.
     */
    @InjectView(R.id.find_main_rl_bottomlayout)
    RelativeLayout findMainRlBottomlayout;
    @InjectView(R.id.preview_btn)
    Button previewBtn;
    @InjectView(R.id.phtot_tag_rela)
    RelativeLayout phtotTagRela;

    /**
     * The no-argument Handler attaches to the looper of the thread that creates the activity, so
     * handleMessage runs on the main thread and may touch views, while the scan thread only sends
     * the message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0x110) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // currentDir and maxPhotoCount are only final once the scan thread has finished,
                // so the grid is built here rather than in scanFolders.
                refreshPhotoList();
                setDismissListener();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select2);
        // Must follow setContentView because the finder searches the content view, and the
        // injected views are used on the next two lines.
        ButterKnife.inject(this);
        findMainRlBottomlayout.setVisibility(View.VISIBLE);
        phtotTagRela.setVisibility(View.GONE);
        photoAlbums = new ArrayList<PhotoAlbumBean>();
        initViews();
    }

    /**
     * Restores full opacity when the folder pop-up closes, undoing the dimming applied by the
     * bottom-bar click.
     */
    private void setDismissListener() {
        dirsPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreWindowAlpha();
            }
        });
    }

    private void restoreWindowAlpha() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 1.0f;
        getWindow().setAttributes(attributes);
    }

    /**
     * Drops the whole window to 0.3 alpha while the folder pop-up is showing.
     */
    private void dimWindow() {

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.3f;
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes to the front, so after returning from another screen
        // the folders reflect the current files on disk.
        bindListeners();
        scanFolders();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both lists here keeps the rescan in the next onResume from appending duplicate
        // folders and grid entries.
        if (null != folderModels) {
            folderModels.clear();
        }
        if (null != photoAlbums) {
            photoAlbums.clear();
        }
    }

    /**
     * 显示扫描到的图片最多的文件夹中的图片
     */
    private void refreshPhotoList() {
        // currentDir stays null when no folder had at least one matching file, because a count
        // must exceed the starting maxPhotoCount of 0. list() returns null when the path is not a
        // readable directory.
        if (currentDir == null || currentDir.list() == null) {
            Toast.makeText(this, "未扫描到任何图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        photoAlbums.clear();
        fileNames = Arrays.asList(currentDir.list());
        for (String s : fileNames) {
            // The extension check is case-sensitive: a.jpg and a.JPG pass, but a.PNG or a.Jpeg do
            // not.
            if (s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".png") || s.endsWith(".JPG")) {
                photoAlbums.add(new PhotoAlbumBean(s));
            }
        }
        // An extra entry is appended after the real photos, so three photos give the adapter four
        // items.
        photoAlbums.add(new PhotoAlbumBean("img"));
        imageAdapter = new ImageAdapter(this, photoAlbums, currentDir.getAbsolutePath());
        imageGrid.setAdapter(imageAdapter);
        // Equals the filtered file count of currentDir at scan time, because that is the folder
        // whose count set maxPhotoCount.
        photoCountText.setText(maxPhotoCount + "");
        toAllText.setText(currentDir.getName());
    }

    /**
     * 利用ContentProvider在子线程中扫描手机中的图片，最终获得图片最多的文件夹
     */
    private void scanFolders() {
        // The presenter is created before the storage check, so it exists after any onResume even
        // when the scan is skipped. onClick and refreshToken still test it for null.
        presenter = new Presenter_PhotoSelectActivity(this, this);
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "当前存储卡不可用！", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog = ProgressDialog.show(this, null, "正在加载...");
        // Reset so that counts and the chosen folder from an earlier scan do not compete with the
        // new results.
        maxPhotoCount = 0;
        currentDir = null;

        new Thread() {
            @Override
            public void run() {
                // 扫描图片
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = getContentResolver();
                // Rows are sorted by DATE_MODIFIED ascending, so the first row seen for a folder,
                // recorded as firstImgPath, is its oldest-modified jpeg or png.
                Cursor cursor = contentResolver.query(mImageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + " = ? or " + MediaStore.Images.Media.MIME_TYPE + " = ? ",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);

                // Holds folder paths already handled, so each folder is counted and listed once
                // however many image rows it has.
                Set<String> mDirPaths = new HashSet<String>();

                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (null == path) {
                        continue;
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String dirPath = parentFile.getAbsolutePath();

                    // 利用一个HashSet防止多次扫描同一个文件夹
                    if (mDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        mDirPaths.add(dirPath);
                    }

                    FolderModel folderModel = new FolderModel();
                    folderModel.setDir(dirPath);
                    folderModel.setFirstImgPath(path);

                    // An unreadable folder is skipped but stays in mDirPaths, so later rows from
                    // it are skipped too and it never reaches folderModels.
                    if (parentFile.list() == null) {
                        continue;
                    }
                    // Counts files on disk with the extension filter, not MediaStore rows. For
                    // example, a folder holding 5 .jpg files and 2 .PNG files counts 5.
                    int picSize = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            if (filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".png") || filename.endsWith(".JPG")) {
                                return true;
                            }
                            return false;
                        }
                    }).length;
                    folderModel.setCount(picSize);

                    folderModels.add(folderModel);

                    // The comparison is strict, so on a tie the folder reached first keeps its
                    // place as currentDir.
                    if (picSize > maxPhotoCount) {
                        maxPhotoCount = picSize;
                        currentDir = parentFile;
                    }

                }
                cursor.close();
                // 通知主线程扫描完成
                handler.sendEmptyMessage(0x110);

            }
        }.start();

    }


    /**
     * 绑定底部栏点击和文件夹选择监听
     */
    private void bindListeners() {
        // Shows the folder pop-up just below the bottom bar and dims the window; the dismiss
        // listener set after the scan undoes the dimming.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dirsPopWindow.setAnimationStyle(R.style.Style_PopWindow_Anim);
                dirsPopWindow.showAsDropDown(bottomLayout, 0, 0);
                dimWindow();
            }
        });

        dirsPopWindow.setOnDirSelectListener(new DirsPopWindow.OnDirSelectListener() {
            @Override
            public void onDirSelected(FolderModel folderModel) {
                photoAlbums.clear();
                currentDir = new File(folderModel.getDir());
                // Uses the same case-sensitive extension filter as refreshPhotoList, here applied
                // through list() instead of a loop.
                fileNames = Arrays.asList(currentDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".jpg") || filename.endsWith(".jpeg") || filename.endsWith(".png") || filename.endsWith(".JPG") )
                            return true;
                        return false;
                    }
                }));
                for (String s : fileNames) {
                    photoAlbums.add(new PhotoAlbumBean(s));
                }
                photoAlbums.add(new PhotoAlbumBean("img"));
                imageAdapter = new ImageAdapter(PhotoSelectActivity.this, photoAlbums, currentDir.getAbsolutePath());
                imageGrid.setAdapter(imageAdapter);
                // Shows the number of filtered files in the chosen folder, so the extra "img" grid
                // entry is not counted.
                photoCountText.setText(fileNames.size() + "");
                toAllText.setText(folderModel.getName());
                if (null != dirsPopWindow) {
                    dirsPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initViews() {
        Intent intent = getIntent();
        if (null != intent) {
            // 0 means no id was passed; onClick later turns it into -1 before the storage check or
            // upload.
            activityId = intent.getLongExtra(PARAM_ACTIVITY_ID, 0);
            source = intent.getIntExtra(PARAM_SOURCE, 4);
            monenType = intent.getLongExtra(MONEN_TYPE, 0);
        }

        imageGrid = (GridView) findViewById(R.id.find_main_gv_images);
        toAllText = (TextView) findViewById(R.id.find_main_tv_toall);
        photoCountText = (TextView) findViewById(R.id.find_main_tv_num);
        bottomLayout = (RelativeLayout) findViewById(R.id.find_main_rl_bottomlayout);
        dirsPopWindow = new DirsPopWindow(this, folderModels);

        backText = (TextView) findViewById(R.id.tv_left_back);
        nextStepText = (TextView) findViewById(R.id.tv_right);
        nextStepText.setVisibility(View.VISIBLE);
        nextStepText.setText("下一步");

        nextStepText.setOnClickListener(this);
        backText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_back:
                confirmExit();
                break;
            case R.id.tv_right:
                //下一步：检查所选照片
                PreferencesUtils.putString(IYDApp.getContext(), "full_of_memory", "");
                if (null != imageAdapter) {
                    Set<String> selectedImages = imageAdapter.getSelectedImages();
                    // With no adapter yet (the scan has not finished), nothing happens. An empty
                    // selection shows a hint instead of proceeding.
                    if (null != selectedImages && selectedImages.size() != 0) {

                        if (0 == activityId) {
                            activityId = -1;
                        }
                        // For monenType 2 the upload waits for the storage answer in
                        // getOverplusStorageSpace; if the presenter is null, nothing happens.
                        if(2 == monenType){
                            if(null != presenter){
                                presenter.getOverplusStorageSpace(activityId);
                            }
                        }else {
                            uploadSelectedPhotos();
                        }
                    } else {
                        ToastUtils.show(this, ResourceUtils.getString(R.string.at_least_one_photo));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 启动后台服务上传所选照片
     *
     */
    private void startUpload() {

        WorkerService.startActionUploadV280(this, selectedPhotos, activityId, source);
        ToastUtils.show(this, ResourceUtils.getString(R.string.seeabout_progress_in_noti));

        SaveListToSP.saveUploadAlbumId(this, activityId);

        if (source != 5) {
            if (AlbumInfoActivityV273.albumInfoActivityV273 != null) {
                AlbumInfoActivityV273.albumInfoActivityV273.finish();
            }
            ToggleAcitivyUtil.toAlbumInfoActivityV273(PhotoSelectActivity.this, activityId);
        }
        EventBus.getDefault().post(new FinishCurrentActivityEveBus(true));

    }

    /**
     * Returns the received URL list and the activity id to the caller with result code 18, then
     * finishes. A null list leaves the activity open.
     */
    @Override
    public void addUploadPhotoSuccess(ArrayList<String> netUrlList) {
        if (null != netUrlList) {
            Intent photoIntent = new Intent();
            photoIntent.putStringArrayListExtra("photo_path_list", netUrlList);
            photoIntent.putExtra("activity_id", activityId);
            setResult(18, photoIntent);
            finish();
        }

    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.show(PhotoSelectActivity.this, msg);
    }

    /**
     * A refreshToken result of 0 retries the call named by callingMethod, and only 0, the storage
     * check, is retried. A result of 2 opens the login screen, and any other result does nothing.
     */
    @Override
    public void refreshToken(final int callingMethod) {
        Presenter_Token presenter_token = new Presenter_Token(this);
        switch (presenter_token.refreshToken()) {
            case 0:
                switch (callingMethod) {
                    case 0:
                        if (null != presenter) {
                            if (0 == activityId) {
                                activityId = -1;
                            }
                            presenter.getOverplusStorageSpace(activityId);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                ToggleAcitivyUtil.toLoginOptActivity(PhotoSelectActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean uploadWatermarkBean) {
        if (null != uploadWatermarkBean) {
            UploadWatermarkBean.ResultBean result = uploadWatermarkBean.getResult();
            if (null != result) {
                int is_attention = result.getIs_attention();
                int is_creater = result.getIs_creater();
                int is_canUpload = result.getIs_canUpload();

                if (1 == is_attention && 0 == is_canUpload) {
                    if (1 == is_creater) {
                        initDialog(result.getStorage_persent(), result.getStorage_space(), result.getAttention(), result.getIs_canUpload(), 1, result.getConn_tel());
                    } else {
                        showMsg(result.getAttention());
                    }
                } else {
                    uploadSelectedPhotos();
                }
            }
        }
    }

    /**
     * Callers reach this only after onClick found a non-null adapter with a selection. Paths whose
     * files no longer exist are dropped, and if none remain a data-error toast is shown.
     */
    private void uploadSelectedPhotos() {
        Set<String> selectedImages = imageAdapter.getSelectedImages();
        selectedPhotos = new ArrayList<>();
        for (String path : selectedImages) {
            File file = new File(path);
            if (file != null && file.exists()) {
                Photo photo = new Photo(file.getAbsolutePath(), file.getName(), file.lastModified(), file.getPath());
                selectedPhotos.add(photo);
            }
        }
        if (null != selectedPhotos && selectedPhotos.size() > 0) {
            // For source 7 the activity stays open until addUploadPhotoSuccess finishes it. Every
            // other branch finishes right after starting the next step.
            if(source == 7){
                presenter.uploadPhotos(selectedPhotos, activityId);
            }else {
                switch ((int) monenType){
                    case 1:
                        ToggleAcitivyUtil.toInvitePartnerActivity(PhotoSelectActivity.this, activityId, "邀请伙伴", "add", 1L, selectedPhotos);
                        finish();
                        break;
                    case 2:
                        startUpload();
                        AlbumInfoActivityV273.isReload = true;
                        finish();
                        break;
                    default:
                        //跳到发布上传信息页面
                        ToggleAcitivyUtil.toPublishUploadInfoActivity(PhotoSelectActivity.this, activityId, selectedPhotos, source);
                        finish();
                        break;
                }

            }

        } else {
            ToastUtils.show(PhotoSelectActivity.this, ResourceUtils.getString(R.string.data_error));
        }
    }

    /**
     * The dialog button hides the dialog and closes this activity, so no upload starts on this
     * path. The only caller passes 1 for aIsCreater.
     */
    public void initDialog(int usedSpacePrecent, String usedSpaceSize, String message, int aIsCanUpload, int aIsCreater, String aContacts) {
        Dialogutils.showFullStorageDialog(this,usedSpacePrecent, usedSpaceSize, message, aIsCanUpload, aIsCreater, aContacts, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialogutils.hideAialog();
                finish();
            }
        });
    }

    /**
     * 确认退出提示框
     */
    private void confirmExit() {
        // Both the back text and the system back button route here. The positive button finishes
        // the activity, and the negative one only closes the dialog.
        new AlertDialog.Builder(PhotoSelectActivity.this).setTitle(R.string.tips).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        }).setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setMessage(R.string.leave_videostoryhouse_in_editing_state).create().show();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog so it does not outlive the window if the activity is
        // destroyed before the scan finishes.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
