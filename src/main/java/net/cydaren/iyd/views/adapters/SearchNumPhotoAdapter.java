/*
 * Backs a RecyclerView of photo rows; a tap either opens a viewer or toggles selection, depending
 * on selectionMode. fillData stores the list, notifies subscribers, draws a random fallback height
 * for each row and redraws. onBindViewHolder sizes each row through PhotoViewHolder.bindItem and
 * attaches the click listener for the current mode, so every mode change must be followed by a
 * rebind. A checked photo is recorded in two places, its own flag and checkedPhotos keyed by
 * position. The select and clear paths update both and report the count to the
 * CheckedItemSizeChanged callback.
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

public class SearchNumPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * Held by reference from fillData and null until the first call; getItemCount and the bulk
     * select methods treat null as empty.
     */
    List<Photo> photos;

    public final static int STATE_NORMAL = 0;
    public final static int STATE_DOWNLOAD = 2;
    public final static int STATE_SHARE = 3;
    int selectionMode = STATE_NORMAL;//0:normal mode;
    // 2:choose mode for download
    // 3:choose mode for share
    private List<Integer> itemSizes;
    /**
     * Keys are adapter positions at the time a photo was checked, and values are the Photo objects
     * whose flag was set. SparseArray keeps keys sorted, so valueAt order follows list order.
     */
    SparseArray<Photo> checkedPhotos = new SparseArray<>();
    private CopyOnWriteArrayList<SubscriptionListener> listeners;
    Activity activity;
    private long activityId;
    /**
     * Only setDownloadAllCheckedState applies this cap; the default leaves it unbounded.
     */
    private int maxCheckedSize = Integer.MAX_VALUE;
    LayoutInflater inflater;

    public SearchNumPhotoAdapter(Activity activity, long activityId) {
        this.activity = activity;
        this.activityId = activityId;
        this.listeners = new CopyOnWriteArrayList<>();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * There is only one view type, so viewType is ignored and every row is a PhotoViewHolder
     * inflated from adapter_photo_list without attaching it to parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LogCus.d("fetchData", "onCreateViewHolder not empty view的类型");
            View v = inflater.inflate(R.layout.adapter_photo_list, parent, false);
            return new PhotoViewHolder(v);
    }



    /** 切换到多选状态（下载或分享）*/
    public void changeToMultiChooseState(int diodeSelectionMode) {
        // Click listeners are chosen per mode in onBindViewHolder, so this full redraw is what
        // moves every row to the selection handlers.
        selectionMode = diodeSelectionMode;

        notifyDataSetChanged();
    }

    /** 切换回普通状态，并取消所有选中*/
    public void changeToNormalChooseState() {
        // No explicit rebind is needed here: cleanCheckedState redraws all rows, which reattaches
        // the normal click listener. With an empty list it returns early, but then there are no
        // rows to rebind.
        selectionMode = STATE_NORMAL;
        cleanCheckedState();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof PhotoViewHolder) {
            LogCus.d("onBindViewHolder", "onBindViewHolder>>>>PhotoViewHolder");
            if (photos == null || photos.size() == 0) {
                return;
            }
            final Photo photo = photos.get(position);
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            // fillData rebuilds itemSizes with one entry per photo, so the same position indexes
            // both lists.
            photoHolder.bindItem(photo, selectionMode, itemSizes.get(position));

            // The listener captures this position. notifyItemChanged in the selection handlers
            // rebinds the row, which refreshes its overlay and listener.
            setItemClickListener(photoHolder.itemView, position);

        }

    }

    /**
     * Math.random lies in [0, 1), so each entry is 200..599 after the int cast. bindItem doubles
     * it only for photos with no stored height, giving 400..1198 pixels.
     */
    private void generateItemSizes(List<Photo> photos) {
        itemSizes = new ArrayList<>();
        for (int i = 0; photos != null && i < photos.size(); i++) {
            itemSizes.add((int) (200 + Math.random() * 400));
        }
    }

    public CheckedItemSizeChanged mCheckedSizeChanged;

    public void setCheckedSizeChangedListener(CheckedItemSizeChanged changedListener) {
        this.mCheckedSizeChanged = changedListener;
    }

    public interface CheckedItemSizeChanged {
        void checkedSizeChanged(int checkedSize);
    }

    /**
     * Each bind replaces any earlier listener on a recycled row, so a tap behaves according to the
     * mode at the time of binding.
     */
    void setItemClickListener(View itemView, final int position) {

        final Photo photo = photos.get(position);
        switch (selectionMode) {
            case STATE_DOWNLOAD: {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LogCus.d("setupClickResponse", "pos>>>" + position);
                        // Manual taps in download mode have no cap. The flag flips, the position
                        // is added or removed to match, and the row redraws to show or hide its
                        // overlay.
                        photo.toggleCheckState();


                        if (photo.isChecked()) {
                            checkedPhotos.put(position, photo);
                        } else {
                            checkedPhotos.remove(position);
                        }
                        if (mCheckedSizeChanged != null) {
                            mCheckedSizeChanged.checkedSizeChanged(checkedPhotos.size());
                        }
                        notifyItemChanged(position);
                        notifyCheckedSizeChanged();
                    }
                });
                break;
            }


            case STATE_SHARE: {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 未选中且已选数目小于9时才可选中；已选中时点击取消选中
                        LogCus.d("setupClickResponse", "pos>>>" + position);
                        // When nine photos are already checked, tapping an unchecked one changes
                        // nothing: its flag stays false, remove does nothing and the reported
                        // count stays 9.
                        if (!photo.isChecked() && checkedPhotos.size() < 9) {
                            photo.toggleCheckState();
                        } else if (photo.isChecked()) { //选中时，才可点击自动取消选中
                            photo.toggleCheckState();
                        }

                        //为了记录选中的保存
                        if (photo.isChecked()) {
                            checkedPhotos.put(position, photo);
                        } else {
                            checkedPhotos.remove(position);
                        }
                        if (mCheckedSizeChanged != null) {
                            mCheckedSizeChanged.checkedSizeChanged(checkedPhotos.size());
                        }
                        notifyItemChanged(position);
                        notifyCheckedSizeChanged();
                    }
                });
                break;
            }


            default: {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // 添加统计
                        Map<String, String> params = new HashMap<>();
                        // The photo id and the activity id are the only custom parameters sent
                        // with the click event.
                        params.put("media_id", "" + photos.get(position).getId());
                        params.put("activity_id", "" + activityId);
                        String params_str = StatisticsUtils.getSelfparams(params);
                        String full_params = StatisticsUtils.getFinalParams(activity,
                                "s442", "b4", params_str, "0");

                        StatisticsUtils.fetchDataStatistics(full_params);

                        LogCus.d("setupClickResponse", "pos>>>" + position);

                        // flag_live picks the action: 1 does nothing, 2 opens the live pictures
                        // screen by game number, and any other value opens the image viewer over
                        // the whole list.
                        switch ((int) photos.get(position).getFlag_live()) {
                            case 1: {
                                //h5实况图片，点击不处理
                                break;
                            }
                            case 2: {
                                //实况图片展示
                                ToggleAcitivyUtil.toLivePicturesActivity(activity, activityId, photos.get(position).getGame_number());
                                break;
                            }

                            default: { //普通图片展示

                                // Every photo id is passed in list order, so the viewer can page
                                // across the full list starting from the tapped position.
                                ArrayList<Long> realItems = new ArrayList<>();
                                for (int i = 0; i < photos.size(); i++) {
                                    Photo photo = photos.get(i);
                                    Long id = photo.getId();
                                    realItems.add(id);
                                }

                                int clickPosition = position;
                                List<Long> photoIds = ShowPhotoUtils.getPhotoIds(clickPosition, realItems);
                                long currentPosition = ShowPhotoUtils.getPosition(clickPosition, realItems);
                                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, currentPosition, photoIds, activityId + "", 0L);
                                break;
                            }
                        }

                    }
                });
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return (photos == null) ? 0 : photos.size();

    }


    /**
     * Reports the current checked count to the registered callback, if one is set.
     */
    private void notifyCheckedSizeChanged() {
        if (checkedPhotos != null && mCheckedSizeChanged != null) {
            mCheckedSizeChanged.checkedSizeChanged(checkedPhotos.size());
        }
    }



    /**
     * ButterKnife.inject fills the four view fields in the constructor. The fields must not be
     * private, because the injector assigns them directly.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.ivPhotoItem)
        ImageView ivPhotoItem;
        @InjectView(R.id.layoutCheckedStateV260)
        RelativeLayout checkStateLayout;
        @InjectView(R.id.is_live_view)
        TextView isLiveView;
        @InjectView(R.id.h5_live_view)
        TextView h5LiveView;



        public PhotoViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }


        public void bindItem(final Photo photo, int state, Integer itemHeight) {

            String imageUrl = photo.getUrl();

            // Rows are recycled, so the overlay visibility is set in both branches and not only
            // when the photo is checked.
            if (photo.isChecked()) {
                checkStateLayout.setVisibility(View.VISIBLE);
            } else {
                checkStateLayout.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams params = ivPhotoItem.getLayoutParams();
            ViewGroup.LayoutParams selectParams = checkStateLayout.getLayoutParams();

            // The cast holds because rows are inflated through the adapter's Activity-based
            // inflater. getWidth returns the display width in pixels.
            int displayWidth = ((Activity)(ivPhotoItem.getContext())).getWindowManager().getDefaultDisplay().getWidth();
            double height = photo.getHeight();
            double width = photo.getWidth();

            // Each image is half the screen wide and keeps the photo's aspect ratio. For example,
            // a 1080-pixel display and an 800×600 photo give a 540 × 405 image.
            int widthForL = displayWidth/2;
            params.width = widthForL;

            if (height != 0) {
                params.height = (int) ((double) widthForL * height / width);
            } else {
                params.height = itemHeight * 2;
            }


            // The overlay gets the same height as the image so that it covers the image exactly.
            if (height != 0) {
                selectParams.height = (int) ((double) widthForL * height / width);
            } else {
                selectParams.height = itemHeight * 2;
            }

            ivPhotoItem.setLayoutParams(params);
            checkStateLayout.setLayoutParams(selectParams);

            ChangePicDegree.showImg(ivPhotoItem,imageUrl,R.mipmap.bg_loading_default,R.mipmap.bg_loading_default);
            // Both badges are set in every branch because a recycled holder may still show the
            // previous photo's badge.
            switch ((int) photo.getFlag_live()) {
                case 1: {
                    //h5实况图片展示
                    h5LiveView.setVisibility(View.VISIBLE);
                    isLiveView.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    //实况图片展示
                    isLiveView.setVisibility(View.VISIBLE);
                    h5LiveView.setVisibility(View.GONE);
                    break;
                }

                default: { //普通图片展示

                    h5LiveView.setVisibility(View.GONE);
                    isLiveView.setVisibility(View.GONE);
                    break;
                }
            }

        }

    }


    public void fillData(List<Photo> photos) {
        // The list is not copied and checkedPhotos is not cleared, so position keys from the old
        // list remain after a refill.
        this.photos = photos;

        LogCus.d("fetchData", "fill data adapter大小>>>" + (photos == null ? 0 : photos.size()));

        //list发生改变时通知监听者更新相关
        for (int i = 0; i < listeners.size(); i++) {
            SubscriptionListener listener = listeners.get(i);
            LogCus.d("fillData", ">>>onListUpdated");
            listener.onListUpdated(photos);
        }

        // This must run before notifyDataSetChanged, because onBindViewHolder reads itemSizes by
        // position.
        generateItemSizes(photos);

        notifyDataSetChanged();
    }


    /**
     * 取消所有选中图片
     */
    public void cleanCheckedState() {

        if (photos == null || photos.size() == 0) {
            LogCus.d("没有数据，故而不需要清空选中状态");
            return;
        }


        int size = checkedPhotos.size();
        for (int i = 0; i < size; i++) {
            // Unchecks the recorded Photo objects themselves, because the keys may not match the
            // current list, for example after fillData replaced it.
            Photo photo = checkedPhotos.valueAt(i);
            if (photo.isChecked()) {
                photo.toggleCheckState();
            }
        }

        // The map is cleared only after the loop, because valueAt needs its entries. The redraw
        // then hides every overlay.
        checkedPhotos.clear();
        notifyDataSetChanged();
        notifyCheckedSizeChanged();
    }

    /**
     * 选中所有图片，此处更多地为了下载做选中
     */
    public void setDownloadAllCheckedState() {

        if (photos == null || photos.size() == 0) {
            LogCus.d("没有数据，故而不需要设置选中状态");
            return;
        }


        int size = photos.size();
        for (int i = 0; i < size; i++) {
            Photo photo = photos.get(i);
            // Photos already recorded are skipped (SparseArray.indexOfValue compares by
            // reference), so their flag is not flipped back off.
            if (checkedPhotos.indexOfValue(photo) < 0) {
                photo.toggleCheckState();
                checkedPhotos.put(i, photo);
            }

            // The cap is checked after each item. With maxCheckedSize 3 and five unchecked photos,
            // positions 0, 1 and 2 are checked and the loop stops.
            if (checkedPhotos.size() >= maxCheckedSize) {
                break;
            }

        }

        notifyDataSetChanged();
        if (mCheckedSizeChanged != null) {
            mCheckedSizeChanged.checkedSizeChanged(checkedPhotos.size());
        }
    }

    /**
     * 选中所有图片
     */
    public void setAllCheckedState() {


        if (photos == null || photos.size() == 0) {
            LogCus.d("没有数据，故而不需要设置选中状态");
            return;
        }


        // Works like setDownloadAllCheckedState but without the maxCheckedSize cap, so every photo
        // ends up recorded.
        int size = photos.size();
        for (int i = 0; i < size; i++) {
            Photo photo = photos.get(i);
            if (checkedPhotos.indexOfValue(photo) < 0) {
                photo.toggleCheckState();
                checkedPhotos.put(i, photo);
            }
        }

        notifyDataSetChanged();
        notifyCheckedSizeChanged();
    }


    /**
     * @return 获取选中Photo对象
     */
    public List<Photo> getCheckedPhotoList() {


        // Builds a new list in ascending position order; changing it does not change the adapter's
        // selection.
        int size = checkedPhotos.size();

        List<Photo> photos = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            photos.add(checkedPhotos.valueAt(i));
        }

        return photos;
    }

    public void addListener(SubscriptionListener listener) {
    }

    public void removeListener(SubscriptionListener listener) {
        listeners.remove(listener);

    }

    public void setSpanSizeManager(GridSpanSizeLookup span) {
    }

    public void setmMaxCheckedSize(int maxCheckedSize) {
        // Only setDownloadAllCheckedState reads this cap. Share mode keeps its own fixed limit of
        // nine, and manual download taps have no limit.
        this.maxCheckedSize = maxCheckedSize;
    }
}
