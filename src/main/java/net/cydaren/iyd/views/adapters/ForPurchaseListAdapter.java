/*
 * Lists photos awaiting purchase as rows with an image, a selection checkbox, the photographer's
 * avatar, name and badge, and a formatted price. Selection state lives on each ForPayPhotoBean,
 * not in the views. Appending data, select-all, deselect-all and tapping a row's checkbox all
 * route through dispatchSelectionChanged. That method reports the selected, priced photos to the
 * listener and then rebinds every row.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ForPayPhotoBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 待购买adapter
 */
public class ForPurchaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Kept by reference: the constructor stores the caller's list as given, and fillData appends
     * into that same list.
     */
    private List<ForPayPhotoBean> photos;
    private Activity activity;


    public ForPurchaseListAdapter(Activity activity, List<ForPayPhotoBean> photos) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.photos = photos;
    }

    /**
     * 填充到适配器，追加的方式
     */
    public void fillData(List<ForPayPhotoBean> sport) {
        // Creates an empty list when none was supplied; the sport argument itself must be non-null
        // because addAll would throw on it.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        photos.addAll(sport);

        dispatchSelectionChanged();//刷新
    }

    /**
     * 全选所有
     */
    public void setAllDataSelected() {
        for (ForPayPhotoBean ite : photos) {
            ite.setSelected(true);
        }
        dispatchSelectionChanged();
    }

    /**
     * 全部取消选中
     */
    public void setAllDataUnSelected() {
        for (ForPayPhotoBean ite : photos) {
            ite.setSelected(false);
        }
        dispatchSelectionChanged();
    }


    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_for_purchase_list, parent, false);
        return new SportItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a SportItemViewHolder; the check keeps the
        // cast below valid.
        if (holder instanceof SportItemViewHolder) {

            if (photos == null || photos.size() == 0) {
                return;
            }
            ForPayPhotoBean schedule = photos.get(position);
            ((SportItemViewHolder) holder).bindItem(schedule, activity);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever items are inserted before a row.
        return position;
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * 派发数据改变
     */
    private void dispatchSelectionChanged() {
        // A new list is built on each call, so the listener receives a snapshot rather than the
        // adapter's own list; with no listener set, only the refresh below runs.
        if (listener != null) {
            List<ForPayPhotoBean> selectedList = new ArrayList<>();

            for (ForPayPhotoBean ite : photos) {
                // A photo without a price topic can't be priced or paid, so select-all leaves it out.
                if (ite.isSelected() && ite.getPriceTopic() != null) {
                    selectedList.add(ite);
                }
            }

            listener.onDataChanged(selectedList);
        }
        // Rebinds all rows, which re-reads each bean's isSelected into its checkbox.
        notifyDataSetChanged();
    }

    /**
     * 数据选择听起变化
     */
    public interface OnDataChangedListener {
        /**
         * 数据被改变了
         */
        void onDataChanged(List<ForPayPhotoBean> selectedList);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null disables
     * reporting.
     */
    public void setDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }


    private OnDataChangedListener listener;

    public class SportItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_image)
        ImageView ivImage;
        @InjectView(R.id.chk_select)
        CheckBox chkSelect;
        @InjectView(R.id.tv_purchase_price)
        TextView tv_purchase_price;
        @InjectView(R.id.circleview_photographer_head)
        CircleImageView circleviewPhotographerHead;
        @InjectView(R.id.iv_is_photographer)
        ImageView ivIsPhotographer;
        @InjectView(R.id.tv_photographer_name)
        TextView tvPhotographerName;


        public SportItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Example: 12.5 is shown as "12.50" and 0.5 as "0.50".
            priceFormat = new DecimalFormat("##0.00");
        }
        DecimalFormat priceFormat;


        public void bindItem(ForPayPhotoBean photo, Activity activity) {
            // Rows whose photo lacks a price topic or user return before touching any view.
            if( photo == null ||photo.getPriceTopic() == null || photo.getYdUser() == null){
                return;
            }
            ChangePicDegree.showImg(ivImage, photo.getPriceTopic().getUrl_hq(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same high-quality image url in the single-image viewer, using the
                    // adapter's activity rather than the one passed to bindItem.
                    ToggleAcitivyUtil.toSingleImageShowActivity(ForPurchaseListAdapter.this.activity,photo.getPriceTopic().getUrl_hq());
                }
            });

            // The checkbox state must be reset from the bean on every bind because holders are
            // reused for different photos.
            if(photo.isSelected())
            {
                chkSelect.setChecked(true);
            }else
            {
                chkSelect.setChecked(false);
            }

            chkSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The bean is flipped first and the checkbox is set to match, so the stored
                    // selection stays the source of truth.
                    if(photo.isSelected())
                    {
                        photo.setSelected(false);
                        chkSelect.setChecked(false);
                    }else
                    {
                        photo.setSelected(true);
                        chkSelect.setChecked(true);
                    }
                    // Reports the new selection and rebinds every row, including this one.
                    dispatchSelectionChanged();
                }

            });
            ChangePicDegree.showImg(circleviewPhotographerHead, photo.getYdUser().getUser_img(),R.mipmap.iyd_default_profile_photo,R.mipmap.iyd_default_profile_photo);

            //显示，是用户或者摄影师

            if(photo.getYdUser().getUtype() == 3L){
                //是摄影师
                ivIsPhotographer.setVisibility(View.VISIBLE);
            }else {
                //用户
                ivIsPhotographer.setVisibility(View.GONE);
            }
            // Concatenating with an empty string makes a null name appear as the text "null".
            tvPhotographerName.setText(photo.getYdUser().getName()+"");

            if (null == priceFormat) {
                priceFormat = new DecimalFormat("##0.00");
            }
            // The price is prefixed with the fullwidth yen/yuan sign and always carries two
            // decimals.
            tv_purchase_price.setText("￥" + priceFormat.format(photo.getPriceTopic().getStandard_price()));

        }
    }
}
