/*
 * Lays out search or face-detection result photos in cells half the window wide, shows a star
 * badge for grades 3 to 5, and handles taps by selecting or previewing. sourceType decides which
 * screen's static mState is read: 0 means SearchResultActivity, any other value means
 * FaceDetectActivity. A preview carries pageOffset plus the row index, along with either the
 * keyword or the face URL. Rows map to the photos list at holder position minus one. After every
 * tap the listener gets the currently flagged photos and all rows rebind.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.FaceDetectActivity;
import net.cydaren.iyd.views.activitys.SearchResultActivity;


public class ShowSeachAdpater extends BaseQuickAdapter<Photo, BaseViewHolder> {


    /**
     * Selected photos keyed by photos index. The listener and getCheckedPhotoList read the flags
     * in photos instead.
     */
    SparseArray<Photo> selectedPhotos = new SparseArray<>();
    /**
     * Photos of the current page, indexed from 0; their selected flags hold the selection state.
     */
    List<Photo> photos = new ArrayList<>();
    private Activity activity;
    private OnDataChangedListener listener;
    private RelativeLayout checkedLayout;

    /**
     * Full photo list; each preview tap hands the preview screen a copy of it.
     */
    List<Photo> allPhotos = new ArrayList<>();
    private long albumId;
    /**
     * Number of photos on earlier pages, set by showData. It is added to the row index to give the
     * preview's start position.
     */
    private int pageOffset;
    private int sourceType;//0：普通搜索 其他：人脸检测
    /**
     * Face image URL passed to the preview in face-detection mode; null until setFaceUrl is
     * called.
     */
    private String faceUrl;
    private String keyword;
    private int videoMode;


    public ShowSeachAdpater(@LayoutRes int layoutResId, Activity activity, long albumId, int sourceType, int videoMode, String keyword) {
        super(layoutResId);
        this.activity = activity;
        this.albumId = albumId;
        this.sourceType = sourceType;
        this.videoMode = videoMode;
        this.keyword = keyword;
    }

    /**
     * A null data leaves photos empty, but netPhotoInfos must not be null. Neither list change
     * notifies the adapter.
     */
    public void showData(List<Photo> netPhotoInfos, @Nullable List<Photo> data, int pageOffset) {
        allPhotos.clear();
        photos.clear();
        allPhotos.addAll(netPhotoInfos);
        if (data != null) {
            photos.addAll(data);
        }
        // With 20 photos on earlier pages, a tap on holder position 3 starts the preview at 20 +
        // (3 - 1) = 22.
        this.pageOffset = pageOffset;//上一页的个数
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setVideo(int videoMode) {
        this.videoMode = videoMode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Photo item) {
        ImageView ivPhotoItem = helper.getView(R.id.ivPhotoItem);
        //评分
        ImageView imageView = helper.getView(R.id.show_start);
        ViewGroup.LayoutParams imageParams = ivPhotoItem.getLayoutParams();
        int rect_image = ((Activity) ivPhotoItem.getContext()).getWindowManager().getDefaultDisplay().getWidth();//获取窗口宽度
        double height = item.getHeight();
        double width = item.getWidth();
        // The cell is half the window width, and its height keeps the photo's ratio: on a
        // 1080-pixel window an 800x600 photo gets 540 by 405.
        imageParams.width = rect_image / 2;
        if (height != 0) {
            imageParams.height = (int) (imageParams.width * height / width);
        } else {
            // The int cast applies before doubling, so a photo with no height gets an even height
            // from 400 to 1198.
            imageParams.height = (int) (Math.random() * 400 + 200) * 2;
        }
        ivPhotoItem.setLayoutParams(imageParams);
        ChangePicDegree.showImg(ivPhotoItem, item.getUrl_hq(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        //评分
        int mscore = item.getGrade();
        if (mscore == 5) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.fiv_stars);
        } else if (mscore == 4) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.four_stars);
        } else if (mscore == 3) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.three_stars);
        } else {
            imageView.setVisibility(View.GONE);
        }


        //被选择效果
        checkedLayout = helper.getView(R.id.layoutCheckedStateV260);
        ViewGroup.LayoutParams checkParams = checkedLayout.getLayoutParams();
        int rect_square = ((Activity) checkedLayout.getContext()).getWindowManager().getDefaultDisplay().getWidth();//获取窗口宽度
        checkParams.width = rect_square / 2;
        if (height != 0) {
            // rect_square / 2 is integer division done before the double ratio is applied, which
            // matches checkParams.width. A 1081-pixel window gives 540.
            checkParams.height = (int) (rect_square / 2 * height / width);
        } else {
            checkParams.height = (int) (Math.random() * 400 + 200) * 2;
        }
        checkedLayout.setLayoutParams(checkParams);
        // Visibility follows the bound photo's flag, so a rebind redraws the selection.
        if (item.isPhotoIsSelected()) {
            checkedLayout.setVisibility(View.VISIBLE);
        } else {
            checkedLayout.setVisibility(View.GONE);
        }

        ivPhotoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With sourceType 0 the preview gets the keyword; with any other value it gets
                // faceUrl instead.
                if (sourceType == 0) {//普通搜索
                    if (SearchResultActivity.mState == SearchResultActivity.STATE_DOWNLOAD) {
                        // Holder position minus one is the photos index and the selectedPhotos
                        // key, so holder position 1 maps to photos[0].
                        boolean isChecked = photos.get(helper.getPosition() - 1).isPhotoIsSelected();
                        if (isChecked) {
                            checkedLayout.setVisibility(View.GONE);
                            photos.get(helper.getPosition() - 1).setPhotoIsSelected(false);
                            selectedPhotos.remove(helper.getPosition() - 1);
                        } else {
                            photos.get(helper.getPosition() - 1).setPhotoIsSelected(true);
                            checkedLayout.setVisibility(View.VISIBLE);
                            selectedPhotos.put(helper.getPosition() - 1, photos.get(helper.getPosition() - 1));
                        }
                    } else if (SearchResultActivity.mState == SearchResultActivity.STATE_NORMAL) {
                        ArrayList<Long> urls =new ArrayList<>();
                        // This loop reads the field photos, because the local list with the same
                        // name is declared after it. Every photo id on the current page goes into
                        // urls.
                        for (int i=0;i<photos.size();i++){
                            urls.add(photos.get(i).getId());
                        }
                        // From here on, the name photos means this copy of allPhotos, which is
                        // handed to the preview.
                        ArrayList<Photo> photos =new ArrayList<>();
                        for (Photo photo:allPhotos) {
                            photos.add(photo);
                        }
                        // The keyword fills the search slot, and the face URL slot is null.
                        ToggleAcitivyUtil.toMaterialSlidingAround(activity, pageOffset + (helper.getPosition() - 1), urls, albumId + "", videoMode,photos,3,keyword,null);
                    }
                } else {//人脸识别
                    // In face detection, STATE_DOWNLOAD is multi-select and STATE_NORMAL is preview.
                    // Any other state only notifies.
                    if (FaceDetectActivity.mState == FaceDetectActivity.STATE_DOWNLOAD) {//多选
                        boolean isChecked = photos.get(helper.getPosition() - 1).isPhotoIsSelected();
                        if (isChecked) {
                            checkedLayout.setVisibility(View.GONE);
                            photos.get(helper.getPosition() - 1).setPhotoIsSelected(false);
                            selectedPhotos.remove(helper.getPosition() - 1);
                        } else {
                            photos.get(helper.getPosition() - 1).setPhotoIsSelected(true);
                            checkedLayout.setVisibility(View.VISIBLE);
                            selectedPhotos.put(helper.getPosition() - 1, photos.get(helper.getPosition() - 1));
                        }
                    } else if (FaceDetectActivity.mState == FaceDetectActivity.STATE_NORMAL) {//预览
                        ArrayList<Long> urls =new ArrayList<>();
                        for (int i=0;i<photos.size();i++){
                            urls.add(photos.get(i).getId());
                        }
                        ArrayList<Photo> photos =new ArrayList<>();
                        for (Photo photo:allPhotos) {
                            photos.add(photo);
                        }
                        // Here the search slot is null and faceUrl is passed.
                        ToggleAcitivyUtil.toMaterialSlidingAround(activity, pageOffset + (helper.getPosition() - 1), urls, albumId + "", videoMode, photos,3,null, faceUrl);
                    }
                }
                // Runs on every tap, whatever the state. It also rebinds all rows, so each overlay
                // is redrawn from the flags.
                notifyListener();
            }
        });


    }

    /**
     * 用于通知主界面数据改变
     */
    private void notifyListener() {
        // Nothing is built without a listener. With one, the list holds the photos whose flag is
        // set, in list order.
        if (listener != null) {
            List<Photo> photoList = new ArrayList<>();
            for (Photo photo : photos) {
                if (photo.isPhotoIsSelected()) {
                    photoList.add(photo);
                }
            }
            listener.onDataChanged(photoList);
        }
        notifyDataSetChanged();
    }

    /**
     * 全部取消选择
     */
    public void clearAllSelected() {
        if (selectedPhotos != null) {
            selectedPhotos.clear();
        }
        // Left empty, so the listener is told the selection is now empty.
        List<Photo> photoList = new ArrayList<>();
        for (Photo photo : photos) {
            photo.setPhotoIsSelected(false);

        }
        // Rebinding first hides every overlay before the listener is called.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onDataChanged(photoList);
        }
    }

    /**
     * 全选
     */
    public void addAllSelected() {
        if (selectedPhotos != null) {
            selectedPhotos.clear();
        }
        List<Photo> photoList = new ArrayList<>();
        int photo_index = 0;
        while (photo_index < photos.size()) {
            photos.get(photo_index).setPhotoIsSelected(true);
            // Each photo is flagged and recorded under its photos index, the same key the tap
            // handler uses.
            selectedPhotos.put(photo_index, photos.get(photo_index));
            photoList.add(photos.get(photo_index));
            photo_index++;
        }
        // The listener is called before the rows rebind, the reverse of clearAllSelected.
        if (listener != null) {
            listener.onDataChanged(photoList);
        }
        notifyDataSetChanged();
    }

    /**
     * 修改监听器
     */
    public void setDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 创建一个接口,定义回调方法，给外部使用
     */
    public interface OnDataChangedListener {
        void onDataChanged(List<Photo> photoList);
    }

    /**
     * Scans photos in order and returns a new list of the flagged ones. It reads the same flags
     * that notifyListener reports, so both give the same selection.
     */
    public List<Photo> getCheckedPhotoList() {
        List<Photo> photoList = new ArrayList<>();
        photoList.clear();
        int photo_index = 0;
        while (photo_index < photos.size()) {//遍历获取选中的图片
            boolean isChecked = photos.get(photo_index).isPhotoIsSelected();
            if (isChecked) {
                photoList.add(photos.get(photo_index));
            }
            photo_index++;
        }
        return photoList;

    }


}
