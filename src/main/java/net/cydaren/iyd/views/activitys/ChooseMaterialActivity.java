/*
 * Shows the slots of a mix-video template, passed in through the intent, as thumbnails in a
 * draggable grid, and lets the user fill, replace, clear and reorder the editable ones. Each
 * onStart runs loadItems, which builds the VideoEditHelper list (fixed slots get downloaded media,
 * editable slots get picks stored in preferences) and then buildGridItems, which creates one
 * thumbnail per helper. A tap opens the empty or filled dialog according to the status tag and
 * records the tapped view id in selectedId. The dialog buttons and the presenter callbacks later
 * use that id to find the thumbnail and its helper. Dragging reorders editHelpers to match the
 * grid, and the OK action passes the list to the presenter.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.animoto.android.views.DraggableGridView;
import com.animoto.android.views.OnRearrangeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ChooseMaterialActivity;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.TemplateInfo.SectionListEntity;
import net.cydaren.iyd.response.model.VideoEditHelper;
import net.cydaren.iyd.response.model.VideoModule;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PhotoUtil;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_ChooseMaterialActivity;

/**
 * 选择素材界面
 */
public class ChooseMaterialActivity extends BaseActionbarActivity implements View_ChooseMaterialActivity {

    public static final String TAG_MODULE_LIST = "module_list_tag";  //混剪模版数据实体类
    public static final String TAG_MO_PATH = "media_obj_path";
    public static final String TAG_ACTIVITY_ID = "net.cydaren.iyd.views.activity.activity_id"; //关联的活动id
    /**
     * Passed as the request value to the picture chooser when the grid has no items; the other
     * branch of toChoicePicture uses ChoicePictureActivity's value instead.
     */
    public static int clickVideoStory = 11111;
    @InjectView(R.id.dgv_gv_container)
    DraggableGridView mGridView;
    @InjectView(R.id.rl_progress_bar)
    RelativeLayout layoutProgressing;
    Dialog filledDialog; //被填充时的弹窗
    Dialog emptyDialog;  //空窗时的弹窗
    /**
     * Stays null until loadItems first succeeds; from then on its order mirrors grid positions,
     * and the rearrange listener keeps it that way.
     */
    ArrayList<VideoEditHelper> editHelpers;
    List<Integer> immutableIndexes = new ArrayList<>(); //不可编辑item的索引集合
    /**
     * Keyed by each helper's hashCode, which is also the thumbnail's view id, so a selectedId
     * leads straight to its view.
     */
    HashMap<Integer, ImageView> thumbViews = new HashMap<>(); //更新缩略图需要用到
    private VideoModule videoModule;    //对应的混剪模版数据实体类
    private int activityId = -1;    //关联的活动id 默认为-1,即没有关联的活动
    private int selectableCount = 0;    //可选择的item数
    private int itemCount = 0;  //选择项的总数
    /**
     * View id, equal to the helper's hashCode, of the cell whose dialog was opened last; delete
     * and showThumbnail read it, and the delete and camera buttons set it back to 0.
     */
    int selectedId = 0;
    /**
     * Both dialogs share this listener; every button, even an unknown id, ends with hideDialogs.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_choice_album:
                    // Request code 1983 is the one onActivityResult handles, so the picked video's
                    // path reaches the presenter.
                    PhotoUtil.openVideoGarlleryInActivity(ChooseMaterialActivity.this, 1983);
                    break;

                case R.id.btn_choice_camera:
                    selectedId = 0;
                    toChoicePicture();
                    break;

                case R.id.btn_delete:
                    // Delete puts the add image and status 110 back on the thumbnail, so the next
                    // tap opens the empty dialog, and then clears the helper and its stored pick.
                    ImageView thumbView = thumbViews.get(selectedId);
                    if (thumbView != null) {
                        thumbView.setImageResource(R.drawable.img_add);
                        thumbView.setTag(R.id.key_status_thumb, 110); //空窗状态
                        removeItemById(selectedId);
                    } else {
                        LogCus.d("未找到对应的view id>>>" + selectedId);
                    }
                    selectedId = 0;
                    break;

                case R.id.btn_blank_choice_album: //空白弹窗的从相册添加按钮点击事件
                    PhotoUtil.openVideoGarlleryInActivity(ChooseMaterialActivity.this, 1983);
                    break;

                case R.id.btn_blank_choice_camera: //空白弹窗的从相机录制按钮点击事件
                    selectedId = 0;
                    toChoicePicture();
                    break;

                default:
                    break;
            }
            hideDialogs();
        }
    };
    private Presenter_ChooseMaterialActivity presenter;
    private HashMap<Integer, SectionListEntity> sectionMap = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED counts as a pick when it has data.
        if (resultCode != RESULT_CANCELED && data != null) {
            // Only the gallery request is handled; any other request code is ignored even when it
            // returns data.
            switch (requestCode) {
                case 1983: //从相册选择视频
                    String path = URIUtil.getMediaPath(ChooseMaterialActivity.this, data);
                    LogCus.d("添加本地视频返回值" + path);
                    presenter.cropLocalVideo(path);
                    break;
            }
        }
    }

    /**
     * Swaps the two list entries whose getPos equals oldInd and newInd, taking the first match for
     * each. Example: positions [3,1,2] with change(1,2) gives sourceIndex 1 and destIndex 2, so
     * the list becomes [3,2,1]. If either position is missing, the list is only logged and left
     * unchanged; equal positions swap an entry with itself.
     */
    public static void change(int oldInd, int newInd, ArrayList<VideoEditHelper> list) {
        boolean isFindFirst = false;
        boolean isFindSecond = false;
        int sourceIndex = 0, destIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPos() == oldInd) {
                sourceIndex = i;
                isFindFirst = true;
                break;
            }
        }
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getPos() == newInd) {
                destIndex = j;
                isFindSecond = true;
                break;
            }
        }
        if (isFindFirst && isFindSecond) {
            VideoEditHelper oldHelper = list.get(sourceIndex);
            VideoEditHelper newHelper = list.get(destIndex);
            list.set(sourceIndex, newHelper);
            list.set(destIndex, oldHelper);
        } else {
            LogCus.d("isFindFirst>>" + isFindFirst + ";isFindSecond>>>" + isFindSecond);
        }
    }

    /**
     * The argument is a helper's hashCode, which is also its thumbnail view id and thumbViews key.
     * The helper is cleared but stays in editHelpers, so list indexes keep matching grid
     * positions. The first stored pick with the same
     * thumbnail or local path is then removed from preferences.
     */
    void removeItemById(int hashCode) {
        VideoEditHelper foundHelper = null;
        for (VideoEditHelper helper : editHelpers) {
            // Takes the first helper whose hashCode matches; if none matches, nothing is cleared
            // and preferences are not touched.
            if (helper.hashCode() == hashCode) {
                foundHelper = helper;
                break;
            }
        }
        if (foundHelper != null) {
            String thumbPath = foundHelper.getThumbnailPath();
            String localMediaPath = foundHelper.getLocalMediaPath();
            LogCus.d("有删除的项目：");
            LogCus.obj(foundHelper);
            // Resets the helper to an unfilled slot: no media type, nothing held, no paths and no
            // URL.
            foundHelper.setMediaType(MediaInfo.MediaType.NOTHING);
            foundHelper.setIsHoldSomething(false);
            foundHelper.setLocalMediaPath(null);
            foundHelper.setThumbnailPath(null);
            foundHelper.setUrl(null);
            // The stored list is read again here and written back whole after the removal, so no
            // other entries are lost.
            ArrayList<CreateStoryInfo> spInfoToStory = SaveListToSP.getSpInfoToStory(ChooseMaterialActivity.this);
            CreateStoryInfo foundInfo = null;
            for (CreateStoryInfo info : spInfoToStory) {
                // Each side of the match is null-guarded, so a helper with only a thumbnail path,
                // or only a local path, can still match.
                if ((thumbPath != null && thumbPath.equals(info.getThumbnailPath()))
                        || (localMediaPath != null && localMediaPath.equals(info.getLocalPath()))) {
                    foundInfo = info;
                    break;
                }
            }
            if (foundInfo != null) {
                LogCus.d("用户选择的条目中有需要删除的：");
                LogCus.obj(foundInfo);
                spInfoToStory.remove(foundInfo);
                SaveListToSP.saveSpInfoToStory(ChooseMaterialActivity.this, spInfoToStory);
            } else {
                LogCus.d("我去，木有找到...");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.action_ok_mix_video:
                // Sends the current, possibly rearranged, order of editHelpers along with the
                // template id narrowed to int; the presenter reports back through the callbacks
                // below.
                presenter.saveVideoPreviewInfos(activityId, (int) videoModule.getId(), editHelpers, this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ok_only, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initDialogs() {
        // Both dialogs use the ProgressHUD style and are centred at wrap-content size; they are
        // built once and reused.
        filledDialog = new Dialog(this, R.style.ProgressHUD);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_media, null);
        filledDialog.setContentView(view);

        ViewsUtil.find(view, R.id.btn_choice_album).setOnClickListener(itemClickListener);
        ViewsUtil.find(view, R.id.btn_choice_camera).setOnClickListener(itemClickListener);
        ViewsUtil.find(view, R.id.btn_delete).setOnClickListener(itemClickListener);
        Window window = filledDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = filledDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        filledDialog.getWindow().setAttributes(lp);

        //空白弹窗的Dialog
        emptyDialog = new Dialog(this, R.style.ProgressHUD);
        View viewEmpty = LayoutInflater.from(this).inflate(R.layout.dialog_empty_media, null);
        emptyDialog.setContentView(viewEmpty);
        ViewsUtil.find(viewEmpty, R.id.btn_blank_choice_album).setOnClickListener(itemClickListener);
        ViewsUtil.find(viewEmpty, R.id.btn_blank_choice_camera).setOnClickListener(itemClickListener);
        Window emptyDialogWindow = emptyDialog.getWindow();
        emptyDialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams emptyDialogLayoutParams = filledDialog.getWindow().getAttributes();
        emptyDialogLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        emptyDialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        emptyDialog.getWindow().setAttributes(emptyDialogLayoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_material);
        ButterKnife.inject(this);
        // The activity is handed to the presenter both as the context and as the view whose
        // callbacks it calls.
        presenter = new Presenter_ChooseMaterialActivity(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            // videoModule must be present, because loadItems and the OK action call getId on it.
            videoModule = (VideoModule) intent.getSerializableExtra(TAG_MODULE_LIST);
            activityId = intent.getIntExtra(TAG_ACTIVITY_ID, -1);
        }
        initDialogs();
        // This must follow ButterKnife.inject, because the listener is attached only when
        // mGridView is already bound.
        initRearrangeListener();
    }

    void loadItems() {
        // The grid and the index and count state are reset, since onStart calls this each time and
        // would otherwise add duplicate cells.
        mGridView.removeAllViews();
        immutableIndexes.clear();
        selectableCount = 0;
        final ArrayList<VideoEditHelper> originalEditInfos = VideoEditHelper.getAllOriginalEditInfos(activityId, videoModule.getId(), this);
        if (originalEditInfos == null || originalEditInfos.size() == 0) {
            // With no template slots the method returns leaving an empty grid, while editHelpers
            // and itemCount keep their values from any earlier load.
            return;
        }
        LogCus.list(originalEditInfos);
        List<MediaInfo> downloadedMediaInfos = VideoEditHelper.getAllDownloadedEditInfo(activityId, videoModule.getId(), this);
        LogCus.list(downloadedMediaInfos);
        if (downloadedMediaInfos != null && downloadedMediaInfos.size() > 0) {
            int downloadedMediaInfosSize = downloadedMediaInfos.size();
            int count = 0;
            // Downloaded media fill the non-editable slots in order. Example: slots [fixed,
            // editable, fixed] with downloads [A, B] give slot 0 A and slot 2 B and skip slot 1.
            // The loop stops once the downloads run out.
            for (int i = 0; i < originalEditInfos.size() && count < downloadedMediaInfosSize; i++) {
                VideoEditHelper helper = originalEditInfos.get(i);
                if (helper.canEdit()) {
                    continue;
                }
                MediaInfo info = downloadedMediaInfos.get(count);
                helper.setLocalMediaPath(info.getLocalPath());
                helper.setThumbnailPath(info.getThumnailPath());
                helper.setIsHoldSomething(true);
                count++;
            }
        }

        //找出用户曾经选择过的素材
        ArrayList<CreateStoryInfo> infoToStory = SaveListToSP.getSpInfoToStory(this);
        LogCus.list(infoToStory);
        if (infoToStory != null && infoToStory.size() > 0) {
            int infoToStorySize = infoToStory.size();
            int count = 0;
            // Stored picks fill only the editable slots, in order, and any picks left over once
            // the slots run out are ignored; count also becomes each helper's index among the
            // editable slots.
            for (int i = 0; i < originalEditInfos.size() && count < infoToStorySize; i++) {
                //找到可编辑的
                VideoEditHelper helper = originalEditInfos.get(i);
                //可改变图片的情况
                if (!helper.canEdit()) {
                    continue;
                }
                CreateStoryInfo info = infoToStory.get(count);
                helper.setMediaType(info.mediaType());
                helper.setIndexInMutables(count);
                helper.setMedia_type(info.getMedia_type());
                helper.setUid(info.getUid());
                helper.setTopic_info_id(info.getTopic_info_id());
                //id信息
                helper.setMedia_id(info.getMedia_id());
                helper.setLocalMediaPath(info.getLocalPath());
                // For a video the stored thumbnail is used; for an image the file is its own
                // thumbnail; any other type gets no thumbnail path but is still marked as holding
                // something.
                switch (info.mediaType()) {
                    case VIDEO:
                        helper.setThumbnailPath(info.getThumbnailPath());
                        break;
                    case IMAGE:
                        helper.setThumbnailPath(info.getLocalPath());
                        break;
                    default:
                        break;
                }
                helper.setIsHoldSomething(true);
                count++;
            }
        }
        // Assigned only after both fill passes, so the rearrange listener and the dialogs work on
        // the fully filled list.
        editHelpers = originalEditInfos;
        buildGridItems(originalEditInfos);
    }

    /**
     * Each helper gets one ImageView whose id is the helper's hashCode. Tag key_status_thumb
     * records empty (110) or filled (111) for handleItemClick. Non-editable positions are
     * collected into immutableIndexes and passed to the grid; editable ones are counted into
     * selectableCount.
     */
    private void buildGridItems(ArrayList<VideoEditHelper> editInfos) {
        if (editInfos == null || editInfos.size() == 0) {
            itemCount = 0;
            return;
        }
        itemCount = editInfos.size();
        for (int i = 0; i < editInfos.size(); i++) {
            VideoEditHelper helper = editInfos.get(i);
            ImageView thumbView = new ImageView(this);
            int uniqCodeForThumb = helper.hashCode();
            thumbView.setId(uniqCodeForThumb);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //此处是在列表的过程中进行的填充
            if (!helper.canEdit()) {
                immutableIndexes.add(i);
            } else {
                selectableCount++;
            }

            if (!helper.isHoldSomething()) {
                ImageUtils.showImgFromResCompressed(this, thumbView, R.drawable.img_add);
                thumbView.setTag(R.id.key_status_thumb, 110); //空窗状态
                //保存信息，更换时用
                thumbView.setTag(R.id.key_index_thumb, i);
            } else {
                //使用图片的压缩过的本地路径，加载视图
                ImageUtils.compressImg(helper.getThumbnailPath(), thumbView, R.mipmap.pic_holder);
                thumbView.setTag(R.id.key_status_thumb, 111); //已填充状态
            }
            thumbViews.put(uniqCodeForThumb, thumbView);
            mGridView.addView(thumbView);
        }
        //设置不可操作的索引位置
        mGridView.setImmutableItems(immutableIndexes.toArray(new Integer[immutableIndexes.size()]));
        // The position check is repeated here, so taps on fixed cells never open a dialog even if
        // the grid reports them.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //非固定位置的条目才允许操作
                if (immutableIndexes.contains(position)) {
                    return;
                }
                handleItemClick(view, view.getId(), position);
            }
        });
    }

    private void handleItemClick(View targetView, int withId, int posIndex) {
        // The cast requires the status tag, which buildGridItems and the delete button always set
        // on every thumbnail.
        int thumbStatus = (int) targetView.getTag(R.id.key_status_thumb);
        // Guards against a list shorter than the grid.
        if (posIndex >= editHelpers.size()) {
            LogCus.d("pos 大于 数量");
            return;
        }
        LogCus.d("index>>>" + editHelpers.get(posIndex).getIndexInMutables());
        // Status 110 leads to the add-only dialog, 111 to the dialog that can also delete; any
        // other value does nothing.
        switch (thumbStatus) {
            case 110: //空窗状态
                showEmptyDialog(withId, posIndex);
                break;
            case 111: //已填充状态
                showFilledDialog(withId, posIndex);
                break;
            default:
                break;
        }
    }

    private void showEmptyDialog(int withId, int posIndex) {
        if (emptyDialog == null) {
            initDialogs();
        }
        // Recording the id before showing the dialog lets the button handlers and later presenter
        // callbacks find this cell's thumbnail.
        this.selectedId = withId;
        emptyDialog.show();
    }

    private void showFilledDialog(int withId, int posIndex) {
        if (filledDialog == null) {
            initDialogs();
        }
        this.selectedId = withId;
        filledDialog.show();
    }

    /**
     * hide rather than dismiss keeps both dialogs alive, so the show methods can reuse them
     * without rebuilding.
     */
    final void hideDialogs() {
        if (filledDialog != null) {
            filledDialog.hide();
        }
        if (emptyDialog != null) {
            emptyDialog.hide();
        }
    }

    private void initRearrangeListener() {
        if (mGridView != null) {
            mGridView.setOnRearrangeListener(new OnRearrangeListener() {
                @Override
                public void onRearrange(int oldIndex, int newIndex) {
                    if (editHelpers == null || editHelpers.size() == 0) {
                        return;
                    }
                    int size = editHelpers.size();
                    // Out-of-range indexes leave the list untouched, keeping it the same length as
                    // the grid.
                    if (oldIndex < 0 || newIndex < 0) {
                        LogCus.d("oldIndex < 0 || newIndex < 0");
                        return;
                    }
                    if (oldIndex >= size || newIndex >= size) {
                        LogCus.d("oldIndex >= size || newIndex >= size");
                        return;
                    }
                    // The grid moves the dragged cell to newIndex, so the helper moves the same way.
                    editHelpers.add(newIndex, editHelpers.remove(oldIndex));
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilding in onStart rather than onCreate refreshes the grid from the stored data each
        // time the activity returns to the foreground.
        loadItems();
    }

    final void toChoicePicture() {
        // With slots present, the chooser is limited to selectableCount picks and uses
        // ChoicePictureActivity's request value; with no slots, the shorter overload gets this
        // class's value.
        if (itemCount != 0) {
            LogCus.d("选择素材的最大数量为>>>" + selectableCount);
            ToggleAcitivyUtil.toChoicePictureActivity(
                    ChooseMaterialActivity.this,
                    activityId,
                    155, //混剪素材选择来源id
                    Integer.MAX_VALUE,
                    selectableCount,        //可选择的素材数量
                    ChoicePictureActivity.clickVideoStory
            );
        } else {
            ToggleAcitivyUtil.toChoicePictureActivity(
                    ChooseMaterialActivity.this,
                    activityId,
                    155, //混剪素材选择来源id
                    Integer.MAX_VALUE,
                    clickVideoStory
            );
        }
    }

    @Override
    public void showProgressbar() {
        // The view callbacks post their work to the UI thread, so the presenter may call them from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutProgressing.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideProgressbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutProgressing.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showToast(final String toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(ChooseMaterialActivity.this, toast);
            }
        });
    }

    @Override
    public void showButton() {

    }

    @Override
    public void videoTranscodeSuccess() {
        // Sets the from_choose_material flag and posts VideoCanPublish(true) before closing, so
        // other screens can react.
        PreferencesUtils.putBoolean(ChooseMaterialActivity.this, "from_choose_material", true);
        //通知替换混剪素材面板的数据
        EventBus.getDefault().post(new EventBusTAGCls.VideoCanPublish(true));
        finish();
    }

    @Override
    public void showThumbnail(String tempPath) {
        // A blank path is only logged; otherwise the image goes into the thumbnail of the last
        // selected cell, and if that id has no view, this is logged too.
        if (StringUtils.isBlank(tempPath)) {
            LogCus.w("传入的图片路径为空");
        } else {
            ImageView thumbView = thumbViews.get(selectedId);
            if (thumbView != null) {
                ImageUtils.showImgViaLocal(thumbView, tempPath, R.mipmap.pic_holder);
            } else {
                LogCus.w("未找到对应的view");
            }
        }
    }
}
