/*
 * Lets the user pick one photo from a folder of device images, then either opens the vertical
 * figure screen or returns the photo path to the caller. Each onResume starts a background
 * MediaStore scan that groups jpeg and png images by parent directory into folders and keeps the
 * directory with the most images as currentDir. When the scan ends it posts 0x110 to the handler,
 * which closes the progress dialog, fills the grid and hooks the popup's dismiss listener. The
 * folder popup swaps currentDir and dims the window while it is open. Preview requires exactly one
 * selected image.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.app.ProgressDialog;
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
import butterknife.OnClick;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.cydaren.iyd.R;
import net.cydaren.iyd.entity.FolderModel;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoAlbumBean;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.ImageAdapter;
import net.cydaren.iyd.views.widget.DirsPopWindow;

public class PhotoTagSelectActivity extends Activity {
    public static final String IS_START_PAGE = "is_start_page";
    public static final String TYPE = "type";
    /**
     * Assigned in onCreate, so it refers to the most recently created instance.
     */
    public static PhotoTagSelectActivity instance;
    @InjectView(R.id.tv_left_back)
    TextView tvLeftBack;
    @InjectView(R.id.find_main_rl_bottomlayout)
    RelativeLayout findMainRlBottomlayout;
    @InjectView(R.id.phtot_tag_rela)
    RelativeLayout phtot_tag_rela;
    @InjectView(R.id.find_main_gv_images)
    GridView imageGrid;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.photo_tall_btn)
    Button photoTallBtn;
    private ProgressDialog progressDialog;
    /**
     * From the TYPE extra, defaulting to 0. Types 1 and 2 show the folder header and button
     * instead of the bottom bar, and type 1 also sends a previewed photo to the vertical figure
     * screen.
     */
    private int type;
    private long startPageFlag;
    // 弹出popupwindow
    private DirsPopWindow dirsPopWindow;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views. The scan thread sends only the code 0x110, which must match the check here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // 扫描图片完成
            if (msg.what == 0x110) {
                progressDialog.dismiss();
                showImageGrid();
                //为弹出框设置关闭监听
                setDismissListener();
            }
        }
    };
    /**
     * The same list object is handed to the popup in initViews; each scan clears and refills it in
     * place rather than replacing it.
     */
    private List<FolderModel> folders = new ArrayList<FolderModel>();
    private List<PhotoAlbumBean> photoAlbums = new ArrayList<PhotoAlbumBean>();
    private List<String> fileNames;
    private ImageAdapter imageAdapter;
    /**
     * Highest per-directory image count seen in the current scan; reset to 0 before each scan so a
     * rescan picks the best folder afresh.
     */
    private int maxImageCount = 0;
    private static int pageSize = 16; // 每次加载图片数量
    /**
     * Directory whose images the grid shows; it stays null after a scan that found no usable
     * folder, which showImageGrid reports with a toast.
     */
    private File currentDir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select2);
        // Must follow setContentView because the injector finds the views in the inflated layout,
        // and initViews reads those fields.
        ButterKnife.inject(this);
        instance = this;

        initViews();
    }

    private void initViews() {

        type = getIntent().getIntExtra(TYPE, 0);
        startPageFlag = getIntent().getLongExtra(IS_START_PAGE, 0L);
        // Types 1 and 2 show the header and folder button; any other value shows the bottom layout
        // and hides the folder button.
        if (type == 1 || type == 2) {
            findMainRlBottomlayout.setVisibility(View.GONE);
            phtot_tag_rela.setVisibility(View.VISIBLE);
            photoTallBtn.setVisibility(View.VISIBLE);
        } else {
            // 显示预览界面
            findMainRlBottomlayout.setVisibility(View.VISIBLE);
            phtot_tag_rela.setVisibility(View.GONE);
            photoTallBtn.setVisibility(View.GONE);
        }
        // Built once here, so the listeners set on each resume and each finished scan all go to
        // this same popup.
        dirsPopWindow = new DirsPopWindow(PhotoTagSelectActivity.this, folders);
    }

    /**
     * 监听PopWindow关闭并恢复背景
     */
    private void setDismissListener() {

        // Reattached after each completed scan, so whenever the popup closes, the alpha that
        // dimWindow lowered is restored.
        dirsPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 重置Alpha
                resetWindowAlpha();
            }
        });

    }

    /**
     * 恢复窗口透明度
     */
    private void resetWindowAlpha() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onResume() {
        super.onResume();
        setDirSelectListener();
        // Scanning on every resume refreshes the folders each time the screen comes back, and each
        // scan shows a new progress dialog.
        loadImagesFromMediaStore();
    }

    /**
     * 背景变暗
     */
    private void dimWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 为GridView绑定adapter
     */
    private void showImageGrid() {
        if (currentDir == null) {
            Toast.makeText(PhotoTagSelectActivity.this, "未扫描到任何图片！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Lists every name in the folder and then keeps only those ending in .jpg, .jpeg or .png.
        // The check is case-sensitive, so A.JPG is left out.
        fileNames = Arrays.asList(currentDir.list());

        photoAlbums = new ArrayList<PhotoAlbumBean>();
        for (String name : fileNames) {
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photoAlbums.add(new PhotoAlbumBean(name));
            }
        }
        //在集合尾端添加一个模拟数据，显示为摄像和相机按钮
        photoAlbums.add(new PhotoAlbumBean("img"));
        imageAdapter = new ImageAdapter(PhotoTagSelectActivity.this, photoAlbums, currentDir.getAbsolutePath());
        imageGrid.setAdapter(imageAdapter);
        photoTallBtn.setText(currentDir.getName());
    }

    /**
     * 利用ContentProvider扫描手机中的图片，扫描在子线程中进行，最终找出图片最多的文件夹
     */
    private void loadImagesFromMediaStore() {
        // 首先判断是否挂载了存储卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(PhotoTagSelectActivity.this, "当前存储卡不可用！",Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Shared state is reset on the main thread before the worker starts, and the handler
            // reads it only after the finished message.
            folders.clear();
            maxImageCount = 0;
            currentDir = null;
            // 显示进度条
            progressDialog = ProgressDialog.show(this, null, "正在加载...");

            new Thread() {

                @Override
                public void run() {
                    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // 查询条件，即我们只扫描jpeg与png格式的图片
                    String selection = "mime_type = ? or mime_type = ? ";
                    // 按照修改时间排序
                    String sortOrder = MediaStore.Images.Media.DATE_MODIFIED;
                    // 从内存卡中，加载扫描到的图片
                    Cursor mCursor = getContentResolver().query(mImageUri,
                            null, selection,
                            new String[]{"image/jpeg", "image/png"},
                            sortOrder);

                    Set<String> mDirPaths = new HashSet<String>();

                    while (mCursor.moveToNext()) {
                        String path = mCursor.getString(mCursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                        // 获取该照片上一级目录名
                        File parentFile = new File(path).getParentFile();
                        if (parentFile == null) {
                            continue;
                        }
                        String dirPath = parentFile.getAbsolutePath();
                        FolderModel mImageFolder = null;

                        // 如果已经扫描过则跳过
                        if (mDirPaths.contains(dirPath)) {
                            continue;
                        } else {
                            // Marked as seen before the list() check below, so a directory that
                            // cannot be listed is skipped once and not retried for its other
                            // images.
                            mDirPaths.add(dirPath);
                            // 初始化文件夹信息
                            mImageFolder = new FolderModel();
                            mImageFolder.setDir(dirPath);
                            mImageFolder.setFirstImgPath(path);
                        }

                        if (parentFile.list() == null) {
                            continue;
                        }

                        // 如果图片上一级目录里，只有带jpg与png格式的才是我们最终要的要扫描的图片
                        int picSize = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename.endsWith(".jpg")
                                        || filename.endsWith(".jpeg")
                                        || filename.endsWith(".png"))
                                    return true;
                                return false;
                            }
                        }).length;
                        mImageFolder.setCount(picSize);
                        // 添加到folder容器中
                        folders.add(mImageFolder);

                        // Strictly greater keeps the first directory on a tie: if A has 5 images
                        // and B later also has 5, A stays current.
                        if (picSize > maxImageCount) {
                            maxImageCount = picSize;
                            currentDir = parentFile;
                        }

                    }
                    mCursor.close();

                    // 通知Handler扫描图片完成
                    handler.sendEmptyMessage(0x110);
                }
            }.start();
        }
    }

    /**
     * 点击文件夹后记得更新GridView
     */
    private void setDirSelectListener() {
        // photoAlbums starts empty and is replaced by showImageGrid. The same list is
        // cleared and refilled for the new folder.
        dirsPopWindow
                .setOnDirSelectListener(new DirsPopWindow.OnDirSelectListener() {
                    @Override
                    public void onDirSelected(FolderModel folderModel) {
                        photoAlbums.clear();
                        currentDir = new File(folderModel.getDir());
                        // Here the filter is applied while listing, so every returned name is
                        // added before the trailing placeholder entry.
                        fileNames = Arrays.asList(currentDir.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename.endsWith(".jpg")
                                        || filename.endsWith(".jpeg")
                                        || filename.endsWith(".png"))
                                    return true;
                                return false;
                            }
                        }));
                        for (String name : fileNames) {
                            photoAlbums.add(new PhotoAlbumBean(name));
                        }
                        //在集合尾端添加一个模拟数据，显示为摄像和相机按钮
                        photoAlbums.add(new PhotoAlbumBean("img"));
                        imageAdapter = new ImageAdapter(PhotoTagSelectActivity.this, photoAlbums, currentDir.getAbsolutePath());
                        imageGrid.setAdapter(imageAdapter);
                        photoTallBtn.setText(folderModel.getName());
                        // Dismissing fires the listener from setDismissListener, which resets the
                        // window alpha to 1.0.
                        dirsPopWindow.dismiss();
                    }
                });

    }

    @OnClick({ R.id.tv_left_back, R.id.photo_tall_btn, R.id.preview_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_back://返回按钮
                PhotoTagSelectActivity.this.finish();
                break;
            case R.id.photo_tall_btn:
                // 开始动画
                dirsPopWindow.setAnimationStyle(R.style.Style_PopWindow_Anim);
                dirsPopWindow.showAsDropDown(photoTallBtn, 0, 0);
                // 设置背景变暗
                dimWindow();
                break;
            case R.id.preview_btn://预览按钮
                // imageAdapter stays null until a grid has been built, that is, until a scan or
                // folder pick found a directory.
                if (imageAdapter == null) {
                    // 尚未扫描到图片
                    ToastUtils.show(PhotoTagSelectActivity.this, "选择图片才可以预览哦！");
                    break;
                }
                Set<String> selectedImages = imageAdapter.getSelectedImages();
                // Only exactly one selected path goes on. More than one gets a message worded by
                // type, and none gets the select-first message.
                if (selectedImages.size() > 1) {
                    if (type == 1) {
                        ToastUtils.show(PhotoTagSelectActivity.this, "每次只能上传一张水印哦！");
                    } else {
                        ToastUtils.show(PhotoTagSelectActivity.this, "每次只能上传一张照片哦！");
                    }

                } else if (selectedImages.size() == 0) {
                    ToastUtils.show(PhotoTagSelectActivity.this, "选择图片才可以预览哦！");
                } else {
                    List<Photo> photoLists = new ArrayList<Photo>();
                    Iterator<String> iterator = selectedImages.iterator();
                    while (iterator.hasNext()) {
                        File img = new File(iterator.next());
                        // A path whose file no longer exists is dropped; if that empties the list,
                        // the data error message is shown instead.
                        if (img != null && img.exists()) {
                            //把File转换成一个Photo对象
                            Photo photo = new Photo(img.getAbsolutePath(), img.getName(), img.lastModified(), img.getPath());
                            photoLists.add(photo);
                        }

                    }
                    if (photoLists != null && photoLists.size() > 0) {
                        if (type == 1) {
                            //水印 跳转
                            ToggleAcitivyUtil.toVerticalFigureActivity(PhotoTagSelectActivity.this, 0, photoLists.get(0).getLocal_url());
                        } else {
                            // The launching intent is reused as the result and carries the chosen
                            // path under start_pic_url back to the caller.
                            Intent intent = this.getIntent();
                            intent.putExtra("start_pic_url", photoLists.get(0).getLocal_url());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        ToastUtils.show(PhotoTagSelectActivity.this, ResourceUtils.getString(R.string.data_error));
                    }
                }
                break;
        }
    }
}
