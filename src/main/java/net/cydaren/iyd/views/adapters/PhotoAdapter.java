/*
 * Feeds a two-column RecyclerView photo grid and switches between two click modes. fillData stores
 * the list, pushes it to every SubscriptionListener, draws one random fallback height per position
 * and then refreshes. Each bind sizes the cell from the photo's aspect ratio, or from that
 * fallback height, and then installs listeners that match chooseState. In the default state a tap
 * logs a statistics event and opens either the live pictures screen or the photo viewer. In the
 * multi state a tap toggles the photo's checked flag, capped by maxCheckedSize, and mirrors it
 * into checkedPhotos keyed by position, reporting the new count.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ShowPhotoUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.SubscriptionListener;

/**
 * 图片表格的 Adapter 根据瀑布列表改进
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 默认的选择状态，单张点击进行大图查看
     */
    private static final int CHOOSE_STATE_DEFAULT = 0x0000;
    /**
     * 多选状态
     */
    private static final int CHOOSE_STATE_MULTI = 0x0002;

    // 多选状态中选中的数据 map
    SparseArray<Photo> checkedPhotos = new SparseArray<Photo>();
    // 界面中的数据
    List<Photo> photos;

    /**
     * Read by bindItemListeners on every bind. Changing it goes through the two state methods so
     * that all items get rebound and pick up the matching click handler.
     */
    int chooseState = CHOOSE_STATE_DEFAULT;

    Activity activity;
    private long activityId;
    LayoutInflater inflater;
    // 数据更新的监听器
    private CopyOnWriteArrayList<SubscriptionListener> listeners;
    // 多选状态下选中数量变化回调
    public CheckedItemSizeChanged mCheckedSizeChanged;

    /*item 点击回调*/
    public interface OnItemClickListener {
        public void onItemOnLongClick(View view, int position);

    }
    /**
     * Optional. The long click handler skips it when null but still reports the checked count.
     */
    private OnItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Handed unchanged to the sliding photo viewer on a default-state tap.
     */
    private  long mediaId;// 媒体id
    /**
     * listeners must exist before fillData or addListener runs. photos stays null until fillData,
     * so getItemCount reports 0 and nothing binds until then.
     */
    public PhotoAdapter(Activity context, long activityId, long mediaId) {

        this.activity = context;
        this.activityId = activityId;
        listeners = new CopyOnWriteArrayList<>();
        this.inflater = LayoutInflater.from(activity);
        this.mediaId = mediaId;
    }

    /**
     * Fallback heights indexed by the same positions as photos. fillData rebuilds it before
     * refreshing, and bindItem uses an entry only when the photo's height is 0.
     */
    private List<Integer> itemHeights;

    /**
     * viewType is ignored, so every cell uses the same layout and holder type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LogCus.d("fetchData", "onCreateViewHolder not empty view的类型");
        View itemView = inflater.inflate(R.layout.adapter_photo_album_list, parent, false);
        viewHolder = new PhotoViewHolder(itemView);

        return viewHolder;
    }

    /**
     * Reports checkedPhotos.size() only when a size listener has been set.
     */
    private void notifyCheckedSizeChanged() {
        if (checkedPhotos != null) {
            if (mCheckedSizeChanged != null) {
                mCheckedSizeChanged.checkedSizeChanged(checkedPhotos.size());
            }
        }
    }

    /**
     * Keeps any existing checks and rebinds every item so each gets the multi-select click
     * handler.
     */
    public void changeToMultiChooseState() {
        chooseState = CHOOSE_STATE_MULTI;
        notifyDataSetChanged();
    }

    /**
     * cleanCheckedState unchecks the photos and triggers the rebind that restores the default
     * handlers, except when the list is empty.
     */
    public void changeToNormalChooseState() {
        chooseState = CHOOSE_STATE_DEFAULT;
        cleanCheckedState();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder ) {
            LogCus.d("onBindViewHolder", "onBindViewHolder>>>>PhotoViewHolder");
            // With no data getItemCount is 0, so this guard only covers a bind that arrives
            // anyway.
            if (photos == null || photos.size() == 0) {// 空数据则不绑定
                return;
            }

            Photo photo = photos.get(position);

            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            // The fallback height matters only for photos that report height 0; see bindItem.
            photoViewHolder.bindItem(photo,itemHeights.get(position));
            // When set, the span manager adjusts the cell's layout params for this position after
            // the holder has sized the image.
            if (spanSizeLookup != null) {
                spanSizeLookup.setLayoutParams(photoViewHolder.itemView, position);
            }
            // 绑定了 view的一系列事件 - 长按  单击
            bindItemListeners(photoViewHolder.itemView, position);

        }
    }

    public void setCheckedSizeChangedListener(CheckedItemSizeChanged mCheckedSizeChanged) {
        this.mCheckedSizeChanged = mCheckedSizeChanged;
    }

    /**
     * Runs on every bind, so the item's click handler always matches the current chooseState.
     * position is the bind-time index and is captured by the handlers.
     */
    void bindItemListeners(View itemView, int position) {
        final Photo photo = photos.get(position);

        if (chooseState != CHOOSE_STATE_MULTI) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {


                    if(itemClickListener !=  null) {
                        itemClickListener.onItemOnLongClick(v, position);
                    }

                    notifyCheckedSizeChanged();

                    // Returning true consumes the long press, so the plain click handler does not
                    // fire as well.
                    return true;
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 统计单张点击
                    Map<String, String> selflacaIdParams = new HashMap<String, String>();
                    // media_id is the tapped photo's id; activity_id is the adapter's activity.
                    selflacaIdParams.put("media_id", photos.get(position).getId() + "");
                    selflacaIdParams.put("activity_id", activityId + "");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s442", "b4", StatisticsUtils.getSelfparams(selflacaIdParams), "0"));
                    LogCus.d("setupClickResponse", "pos>>>" + position);
                    // flag_live is cast to int. A value of 1 does nothing here, 2 opens the live
                    // pictures screen with the photo's game number, and any other value opens the
                    // sliding photo viewer.
                    switch ((int)photos.get(position).getFlag_live()){
                        case 1:// 1表示 h5直播
                            break;
                        case 2:// 2表示 直播
                            ToggleAcitivyUtil.toLivePicturesActivity(activity,activityId,photos.get(position).getGame_number());
                            break;
                        default:
                            // Collects the ids of all photos in list order. The two ShowPhotoUtils
                            // helpers receive this list with the tapped position, and their
                            // results are what the viewer gets.
                            ArrayList<Long> photoids = new ArrayList<>();// 当前列表的媒体id
                            for (int i = 0; i < photos.size() ; i++){
                                photoids.add(photos.get(i).getId());
                            }

                            List photoidsNum = ShowPhotoUtils.getPhotoIdsNum(position,photoids);
                            long photoPosition = ShowPhotoUtils.getPhotoPosition(position,photoids);

                            List<Photo> result =  ShowPhotoUtils.getPhotoList(position,photos);

                            ArrayList<Photo> tag = new ArrayList<>();
                            for (Photo one : result){
                                tag.add(one);
                            }

                            // The viewer receives activityId as a string together with the
                            // adapter's mediaId.
                            ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, photoPosition, photoidsNum, activityId+"", mediaId);
                    }

                }
            });

        } else {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogCus.d("setupClickResponse", "pos>>>" + position);

                    // Only deletable photos toggle. Unchecking is always allowed; checking is
                    // allowed only while under the cap. Example: with maxCheckedSize 3 and three
                    // photos checked, tapping an unchecked photo leaves it unchecked, while
                    // tapping a checked one unchecks it.
                    if (photo.isCandelete() && (photo.isChecked() || checkedPhotos.size() < maxCheckedSize)) {// 可删除时切换选中状态
                        photo.toggleCheckState();

                    }
                    // checkedPhotos is synced from the photo's flag in both branches. A put on an
                    // existing key replaces the entry, so re-syncing a checked photo does not
                    // raise the count.
                    if (photo.isChecked()) {
                        checkedPhotos.put(position, photo);
                    } else {
                        checkedPhotos.remove(position);
                    }

                    if (mCheckedSizeChanged != null) {// 回调选中数量
                        mCheckedSizeChanged.checkedSizeChanged(checkedPhotos.size());
                    }

                    // Rebinds only this cell, which updates the overlay and reinstalls its click
                    // handler.
                    notifyItemChanged(position);
                }
            });
        }


    }




    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }


    /**
     * The list reference itself is stored. Listeners get it, or a fresh empty list when it is
     * null, before the heights are redrawn.
     */
    public void fillData(List<Photo> photos) {
        this.photos = photos;

        LogCus.d("fetchData", "fill data adapter大小>>>" + (photos == null ? 0 : photos.size()));
        //通知页面更新
        for (int i = 0; i < listeners.size(); i++) {
            SubscriptionListener listener = listeners.get(i);
            LogCus.d("fillData", ">>>onListUpdated");
            listener.onListUpdated(photos == null ? new ArrayList<Photo>() : photos);
        }

        // Must run before notifyDataSetChanged, because binding reads itemHeights by position.
        generateRandomHeights(photos);


        this.notifyDataSetChanged();

    }

    /**
     * Holds the cell's image, checked-state overlay and two live badges, all injected from the
     * item view in the constructor.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivPhotoItem)
        ImageView ivPhotoItem;
        // 选中后的视觉状态改变
        @InjectView(R.id.layoutCheckedStateV260)
        RelativeLayout checkStateLayout;


        @InjectView(R.id.is_live_view)
        TextView isLiveView;//是 直播样式
        @InjectView(R.id.h5_live_view)
        TextView h5LiveView;//h5

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


        /**
         * Width is half the screen width. The height keeps the photo's aspect ratio when its
         * height is known, otherwise it is twice the fallback height. Example: screen 1080 and
         * photo 800x600 give width 540 and height (int)(540*600/800) = 405 with FIT_XY. Height 0
         * with fallback 300 gives height 600 with CENTER_CROP.
         */
        public void bindItem(Photo photo,Integer height) {
            String url = photo.getUrl();

            // The overlay is shown only for checked photos; setting both branches resets recycled
            // cells.
            if (photo.isChecked()) {
                checkStateLayout.setVisibility(View.VISIBLE);
            } else {
                checkStateLayout.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams params = ivPhotoItem.getLayoutParams();
            // 屏宽
            int screenWidth = ((Activity)(ivPhotoItem.getContext())).getWindowManager().getDefaultDisplay().getWidth();
            // 原始图片的高度
            double originalHeight = photo.getHeight();
            // 原始图片的宽度
            double originalWidth = photo.getWidth();

            int  itemWidth = screenWidth / 2;
            params.width = itemWidth;
            if(0  !=  originalHeight) {
                // 实际的宽， 实际的高
                ivPhotoItem.setScaleType(ImageView.ScaleType.FIT_XY);
                params.height = (int)(itemWidth * originalHeight / originalWidth);
            }else{
                params.height = height*2;// 此处两倍的关系
                ivPhotoItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // The overlay gets the same height as the image so it covers it exactly.
            ViewGroup.LayoutParams checkStateParams = checkStateLayout.getLayoutParams();
            if (0  !=  originalHeight) {
                // 实际的宽， 实际的高
                ivPhotoItem.setScaleType(ImageView.ScaleType.FIT_XY);
                checkStateParams.height = (int) (itemWidth * originalHeight / originalWidth);
            } else {
                checkStateParams.height = height*2;// 此处两倍的关系
                ivPhotoItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            ivPhotoItem.setLayoutParams(params);
            checkStateLayout.setLayoutParams(checkStateParams);


            // The loading drawable is passed for both of the loader's placeholder arguments.
            ChangePicDegree.showImg(ivPhotoItem,url, R.mipmap.bg_loading_default,R.mipmap.bg_loading_default);

            // Every case sets both badges, so a recycled cell never keeps the badge of its
            // previous photo.
            switch ((int)photo.getFlag_live()){
                case 1:
                    h5LiveView.setVisibility(View.VISIBLE);
                    isLiveView.setVisibility(View.GONE);
                    break;
                case 2:
                    isLiveView.setVisibility(View.VISIBLE);
                    h5LiveView.setVisibility(View.GONE);
                    break;
                default:
                    h5LiveView.setVisibility(View.GONE);
                    isLiveView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Every entry in checkedPhotos is a checked photo, so toggling sets it back to unchecked.
     * The stored photo itself is toggled, whatever the current list holds at its position.
     */
    public void cleanCheckedState() {
        // With no photos it returns before clearing, refreshing or reporting, so checkedPhotos
        // keeps its entries.
        if (photos == null || photos.size() == 0) {
            LogCus.d("没有数据，故而不需要清空选中状态");
            return;
        }
        final int size = checkedPhotos.size();
        for (int i = 0; i < size; i++) {
            Photo photo = checkedPhotos.valueAt(i);

            if (photo.isChecked()) {
                photo.toggleCheckState();
            }
        }

        checkedPhotos.clear();


        // The full refresh hides the overlays and, after changeToNormalChooseState, reinstalls the
        // default handlers. Only then is the count reported, which is now 0.
        this.notifyDataSetChanged();
        notifyCheckedSizeChanged();


    }

    /**
     * Returns a new list in ascending position order, since SparseArray keeps its keys sorted.
     */
    public List<Photo> getCheckedPhotoList() {
        List<Photo> result = new ArrayList<>();
        final int size = checkedPhotos.size();
        for (int i = 0; i < size; i++) {
            result.add(checkedPhotos.valueAt(i));
        }
        return result;
    }

    /**
     * 订阅数据更新：已订阅的忽略，新的立即收到当前列表
     */
    public void addListener(SubscriptionListener listener) {
        // Duplicates are detected with contains, which compares by equals.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (photos != null) {
                listener.onListUpdated(photos);
            }
        }
    }

    /**
     * CopyOnWriteArrayList lets removal happen while fillData is iterating over the listeners.
     */
    public void removeListener(SubscriptionListener listener) {
        listeners.remove(listener);
    }

    // 网格尺寸管理，设置后绑定时按位置设置 item 的宽高和间距
    private GridSpanSizeLookup spanSizeLookup;

    /**
     * May be null, in which case binding leaves the cell's layout params as the holder set them.
     */
    public void setSpanSizeManager(GridSpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    /**
     * Each value is (int)(200 + r*400) with r in [0,1), so it is 200 to 599. A null list gives an
     * empty list.
     */
    private void generateRandomHeights(List<Photo> datas) {
        itemHeights = new ArrayList<>();
        for (int i=0; datas != null && i<datas.size(); i++) {
            itemHeights.add((int)(200+Math.random()*400));
        }
    }
    /**
     * Unlimited until setmMaxCheckedSize lowers it.
     */
    private int maxCheckedSize = Integer.MAX_VALUE;

    public void setmMaxCheckedSize(int calculateChoiceMaxNumber) {
        this.maxCheckedSize = calculateChoiceMaxNumber;
    }

    /**
     * Receives the number of checked photos after a change, cleanup or long press.
     */
    public interface CheckedItemSizeChanged {
        void checkedSizeChanged(int size);

    }
}
