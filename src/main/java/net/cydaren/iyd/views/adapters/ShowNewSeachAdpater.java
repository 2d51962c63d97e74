/*
 * Lays out search result photos in cells half the window wide, shows a star badge for grades 3 to
 * 5, and handles taps according to the static SearchResultActivity.mState. In STATE_NORMAL a tap
 * opens the sliding preview with the ids of the photos list and a copy of allPhotos. In
 * STATE_DOWNLOAD a tap toggles the photo's selected flag and its check overlay. convert loads each
 * image from photos by adapter position rather than from the bound item, so showData must supply a
 * photos list aligned with the adapter's rows before binding. Every selection change reaches the
 * listener as a freshly built list of flagged photos.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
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
import net.cydaren.iyd.views.activitys.SearchResultActivity;


public class ShowNewSeachAdpater extends BaseQuickAdapter<Photo, BaseViewHolder> {
    /**
     * Layout position of the row bound most recently; every convert call overwrites it, and a
     * click uses it as the selectedPhotos key.
     */
    private int currentPosition;
    /**
     * Selected photos keyed by position. The listener and getCheckedPhotoList read the flags in
     * photos, not this array.
     */
    SparseArray<Photo> selectedPhotos = new SparseArray<>();
    /**
     * Photos indexed like the adapter rows; their selected flags hold the selection state.
     */
    List<Photo> photos = new ArrayList<>();
    private Activity activity;
    private OnDataChangedListener listener;
    private long albumId;
    private int videoMode;
    /**
     * Full photo list; each preview tap hands the preview screen a copy of it.
     */
    List<Photo> allPhotos = new ArrayList<>();
    private String searchTag;


    public ShowNewSeachAdpater(int layoutResId, Activity activity, long albumId, int videoMode, String searchTag) {
        super(layoutResId);
        this.activity = activity;
        this.albumId = albumId;
        this.videoMode = videoMode;
        this.searchTag = searchTag;
    }

    public void setVideo(int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Replaces both lists but does not notify the adapter. addAll needs non-null lists, so neither
     * argument may be null here.
     */
    public void showData(List<Photo> netPhotoInfos, @Nullable List<Photo> data) {
        allPhotos.clear();
        photos.clear();
        allPhotos.addAll(netPhotoInfos);
        photos.addAll(data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final Photo item) {
        ImageView ivPhotoItem = helper.getView(R.id.ivPhotoItem);
        //评分
        ImageView imageView = helper.getView(R.id.show_start);
        currentPosition = helper.getLayoutPosition();
        final int position = helper.getAdapterPosition();//实际的下标
        ViewGroup.LayoutParams imageParams = ivPhotoItem.getLayoutParams();
        int rect_image = ((Activity) ivPhotoItem.getContext()).getWindowManager().getDefaultDisplay().getWidth();//获取窗口宽度
        double height = item.getHeight();
        double width = item.getWidth();
        // Each cell is half the window width, and its height keeps the photo's aspect ratio. On a
        // 1080-pixel window an 800x600 photo gets 540 by 540*600/800 = 405.
        imageParams.width = rect_image / 2;
        if (height != 0) {
            imageParams.height = (int) (imageParams.width * height / width);
        } else {
            // With no stored height, the int cast applies before doubling, so the height is an
            // even number from 400 to 1198.
            imageParams.height = (int) (Math.random() * 400 + 200) * 2;
        }
        ivPhotoItem.setLayoutParams(imageParams);
        // The URL comes from photos at the adapter position, not from item, so photos needs an
        // entry for every bound row.
        ChangePicDegree.showImg(ivPhotoItem, this.photos.get(position).getUrl_hq(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        //评分
        int mscore = item.getGrade();
        // Grades 5, 4 and 3 each map to a badge image; any other grade hides the badge.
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
        final RelativeLayout checkedLayout = helper.getView(R.id.layoutCheckedStateV260);
        // The overlay is sized by the same width and ratio rule as the image, so it matches the
        // image cell.
        ViewGroup.LayoutParams checkParams = checkedLayout.getLayoutParams();
        int rect_square = ((Activity) checkedLayout.getContext()).getWindowManager().getDefaultDisplay().getWidth();//获取窗口宽度
        checkParams.width = rect_square / 2;
        if (height != 0) {
            checkParams.height = (int) (checkParams.width * height / width);
        } else {
            checkParams.height = (int) (Math.random() * 400 + 200) * 2;
        }
        checkedLayout.setLayoutParams(checkParams);
        // The overlay follows the photo's flag, so each rebind after notifyDataSetChanged redraws
        // the selection.
        if (photos.get(position).isPhotoIsSelected()) {
            checkedLayout.setVisibility(View.VISIBLE);
        } else {
            checkedLayout.setVisibility(View.GONE);
        }
        ivPhotoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // STATE_NORMAL opens the preview and STATE_DOWNLOAD toggles selection. Any other
                // state changes nothing, but the listener is still notified.
                switch (SearchResultActivity.mState) {
                    case SearchResultActivity.STATE_NORMAL:
                        ArrayList<Long> urls =new ArrayList<>();
                        for (int i=0;i<photos.size();i++){
                            urls.add(photos.get(i).getId());
                        }
                        ArrayList<Photo> photoList =new ArrayList<>();
                        for (Photo photo:allPhotos) {
                            photoList.add(photo);
                        }
                        // The preview starts at the holder position with no offset, and gets mode
                        // 3 and the search tag; the face URL slot is null.
                        ToggleAcitivyUtil.toMaterialSlidingAround(activity, helper.getPosition(), urls, albumId + "", videoMode,photoList,3,searchTag,null);
                        break;
                    case SearchResultActivity.STATE_DOWNLOAD:
                        // The flag, the overlay and the selectedPhotos entry are toggled together.
                        boolean isChecked = photos.get(helper.getPosition()).isPhotoIsSelected();
                        if (isChecked) {
                            checkedLayout.setVisibility(View.GONE);
                            photos.get(helper.getPosition()).setPhotoIsSelected(false);
                            selectedPhotos.remove(currentPosition);
                        } else {
                            photos.get(helper.getPosition()).setPhotoIsSelected(true);
                            checkedLayout.setVisibility(View.VISIBLE);
                            selectedPhotos.put(currentPosition, photos.get(helper.getPosition()));
                        }
                        break;
                }
                notifySelectedChanged();
            }
        });


    }

    /**
     * 用于通知主界面选中数据改变
     */
    private void notifySelectedChanged() {
        // Nothing is built without a listener. With one, the list holds every photo in photos
        // whose flag is set, in list order.
        if (listener != null) {
            List<Photo> photoList = new ArrayList<>();
            for (Photo photo : photos) {
                if (photo.isPhotoIsSelected()) {
                    photoList.add(photo);
                }
            }
            listener.onDataChanged(photoList);
        }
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
        // Rebinding first hides the overlays before the listener is called.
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
            // Every photo is flagged and recorded under its index; with three photos the listener
            // receives all three.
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
     * Scans photos in order and returns a new list of those flagged selected; an empty photos list
     * gives an empty list.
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
