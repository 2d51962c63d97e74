/*
 * Lists photos for star rating. Each cell is half the screen wide and keeps the photo's aspect
 * ratio. Ungraded photos show a tick to select them, and graded photos show a star badge. fillData
 * loads photos and marks grade 3 ones as already selected. toggleSelect moves ungraded photos in
 * and out of three shared lists and reports all three through OnSelectDataChanged after each
 * change. startNum must run before selection: minSelectNum and maxSelectNum both start at 0, so
 * until then every new pick is refused. Long presses on grade 3 photos reach the listener only
 * when the logged-in user gave the grade.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ResultBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class PhotoStartRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    LayoutInflater inflater;
    /**
     * Null until the first non-empty fillData; getItemCount and onBindViewHolder treat null as
     * empty.
     */
    List<ResultBean.PhotoListBean> photoList;

    /**
     * Holds both grade 3 photos added by fillData and photos ticked in toggleSelect;
     * getSelectedList hands out this same instance.
     */
    List<ResultBean.PhotoListBean> selectedList;          //已标星的选项

    List<ResultBean.PhotoListBean> newlySelectedList = new ArrayList<>();     //新增的已标星的照片
    /**
     * toggleSelect adds to and removes from this list in step with newlySelectedList, so both hold
     * the same photos, but entries here also carry the position set when they were ticked.
     */
    List<ResultBean.PhotoListBean> selectedItemList = new ArrayList<>();  //新增选中的照片


    private int maxSelectNum;   //可选择的最大数量
    private int minSelectNum;   //已标星的数量

    /**
     * Both callbacks receive the adapter's live objects rather than copies, so anything the
     * receiver changes in these lists also changes the adapter's state.
     */
    public interface OnSelectDataChanged {
        void onSelectDataChanged(List<ResultBean.PhotoListBean> selectedList,
                                 List<ResultBean.PhotoListBean> newlySelectedList,
                                 List<ResultBean.PhotoListBean> selectedItemList
        );

        /**
         * Called only for grade 3 photos whose grade_uid matches the logged-in user; position is
         * the one captured at bind time.
         */
        void onLongClickListener(ResultBean.PhotoListBean photoListBean, int position);
    }

    /**
     * May stay null; every call site checks for null before notifying.
     */
    private OnSelectDataChanged listener;

    public void setOnSelectDataChanged(OnSelectDataChanged listener) {
        this.listener = listener;
    }

    public PhotoStartRuleAdapter(Activity activity) {
        selectedList = new ArrayList<>();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void startNum(long minSelectNum, long maxSelectNum) {
        // Both bounds are narrowed from long to int. The cap check in toggleSelect lets a new pick
        // through while minSelectNum plus the newly selected count is below maxSelectNum.
        this.minSelectNum = (int) minSelectNum;
        this.maxSelectNum = (int) maxSelectNum;
    }

    /**
     * @param list 照片列表
     * @param flag 为0或1时清空已有数据
     */
    public void fillData(List<ResultBean.PhotoListBean> list, int flag) {
        // A null or empty list returns before any clearing, so even flag 0 or 1 keeps the current
        // data and does not refresh.
        if (list == null || list.size() == 0) {
            return;
        }

        if (photoList == null) {
            photoList = new ArrayList<>();
        }

        //清空set 重新添加数据
        switch (flag) {
            // Flags 0 and 1 reset the photos and all three selection lists alike. Flag 4, and any
            // value not listed, appends to what is already there.
            case 0:
                photoList.clear();
                selectedList.clear();
                newlySelectedList.clear();
                selectedItemList.clear();
                break;
            case 1:
                photoList.clear();
                selectedList.clear();
                newlySelectedList.clear();
                selectedItemList.clear();
                break;
            case 4:
                break;
        }

        for (ResultBean.PhotoListBean pic : list) {
            //将grade为3的照片标为选中并添加到已选列表中
            if(pic.getGrade() == 3){
                pic.setmIsSelected(true);
                selectedList.add(pic);
            }

            // Fires once for each incoming photo, before that photo joins photoList. For example,
            // three photos give three calls, and the last one sees every grade 3 photo of the
            // batch in selectedList.
            if (listener != null) {
                listener.onSelectDataChanged(selectedList, newlySelectedList, selectedItemList);
            }
            photoList.add(pic);

        }

        // Redraws the whole list, since items may have been cleared as well as appended.
        notifyDataSetChanged();
    }

    /**
     * Caches the tick, photo and star views of one cell so binding does not search the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView checkIv;
        ImageView photoIv;
        ImageView starsIv;

        public MyViewHolder(View view) {
            super(view);
            checkIv = (ImageView) view.findViewById(R.id.iv_check_photo);
            photoIv = (ImageView) view.findViewById(R.id.ivPhotoItem);
            starsIv = (ImageView) view.findViewById(R.id.stars_iv);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching, because the RecyclerView attaches the cell itself.
        View view = inflater.inflate(R.layout.item_start_set, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            if (photoList == null) {
                return;
            }

            if (photoList.size() == 0) {
                return;
            }

            // This position is captured by the click listeners below; the tick listener reads
            // photoList again at that index when clicked.
            final ResultBean.PhotoListBean bean = photoList.get(position);
            final MyViewHolder myHolder = (MyViewHolder) holder;

            if (bean == null) {
                return;
            }

            //设置图片尺寸
            ViewGroup.LayoutParams layoutParams = myHolder.photoIv.getLayoutParams();

            // The view's context is cast to Activity, so this adapter has to be shown inside an
            // Activity.
            Activity forActivity = (Activity) myHolder.photoIv.getContext();

            int screenWidth= forActivity.getWindowManager().getDefaultDisplay().getWidth();
            //获取图片自身宽高
            double picH = bean.getHeight();
            double picW = bean.getWidth();

            // Width is half the screen. Height keeps the photo's ratio: screen 1080 gives width
            // 540, and a photo 800 wide by 600 high gives 540 * 600 / 800 = 405. A height of 0
            // instead picks 2 * (200 + 0..399), which is 400 to 1198, chosen again at every bind.
            layoutParams.width = screenWidth / 2;
            if (picH != 0) {
                layoutParams.height = (int) (layoutParams.width * picH / picW);
            } else {
                layoutParams.height = 2 * (200 + (int) (Math.random() * 400));
            }
            myHolder.photoIv.setLayoutParams(layoutParams);

            RequestOptions rOptions = new RequestOptions();
            // Decodes the image at the cell's size with no fade, shows a placeholder while loading
            // or on error, and keeps the downloaded source data in the disk cache.
            rOptions.dontAnimate().override(layoutParams.width,layoutParams.height).
                    error(R.mipmap.imageselector_photo).
                    placeholder(R.mipmap.imageselector_photo).
                    diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(activity).load(bean.getUrl()).apply(rOptions).into(myHolder.photoIv);

            /**
             *  未标星 显示选择icon
             *  已标星 按星级显示星级icon
             */
            if (bean.getGrade() < 1) {
                myHolder.checkIv.setVisibility(View.VISIBLE);
                if (bean.isSelected()) {
                    myHolder.checkIv.setImageResource(R.drawable.yell_icon);
                } else {
                    myHolder.checkIv.setImageResource(R.drawable.yell_no_icon);
                }
                myHolder.starsIv.setVisibility(View.GONE);
            } else {
                myHolder.starsIv.setVisibility(View.VISIBLE);
                myHolder.checkIv.setVisibility(View.GONE);
                switch (bean.getGrade()) {
                    case 3:
                        myHolder.starsIv.setImageResource(R.mipmap.three_start);
                        break;
                    case 4:
                        myHolder.starsIv.setImageResource(R.drawable.four_stars);
                        break;
                    case 5:
                        myHolder.starsIv.setImageResource(R.drawable.fiv_stars);
                        break;
                }
            }

            /**
             * 点击切换选中状态
             */
            myHolder.checkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean again from photoList at click time rather than using the
                    // captured bean.
                    ResultBean.PhotoListBean pic = photoList.get(position);
                    toggleSelect(myHolder, pic, position);
                }
            });

            //图片点击放大
            myHolder.photoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImagePreview(myHolder.photoIv, bean);
                }
            });

            //图片长按
            myHolder.photoIv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //grade为3时, 只有自己评星的照片才回调长按
                    if (bean.getGrade() == 3) {
                        if (LoginManager.getUserThirdPartyUid() != bean.getGrade_uid()) {
                            ToastUtils.show(activity, "只能取消自己评星的照片哦~");
                        } else if (listener != null) {
                            listener.onLongClickListener(bean, position);
                        }
                    }
                    return true;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return photoList != null ? photoList.size() : 0;
    }

    /**
     * The id is the adapter position, not anything taken from the photo.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 切换照片的选中状态, 并通过onSelectDataChanged通知选择结果
     *
     * @param holder
     * @param pic
     * @param position
     */
    private void toggleSelect(final MyViewHolder holder, ResultBean.PhotoListBean pic, int position) {

        // The tick is hidden for graded photos, so in practice this branch removes photos ticked
        // in this session. Each removal takes the photo out of all three lists.
        if (selectedList.contains(pic)) {
            selectedList.remove(pic);
            pic.unSelectThis();
            holder.checkIv.setImageResource(R.drawable.yell_no_icon);

            //移除新增的pic
            if (newlySelectedList.contains(pic)) {
                newlySelectedList.remove(pic);
            }
            if(selectedItemList.contains(pic)){
                selectedItemList.remove(pic);
            }

        } else {   //超出最大限制不变色
            // Example: minSelectNum 2 and maxSelectNum 5 allow new picks while 2 + n < 5, so three
            // photos can be ticked and the fourth opens the limit dialog. Photos listed in
            // selectedList by fillData do not count here; minSelectNum stands for them.
            if ((minSelectNum + newlySelectedList.size()) < maxSelectNum) {
                pic.setPosition(position);
                selectedItemList.add(pic);
                selectedList.add(pic);
                newlySelectedList.add(pic);
                pic.selectThis();
                holder.checkIv.setImageResource(R.drawable.yell_icon);
            } else {
                Dialogutils.showOneStageDialog(activity, "提示", "最多只能标星"+maxSelectNum+"张照片哦~", "确定");
            }
        }

        // The listener is notified even when the limit refused the pick, with the lists unchanged.
        if (listener != null) {
            listener.onSelectDataChanged(selectedList, newlySelectedList, selectedItemList);
        }
    }

    /**
     * 大图预览
     * @param imageView
     * @param testInfoBean
     */
    private void openImagePreview(View imageView, final ResultBean.PhotoListBean testInfoBean) {

        // Does nothing for a null bean or an empty URL, so the preview screen always gets a URL.
        if (testInfoBean == null || TextUtils.isEmpty(testInfoBean.getUrl())) {
            return;
        }

        ToggleAcitivyUtil.toSingleImageShowActivity(activity,testInfoBean.getUrl());
    }

    /**
     * @return 获取当前已精选的数据
     */
    public List<ResultBean.PhotoListBean> getSelectedList() {
        // selectedList is set in the constructor and never reassigned, so callers receive the live
        // list and any edit they make changes the adapter's state.
        return selectedList == null ? new ArrayList<ResultBean.PhotoListBean>() : selectedList;
    }
}
