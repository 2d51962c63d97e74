/*
 * Backs a photo picker grid over PhotoAlbumBean entries whose paths are relative to basePath.
 * Position 0 is drawn as a camera tile that calls ToggleAcitivyUtil.toShotPhotoActivity, and every
 * other position shows its image with a checkbox. Tapping an image toggles it, and the bean's own
 * selected flag and the selectedImages set of full paths (basePath + "/" + imgPath) change
 * together. getSelectedImages hands that set to the caller. selectIndex is stored separately and
 * triggers a redraw only when it changes.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotoAlbumBean;
import net.cydaren.iyd.utils.ImageLoader;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class ImageAdapter extends BaseAdapter {

    /**
     * 存储已选中的图片列表
     */
    private Set<String> selectedImages = new HashSet<>();

    /**
     * gridView中点击列的选中编号
     */
    private int selectIndex = 0;

    /**
     * 图片列表路径
     */
    private List<PhotoAlbumBean> photos;

    private LayoutInflater inflater;
    Activity activity;

    /**
     * Directory prefix joined to each imgPath with "/", giving both the path that is loaded and
     * the key kept in selectedImages.
     */
    private String basePath;

    public ImageAdapter(Activity context, List<PhotoAlbumBean> photos, String basePath) {
        // Reverses the passed list in place, so the caller's own list is reordered as well.
        Collections.reverse(photos); // 倒序排
        this.basePath = basePath;
        this.activity = context;
        this.photos = photos;
        this.inflater = LayoutInflater.from(context);
        this.selectedImages.clear();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, the camera tile, gets type 0; every other position is type 1.
        if (position == 0) {
            return 0;
        }
        return 1;
    }


    /**
     * Returns early on an unchanged index, so setting the same value again causes no redraw.
     */
    public void setSelectIndex(int i) {
        if (selectIndex == i)
            return;
        selectIndex = i;
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_photo_select, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.find_griditem_iv_image);
            holder.checkBox = (ImageButton) view.findViewById(R.id.find_griditem_ib_check);
            holder.cameraLayout = (LinearLayout) view.findViewById(R.id.ll_item_camera);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (position == 0) {
            //gridview 第一个item显示拍照
            holder.cameraLayout.setVisibility(View.VISIBLE);
            //相机图标点击事件
            holder.cameraLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toShotPhotoActivity(activity);
                }
            });
        } else {

            if (photos.get(position).isSelected()) {
                holder.checkBox.setImageResource(R.drawable.checkbox_selected);
            } else {
                holder.checkBox.setImageResource(R.drawable.checkbox_unselected);
            }

            // Hides the camera layout again, because a recycled view may last have been the camera
            // tile.
            holder.cameraLayout.setVisibility(View.GONE);
            //设置默认图片
            holder.image.setImageResource(R.mipmap.bg_loading_default);
            // Clears any dark tint that a recycled view kept from a previously selected image.
            holder.image.setColorFilter(null);

            //加载数组里面的路径，目录/文件名
            ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(basePath + "/" + photos.get(position).getImgPath(), holder.image);

            // A final copy of the holder, so the click listener below can capture it.
            final ViewHolder viewHolder = holder;
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (photos.get(position) == null && photos.size() <= 0) {
                        return;
                    }
                    // The full path is the set key, so one file is counted once however many times
                    // it is tapped.
                    String selectedImage = basePath + "/" + photos.get(position).getImgPath();
                    //已经选择过该图片
                    if (selectedImages.contains(selectedImage)) {
                        selectedImages.remove(selectedImage);
                        photos.get(position).unSelectThis();
                        viewHolder.image.setColorFilter(null);
                        viewHolder.checkBox.setImageResource(R.drawable.checkbox_unselected);
                    } else {
                        photos.get(position).selectThis();
                        selectedImages.add(selectedImage);
                        // A selected image gets a dark translucent tint as well as the checked
                        // box.
                        viewHolder.image.setColorFilter(Color.parseColor("#77000000"));
                        viewHolder.checkBox.setImageResource(R.drawable.checkbox_selected);
                    }
                }
            });
        }
        return view;
    }

    /**
     * Returns the live set and not a copy, so callers see later toggles.
     */
    public Set<String> getSelectedImages() {
        return selectedImages;
    }

    class ViewHolder {
        ImageView image;
        ImageButton checkBox;
        LinearLayout cameraLayout;
    }
}
