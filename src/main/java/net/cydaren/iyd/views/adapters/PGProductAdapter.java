/*
 * Backs a grid of up to nine product photos with a trailing add tile. The add tile is a
 * placeholder bean kept in productList itself whenever fewer than nine items are present, so
 * positions, counts and getView all include it; refreshList restores it after each change and then
 * notifies the view. Tapping the add tile opens a permission-gated photo picker limited to the
 * free slots, and tapping a photo's delete icon either hands the bean to
 * ModifyPhotographerInfoActivity or removes it here. The picker's result goes back to the
 * activity, not to this adapter.
 */
package net.cydaren.iyd.views.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PGProductBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.views.activitys.ModifyPhotographerInfoActivity;

public class PGProductAdapter extends BaseAdapter {


    List<PGProductBean> productList;
    /**
     * One placeholder instance, created on first need and reused, so contains and remove can find
     * the same object in the list.
     */
    PGProductBean addPlaceholder;
    Activity activity;
    LayoutInflater inflater;
    private List<LocalMedia> selectedMedia = new ArrayList<LocalMedia>();

    public PGProductAdapter(Activity activity, List<PGProductBean> productList) {
        this.activity = activity;
        this.productList = productList;
        // A null list becomes an empty one; otherwise the placeholder is appended to the caller's
        // own list, not to a copy.
        if (this.productList == null) {
            this.productList = new ArrayList<>();
        }
        // With nine or more items no add tile is shown.
        if (this.productList.size() < 9) {
            if (addPlaceholder == null) {
                addPlaceholder = new PGProductBean();
            }
            this.productList.add(addPlaceholder);
        }
        inflater = LayoutInflater.from(this.activity);
    }

    public void fillData(List<PGProductBean> list) {
        // The new list is used as given; refreshList appends the placeholder to it if it holds
        // fewer than nine items.
        this.productList = list;
        refreshList();
    }

    public void addData(List<PGProductBean> list) {

        if (productList == null) {
            productList = new ArrayList<PGProductBean>();
        }
        // The placeholder comes out first so new photos go before it and it is not counted toward
        // the nine. Example: 7 photos plus the placeholder, adding 3, gives 10, which is cut to 9,
        // and no placeholder is added back.
        productList.remove(addPlaceholder);
        productList.addAll(list);
        if (productList != null && productList.size() > 9) {
            // subList gives a view of the first nine items, backed by the longer list.
            productList = productList.subList(0, 9);
        }
        refreshList();
    }

    public void deleteDataItem(PGProductBean item) {
        if (productList == null) {
            productList = new ArrayList<PGProductBean>();
        }
        // The change goes through refreshList so the add tile comes back once the count drops
        // below nine.
        productList.remove(item);
        refreshList();
    }

    @Override
    public int getCount() {
        return productList != null ? productList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return productList != null ? productList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PGProductBean bean = productList.get(position);
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_pg_product_photo, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // An id of 0 marks the add tile: the photo is hidden but keeps its space (INVISIBLE) and
        // the add frame is shown; photo rows do the reverse.
        if (bean.getId() == 0) {
            viewHolder.photoView.setVisibility(View.INVISIBLE);
            viewHolder.addView.setVisibility(View.VISIBLE);
            viewHolder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder is part of size but not a photo: with 5 photos the list holds
                    // 6, so maxCount is 4.
                    int maxCount = 9 - productList.size() + (productList.contains(addPlaceholder) ? 1 : 0);
                    openPhotoPicker(maxCount);
                }
            });
        } else {
            viewHolder.photoView.setVisibility(View.VISIBLE);
            viewHolder.addView.setVisibility(View.GONE);
            GlideUtils.diskCacheDATA(activity, bean.getFull_url(), viewHolder.photoView);
            // Positive-id photos inside ModifyPhotographerInfoActivity are passed to its
            // deleteProductPhoto, and this adapter does not remove them itself in that case.
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 删除
                    if (activity != null && activity instanceof ModifyPhotographerInfoActivity && bean.getId() > 0) {
                        ((ModifyPhotographerInfoActivity) activity).deleteProductPhoto(bean);
                    } else {
                        // This branch handles beans with a negative id, and every bean when the
                        // host is another activity or null; they are dropped from the list right
                        // away.
                        productList.remove(bean);
                        refreshList();
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView photoView;
        ImageView deleteView;
        FrameLayout addView;

        ViewHolder(View view) {
            photoView = (ImageView) view.findViewById(R.id.ivPhotoItem);
            deleteView = (ImageView) view.findViewById(R.id.iv_delete);
            addView = (FrameLayout) view.findViewById(R.id.fl_add);
        }
    }

    /**
     * Returns the live list, which includes the placeholder whenever fewer than nine items are
     * present.
     */
    public List<PGProductBean> getmProduceList() {
        return productList;
    }

    /**
     * Only ever adds the placeholder, and the contains check keeps it from being added twice;
     * taking it out when the list reaches nine is done in addData.
     */
    private void refreshList() {
        if (productList == null) {
            productList = new ArrayList<PGProductBean>();
        }
        if (productList.size() < 9) {
            if (addPlaceholder == null) {
                addPlaceholder = new PGProductBean();
            }
            if (!productList.contains(addPlaceholder)) {
                productList.add(addPlaceholder);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * 打开相机或者图库
     */
    private void openPhotoPicker(int maxCount) {

        // All three permissions must be granted before the picker opens. If any is missing, all
        // three are requested and the picker does not open on this tap, so the user has to tap the
        // add tile again after granting.
        int granted_camera = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        int granted_read_sd = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int granted_write_sd = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (granted_camera == PackageManager.PERMISSION_GRANTED && granted_read_sd == PackageManager.PERMISSION_GRANTED && granted_write_sd == PackageManager.PERMISSION_GRANTED) {
            // Multi-select of 1 to maxCount images with a camera button and no crop or
            // compression; the chosen media reach the activity's onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_white_style)// 主题样式设置
                    .maxSelectNum(maxCount)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选模式
                    .previewImage(false)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectedMedia)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // The answer is delivered to the activity's onRequestPermissionsResult with request
            // code 124.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    124);
        }
    }
}
