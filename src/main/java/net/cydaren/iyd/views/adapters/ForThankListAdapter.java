/*
 * Shows a selectable, priceable list of photos in a RecyclerView and reports the current selection
 * to a listener. Each row shows an image, a checkbox and a price. Toggling the checkbox flips the
 * bean's selected flag and records it in checkedPhotos, keyed by adapter position. Tapping the
 * price opens a dialog that steps the price between the topic's low price and any higher value,
 * and confirming it writes that price back into the bean's price topic. Every change goes through
 * notifyDataChanged, which passes the selected beans to the listener and rebinds all rows.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.ForPayPhotoBean;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class ForThankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference from the constructor, so later edits by either side are
     * seen by both; fillData appends to it.
     */
    private List<ForPayPhotoBean> photoList;
    private final LayoutInflater inflater;
    private Activity activity;
    private Dialog dialog;

    private OnDataChangedListener dataChangedListener;

    /**
     * Keys are adapter positions taken at bind or select-all time and values are the beans. It is
     * kept beside each bean's own selected flag, so the two records must be changed together.
     */
    SparseArray<ForPayPhotoBean> checkedPhotos = new SparseArray<>();

    public interface OnDataChangedListener {
        void onDataChanged(List<ForPayPhotoBean> photos);
    }

    /**
     * Appends rather than replaces, and normalizes prices over the whole list again. A null
     * argument would throw in addAll.
     */
    public void fillData(List<ForPayPhotoBean> photoBeanList) {

        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        photoList.addAll(photoBeanList);

        normalizePrices();

        notifyDataChanged();
    }

    /**
     * Flags every bean and then adds each one missing from checkedPhotos under its index. For
     * example, with beans A, B and C and {1: B} already checked, the result is {0: A, 1: B, 2: C}.
     */
    public void setAllDataSelected() {
        for (ForPayPhotoBean forPayPhotoBean : photoList) {
            forPayPhotoBean.setSelected(true);
        }
        int size = photoList.size();
        for (int i = 0; i < size; i++) {
            ForPayPhotoBean forPayPhotoBean = photoList.get(i);
            // SparseArray.indexOfValue compares by identity, so only the same bean object counts
            // as already checked.
            int index = checkedPhotos.indexOfValue(forPayPhotoBean);
            if (index < 0) {
                checkedPhotos.put(i, forPayPhotoBean);
            }
        }
        notifyDataChanged();
    }

    /**
     * Clears the flags, then removes keys 0 to size-1, which covers every position key that was
     * stored for the current list.
     */
    public void setAllDataUnSelected() {
        for (ForPayPhotoBean forPayPhotoBean : photoList) {
            forPayPhotoBean.setSelected(false);
        }

        int size = photoList.size();
        for (int i = 0; i < size; i++) {
            checkedPhotos.remove(i);
        }
        notifyDataChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ForThankListAdapter(Activity activity, List<ForPayPhotoBean> list) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.photoList = list;
        normalizePrices();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_for_thank_list, parent, false);
        return new SportItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SportItemViewHolder) {
            if (photoList == null || photoList.size() == 0) {
                return;
            }

            final ForPayPhotoBean photoBean = photoList.get(position);

            ((SportItemViewHolder) holder).bindItem(photoBean, activity, position);
        }
    }


    @Override
    public int getItemCount() {
        return photoList == null ? 0 : photoList.size();
    }


    /**
     * Working price for the dialog that is open. It is shared by its handlers and reset from the
     * topic's standard price each time a dialog opens.
     */
    int price = 0;

    /**
     * Edits a photo's standard price in a dialog as wide as the screen. view is the row's price
     * text, which is updated on confirm.
     */
    private void showPriceDialog(final TextView view, final ForPayPhotoBean photo) {

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_thanks_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = dm.widthPixels;
        window.setGravity(Gravity.CENTER);

        TextView leftTv = (TextView) dialog.findViewById(R.id.left_text);
        TextView rightTv = (TextView) dialog.findViewById(R.id.right_text);

        TextView subPriceTv = (TextView) dialog.findViewById(R.id.del_tv);
        TextView addPriceTv = (TextView) dialog.findViewById(R.id.add_tv);
        final TextView showPriceTv = (TextView) dialog.findViewById(R.id.money_num);
        // These returns happen after the dialog is built but before show, so nothing appears for a
        // photo without a price topic.
        if (photo == null) {
            return;
        }
        final ForPayPhotoBean.PriceTopicBean priceTopic = photo.getPriceTopic();
        if (priceTopic == null) {
            return;
        }
        showPriceTv.setText("￥" + priceTopic.getStandard_price());
        price = priceTopic.getStandard_price();

        subPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrements first and then undoes the step if it went below the low price. With
                // standard 10 and low 8, the taps give 9, then 8, then 7, which is restored to 8
                // along with a "can't go lower" toast.
                price -= 1;
                if (photo != null) {
                    if (priceTopic.getLow_price() > price) {
                        ToastUtils.show(activity, "不能再低啦~");
                        showPriceTv.setText("￥" + (++price));
                        return;
                    }
                    showPriceTv.setText("￥" + price);
                }
            }
        });
        addPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raising steps by 3 and has no upper limit.
                price += 3;
                if (showPriceTv != null)
                    showPriceTv.setText("￥" + price);
            }
        });
        // Confirm writes the price into the topic, so the row and any later payment read the new
        // standard price. notifyDataChanged then rebinds the rows and re-reports the selection.
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setText("￥" + price);
                priceTopic.setStandard_price(price);
                notifyDataChanged();

                dialog.dismiss();
            }
        });
        // Cancel closes without writing, and the topic keeps its old price.
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends the listener a new list of beans that are both flagged selected and have a price
     * topic, in list order. It always refreshes the whole list afterwards, even when no listener
     * is set.
     */
    private void notifyDataChanged() {
        if (dataChangedListener != null) {
            List<ForPayPhotoBean> forPayPhotoBeen = new ArrayList<>();

            for (ForPayPhotoBean forPayPhotoBean : photoList) {
                // A photo without a price topic can't be priced or paid, so select-all leaves it out.
                if (forPayPhotoBean.isSelected() && forPayPhotoBean.getPriceTopic() != null) {
                    forPayPhotoBeen.add(forPayPhotoBean);
                }
            }

            dataChangedListener.onDataChanged(forPayPhotoBeen);
        }
        notifyDataSetChanged();
    }


    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    /**
     * Raises a low price under 1 to 1, and sets a bean price under 1 to that low price. Example:
     * low 0, price 0 gives low 1, price 1. Beans without a price topic are left as they are.
     */
    private void normalizePrices() {
        if (photoList != null && photoList.size() > 0) {
            for (ForPayPhotoBean forPayPhotoBean : photoList) {
                if (forPayPhotoBean.getPriceTopic() == null) {
                    continue;
                }
                if (forPayPhotoBean.getPriceTopic().getLow_price() < 1) {
                    forPayPhotoBean.getPriceTopic().setLow_price(1);
                }
                if (forPayPhotoBean.getPrice() < 1) {
                    forPayPhotoBean.setPrice(forPayPhotoBean.getPriceTopic().getLow_price());
                }
            }
        }
    }

    /**
     * SparseArray keeps its keys sorted, so the beans come back in ascending position order, not
     * in the order they were tapped.
     */
    public List<ForPayPhotoBean> getCheckedPhotoList() {
        int size = checkedPhotos.size();

        List<ForPayPhotoBean> list = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            ForPayPhotoBean forPayPhotoBean = checkedPhotos.valueAt(i);
            list.add(forPayPhotoBean);
        }
        return list;
    }

    //定义item 布局
    public class SportItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by the view injector when the holder is created.
         */
        @InjectView(R.id.iv_image)
        ImageView ivImage;
        @InjectView(R.id.chk_select)
        CheckBox chkSelect;
        @InjectView(R.id.tv_money_value)
        TextView tvMoneyValue;

        public SportItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Returns before touching any view if the price topic or the user is missing, so a
         * recycled holder keeps whatever it showed before.
         */
        public void bindItem(final ForPayPhotoBean photo, Activity activity, final int position) {
            if (photo == null || photo.getPriceTopic() == null || photo.getYdUser() == null) {
                return;
            }

            ChangePicDegree.showImg(ivImage, photo.getPriceTopic().getUrl_hq(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //点击图片进入大图浏览
                    ToggleAcitivyUtil.toSingleImageShowActivity(ForThankListAdapter.this.activity, photo.getPriceTopic().getUrl_hq());
                }
            });

            // The checkbox only mirrors the bean flag. The state is set here on each bind, not
            // kept by the view.
            if (photo.isSelected()) {
                chkSelect.setChecked(true);
            } else {
                chkSelect.setChecked(false);
            }

            tvMoneyValue.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    showPriceDialog(tvMoneyValue,photo);
                }
            });

            // The click handler, not the checkbox's own toggle, decides the state from the bean
            // flag. position is captured at bind time and used as the checkedPhotos key.
            chkSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photo.isSelected()) {
                        photo.setSelected(false);
                        chkSelect.setChecked(false);

                        checkedPhotos.remove(position);
                    } else {
                        photo.setSelected(true);
                        chkSelect.setChecked(true);

                        checkedPhotos.put(position, photo);
                    }
                    notifyDataChanged();

                }
            });

            // Shows the topic's standard price, not the bean's price that normalizePrices sets.
            tvMoneyValue.setText("￥" + photo.getPriceTopic().getStandard_price());
        }
    }

}
