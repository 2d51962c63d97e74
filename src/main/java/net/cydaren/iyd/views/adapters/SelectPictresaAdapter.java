/*
 * Binds a grid of photos the user can pick from. It keeps its own photo list, which fillData
 * replaces and fillAddData extends, apart from the list given to the base adapter. Each bind sizes
 * the image to half the screen width and loads it. The image opens a sliding viewer over every
 * photo id, while both the check box and the layout around it toggle selection. Selection is held
 * in two places that must stay in step: the isSelected flag on each Photo and selectedPositions,
 * keyed by position. After each toggle, notifySelectionChanged reports the selected photos to the
 * listener and rebinds every row.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class SelectPictresaAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {
    private Activity activity;
    private long albumId;
    /**
     * Keys are row positions and values the selected Photo. SparseArray keeps keys sorted
     * ascending, and that order drives renumbering after a deselection. Binding a selected row
     * also puts it here, so entries can appear without a click.
     */
    SparseArray<Photo> selectedPositions = new SparseArray<>();
    /**
     * Count of photos already chosen elsewhere. In mode 1 it shares the four-photo limit with
     * selectedPositions, and it is passed unchanged to the listener.
     */
    private int selectSize;
    /**
     * Rows read their Photo from this list by position, so it must be filled through fillData
     * before binding. The constructor's data list goes only to the base adapter.
     */
    private List<Photo> photos = new ArrayList();
    /**
     * 0 shows the numbered yellow check box and allows five picks; any other value hides the
     * number and allows four, counting selectSize.
     */
    private int mode;
    private String interSource;

    public SelectPictresaAdapter(@LayoutRes int layoutRes, @Nullable List<Photo> data, Activity activity, int selectSize, int mode, long albumId){
        super(layoutRes,data);
        this.activity = activity;
        this.selectSize = selectSize;
        this.albumId = albumId;
        this.mode = mode;
    }

    /**
     * Resets the position map and replaces the photos, but keeps each incoming Photo's own
     * isSelected and num values.
     */
    public void fillData(List<Photo> data){
        if(selectedPositions != null){
            selectedPositions.clear();
        }
        photos.clear();
        photos.addAll(data);
        notifyDataSetChanged();
    }

    public void addInterSource(String interSource){
        this.interSource = interSource;
    }

    public void setSelectSize(int selectSize) {
        this.selectSize = selectSize;
    }

    public void fillAddData(List<Photo> data){
        photos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Photo item) {
        final int adapterPosition = helper.getAdapterPosition();
        final int layoutPosition = helper.getLayoutPosition();
        final CheckBox chkSelect = helper.getView(R.id.chk_select);
        final TextView numText = helper.getView(R.id.photo_num_tv);
        ImageView iv_image = helper.getView(R.id.iv_image);
        RelativeLayout chkRela = helper.getView(R.id.chk_rela);
        // Every later step indexes photos with this position, so binding stops when it is past the
        // end of the list.
        if(photos.size() - 1 < adapterPosition){//当前数据位置与实际位置有可能不一致
            return;
        }
        /** 设置CheckBox的样式 **/
        if(mode == 0){
            chkSelect.setButtonDrawable(R.drawable.selector_checkbox_yellow_photo);
            numText.setVisibility(View.VISIBLE);
        }else{
            chkSelect.setButtonDrawable(R.drawable.selector_checkbox_yellow_b_w);
            numText.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
        //获取屏幕的宽
        int widthPixels = ((Activity) iv_image.getContext()).getWindowManager().getDefaultDisplay().getWidth();
        double photoHeight = item.getHeight();
        double photoWidth = item.getWidth();
        // Width is half the screen and height keeps the photo's aspect ratio. For example, a
        // 1080-pixel screen gives width 540, and a photo 600 wide and 800 high gives 540 * 800 /
        // 600 = 720.
        layoutParams.width = widthPixels / 2;
        if(photoHeight != 0){
            layoutParams.height = (int) ((layoutParams.width * photoHeight) / photoWidth);
        }else{
            // With no height known, the height is random: 200 plus 0..399 gives 200..599, doubled
            // to 400..1198 pixels, so it can change on every rebind.
            int nextInt= 200 + (int)(Math.random()* 400);
            layoutParams.height = nextInt * 2;
        }
        iv_image.setLayoutParams(layoutParams);
        
        ChangePicDegree.showImg(iv_image,photos.get(adapterPosition).getUrl(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);

        // Check state comes from the Photo flag on every bind because recycled holders keep the
        // previous row's state.
        if (photos.get(adapterPosition).isSelected()) {
            chkSelect.setChecked(true);
            if(mode == 0){
                numText.setVisibility(View.VISIBLE);
            }else{
                numText.setVisibility(View.GONE);
            }
            selectedPositions.put(layoutPosition, item);
        } else {
            chkSelect.setChecked(false);
            numText.setVisibility(View.GONE);
        }
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the ids of all loaded photos in list order, this row's position
                // and the album id as a string.
                List<Long> lists = new ArrayList<Long>();
                for (Photo photo : photos){
                    lists.add(photo.getId());
                }
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, lists, helper.getPosition(), albumId + "");
            }
        });
        chkSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // To deselect, this clears the flag, drops the key, then renumbers the rest 1..n
                // by ascending position, not by selection order. For example, with positions 2, 5
                // and 7 selected, removing 2 makes 5 number 1 and 7 number 2.
                if (photos.get(adapterPosition).isSelected()) {
                    photos.get(adapterPosition).setSelected(false);
                    chkSelect.setChecked(false);
                    selectedPositions.remove(layoutPosition);
                    for(int i = 0; i < selectedPositions.size(); i++){
                        int key = selectedPositions.keyAt(i);
                        Photo bean = photos.get(key);
                        bean.setNum(i+1);
                    }
                    numText.setVisibility(View.GONE);
                } else {
                    // Mode 0 accepts a pick while fewer than five are chosen. The new photo's
                    // number is the map size after insertion, so a third pick is numbered 3.
                    if(mode == 0){
                        if (selectedPositions.size() < 5) {
                            photos.get(adapterPosition).setSelected(true);
                            chkSelect.setChecked(true);
                            selectedPositions.put(layoutPosition, item);
                            photos.get(layoutPosition).setNum(selectedPositions.size());
                            numText.setVisibility(View.VISIBLE);
                        } else {
                            // The tap has already toggled the box, so it is unchecked again when
                            // the limit is reached.
                            chkSelect.setChecked(false);
                            ToastUtils.show(activity, "最多只能选5张哦!");
                        }
                    }else{
                        // With selectSize 1, picks are allowed while the map holds 0, 1 or 2
                        // entries, so at most three more photos can be chosen here.
                        if(selectedPositions.size() + selectSize < 4){
                            photos.get(adapterPosition).setSelected(true);
                            chkSelect.setChecked(true);
                            selectedPositions.put(layoutPosition, item);
                            photos.get(layoutPosition).setNum(selectedPositions.size());
                            numText.setVisibility(View.VISIBLE);
                        }else{
                            chkSelect.setChecked(false);
                            ToastUtils.show(activity, "最多只能选" + 4 + "张照片哦!");
                        }
                    }
                }
                // Runs after every outcome, including a refused pick, so the listener sees the
                // current selection and all row numbers are redrawn.
                notifySelectionChanged();
                numText.setText(photos.get(adapterPosition).getNum() + "");
            }
        });
        // Repeats the check box handler so that a tap on the surrounding area also toggles; the
        // two handlers must be changed together.
        chkRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photos.get(adapterPosition).isSelected()) {
                    photos.get(adapterPosition).setSelected(false);
                    chkSelect.setChecked(false);
                    selectedPositions.remove(layoutPosition);
                    for(int i = 0; i < selectedPositions.size(); i++){
                        int key = selectedPositions.keyAt(i);
                        Photo bean = photos.get(key);
                        bean.setNum(i+1);
                    }
                    numText.setVisibility(View.GONE);
                } else {
                    if(mode == 0){
                        if (selectedPositions.size() < 5) {
                            photos.get(adapterPosition).setSelected(true);
                            chkSelect.setChecked(true);
                            selectedPositions.put(layoutPosition, item);
                            photos.get(layoutPosition).setNum(selectedPositions.size());
                            numText.setVisibility(View.VISIBLE);
                        } else {
                            chkSelect.setChecked(false);
                            ToastUtils.show(activity, "最多只能选5张哦!");
                        }
                    }else{
                        if(selectedPositions.size() + selectSize < 4){
                            photos.get(adapterPosition).setSelected(true);
                            chkSelect.setChecked(true);
                            selectedPositions.put(layoutPosition, item);
                            photos.get(layoutPosition).setNum(selectedPositions.size());
                            numText.setVisibility(View.VISIBLE);
                        }else{
                            chkSelect.setChecked(false);
                            ToastUtils.show(activity, "最多只能选" + 4 + "张照片哦!");
                        }
                    }
                }
                notifySelectionChanged();
                numText.setText(photos.get(adapterPosition).getNum() + "");
            }
        });
        numText.setText(photos.get(adapterPosition).getNum() + "");
    }

    // 响应图片选择/取消时的操作
    private void notifySelectionChanged() {
        
        // The selection is rebuilt from the isSelected flags in list order, not from
        // selectedPositions. The full rebind runs even when no listener is set.
        if (dataChangedListener != null) {
            List<Photo> selectedImages = new ArrayList<>();
            for (Photo profitLog : photos) {
                if (profitLog.isSelected()) {
                    selectedImages.add(profitLog);
                }
            }
            dataChangedListener.onDataChanged(selectedImages,interSource,selectSize);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除所有已选中照片
     */
    public void clearAllSelected() {
        // Clears the map and every flag but leaves each photo's num as it was. The listener then
        // receives an empty list.
        if(selectedPositions != null){
            selectedPositions.clear();
        }
        List<Photo> emptySelection = new ArrayList<>();
        for(Photo photo : photos){
             photo.setSelected(false);
        }
        notifyDataSetChanged();
        if(dataChangedListener!=null){
            dataChangedListener.onDataChanged(emptySelection,interSource,selectSize);
        }
    }

    // 创建数据变化时的监听器
    public interface OnDataChangedListener {
        /**
         * Receives the selected photos, the source string set by addInterSource (null until it is
         * called) and the current selectSize.
         */
        void onDataChanged(List<Photo> selectPhotos, String interSource, int selectSize);
    }
    private OnDataChangedListener dataChangedListener;

    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }


}
