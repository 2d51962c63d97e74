/*
 * Shows a profile's photos in a RecyclerView grid, mixing album title rows, photo cells and a
 * progress footer, all kept in one Photo list that each row type reads from. Pages arrive through
 * fillData, which replaces the list for request types 0 and 1 and appends for type 2. Scrolling
 * near the end adds a footer through loading() and calls the load-more listener two seconds later.
 * The next fillData call removes that footer through loaded(). Every change to the list is passed
 * to the registered SubscriptionListeners before the adapter is notified. Tapping a photo or an
 * album title sends a statistics event and then opens another screen.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.SubscriptionListener;

public class ProfilePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the rows in display order, footer included, and is the same object passed to
     * listeners. After type 0 or 1 it is the caller's own list, so later appends change that list
     * too.
     */
    List<Photo> photos;
    LayoutInflater inflater;
    Activity activity;
    GridSpanSizeLookUpMuilType spanSizeManager;
    /**
     * A copy-on-write list, so the index loops below read a fixed snapshot even if a listener
     * registers or unregisters meanwhile.
     */
    private CopyOnWriteArrayList<SubscriptionListener> listeners;
    /**
     * Blocks further load-more triggers while true. fillData sets it back to true when a load-more
     * page is empty, so paging stops until another page is requested or the list is replaced.
     */
    boolean isLoading;
    /**
     * A load is triggered once the last visible position is within loadMoreThreshold of the item
     * count.
     */
    int lastVisiblePosition, loadMoreThreshold = 2, itemCount;
    Handler handler;
    OnLoadMoreListener loadMoreListener;

    /**
     * Paging is set up only when the RecyclerView already has a GridLayoutManager; with any other
     * layout manager, load-more never triggers.
     */
    public ProfilePhotoAdapter(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        listeners = new CopyOnWriteArrayList<>();
        this.inflater = LayoutInflater.from(activity);
        handler = new Handler(activity.getMainLooper());
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    itemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and position 18 last visible, 20 <= 18 + 2 holds and
                    // a load starts; at position 17 it does not.
                    if (!isLoading && photos != null && (itemCount <= (lastVisiblePosition + loadMoreThreshold))) {
                        LogCus.d("addOnScrollListener", "到达底部,加载更多");
                        if (loadMoreListener != null) {
                            loading();
                            // The footer appears at once, but onLoadMore runs on the main looper
                            // 2000 ms later.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreListener.onLoadMore();

                                }
                            }, 2000);
                        }
                        // Set even when no listener is registered, so later scrolls do nothing
                        // until setLoaded or loaded clears it.
                        isLoading = true;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        // The default branch creates a photo cell for view type 1 and for any type not listed, so
        // the result is never null.
        switch (viewType) {
            // 普通图片
            default: {
                View itemView = inflater.inflate(R.layout.item_listview_for_test, parent, false);
                LogCus.d("onCreateViewHolder", "TYPE_NORMAL  的类型");
                result = new PhotoViewHolder(itemView);
                break;
            }
            // 相册标题
            case 0: {
                View itemView = inflater.inflate(R.layout.item_for_albumtitle, parent, false);
                LogCus.d("onCreateViewHolder", "TYPE_ALBUM_TITLE  的类型");
                result = new AlbumTitleViewHolder(itemView, activity);
                break;
            }
            // 加载更多
            case 2: {
                View itemView = inflater.inflate(R.layout.load_more, parent, false);
                LogCus.d("onCreateViewHolder", "TYPE_PROG  的类型");
                result = new LoadMoreViewHolder(itemView);
                break;
            }
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        Photo photo = photos.get(position);
        // 0: 相册标题, 2: 加载更多, 1: 普通图片
        return photo.isAlbumTitleType() ? 0 : photo.isFooter() ? 2 : 1;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Returns early when the list is empty, so a stale bind request never reads an index that
        // no longer exists.
        if (photos == null || photos.size() == 0) {
            return;
        }
        final Photo photo = photos.get(position);
        if (viewHolder instanceof PhotoViewHolder) {
            LogCus.d("onBindViewHolder", "onBindViewHolder>>>>PhotoViewHolder");
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            photoViewHolder.bindItem(photo);
            if (spanSizeManager != null) {
                spanSizeManager.setLayoutParams(photoViewHolder.itemView, position);
                spanSizeManager.setLayoutParams(photoViewHolder.ivPhotoItem, position);
            }
            bindClickListener(photoViewHolder.itemView, position);

        } else if (viewHolder instanceof AlbumTitleViewHolder) {
            AlbumTitleViewHolder albumTitleViewHolder = (AlbumTitleViewHolder) viewHolder;
            albumTitleViewHolder.bindItem(photo);
            if (spanSizeManager != null) {
                spanSizeManager.setLayoutParams(albumTitleViewHolder.itemView, position);
            }

        } else if (viewHolder instanceof LoadMoreViewHolder) {
            final LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
            loadMoreViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Adds a new footer Photo to the end of the list and tells listeners before the RecyclerView,
     * so they see the footer as part of the list.
     */
    public void loading() {

        //加入一个新的photo
        Photo photo = new Photo();
        photo.setAsFooter();
        photos.add(photo);
        for (int i = 0; i < listeners.size(); i++) {
            SubscriptionListener listener = listeners.get(i);
            Log.d("fillData", ">>>onListUpdated");
            listener.onListUpdated(photos);
        }
        notifyItemInserted(photos.size() - 1);
    }

    /**
     * Removes the footer added by loading() when it is the last item, then clears the loading flag.
     */
    public void loaded() {
        if (photos != null && photos.size() > 0 && photos.get(photos.size() - 1).isFooter()) {
            photos.remove(photos.size() - 1);
            // After the removal, size() equals the old last index: with 21 rows, index 20 is
            // removed and position 20 is announced.
            notifyItemRemoved(photos.size());
        }
        setLoaded();

    }

    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Keeps every row that is not an album title, footers included, in their original order.
     */
    final ArrayList<Photo> filterPhotos(List<Photo> photoList) {
        ArrayList<Photo> notAlbumTitlePhotos = new ArrayList<>();
        if (photoList != null) {
            for (Photo photo : photoList) {
                if (!photo.isAlbumTitleType()) {
                    notAlbumTitlePhotos.add(photo);
                }
            }
        }
        return notAlbumTitlePhotos;
    }

    /**
     * Counts album titles in positions 0 to position - 1, turning an adapter position into an
     * index in the filterPhotos list.
     */
    private int countAlbumTitlesBefore(int position, List<Photo> photos) {
        int count = 0;
        if (photos != null) {
            for (int i = 0; i < position; i++) {
                count = photos.get(i).isAlbumTitleType() ? count + 1 : count;
            }
        }
        return count;
    }

    /**
     * The position is captured when the row is bound; the click reads photos at that index when it
     * happens.
     */
    void bindClickListener(View itemView, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogCus.d("setupClickResponse", "pos>>>" + position);
                final Photo photo = photos.get(position);

                Map<String, String> selfparams = new HashMap<>();
                selfparams.put("activity_id", photo.getActivity_id() + "");
                selfparams.put("media_id", photo.getId() + "");
                Map<String, String> params = StatisticsUtils.getSelfparams(selfparams);
                String finalParams = StatisticsUtils.getFinalParams(activity, "e12", "e1", params, "0");
                StatisticsUtils.fetchDataStatistics(finalParams);

                // Example: titles at 0 and 5 and a tap at position 7 give 2 titles before it, so
                // the viewer opens at index 5 of the photos-only list.
                int countOfAlbum = countAlbumTitlesBefore(position, photos);
                ArrayList<Photo> tmpData = filterPhotos(photos);
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, tmpData, position - countOfAlbum, photo.getActivity_id()+"");


            }
        });
    }

    @Override
    public int getItemCount() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * Never returns null: an empty list stands in until data arrives.
     */
    List getPhotos() {

        return photos == null ? Collections.emptyList() : photos;
    }

    /**
     * A listener that is already registered is ignored; a new one is given the current list at
     * once.
     */
    public void addListener(SubscriptionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (null != listener && getPhotos() != null) {
                listener.onListUpdated(getPhotos());
            }
        }
    }

    public void setSpanSizeManager(GridSpanSizeLookUpMuilType spanSizeManager) {
        this.spanSizeManager = spanSizeManager;
    }


    /**
     * requestType 0 and 1 replace the list, and a null showList also clears it. Type 2 removes the
     * footer and appends. Any other value leaves the list as it is but still notifies.
     */
    public void fillData(List<Photo> showList, int requestType) {
        int size = showList == null ? 0 : showList.size();
        LogCus.d("fetchData", "showList大小>>>" + size);
        // An empty or null page counts as no more data; on load more no notification is sent for it.
        boolean noMore = showList == null || showList.size() == 0;
        switch (requestType) {
            case 0:
            case 1:
                //初始化或者是刷新,直接替换
                photos = showList;
                LogCus.d("FETCH_fillData", "mPhotos = photos");
                break;

            case 2:
                //加载更多的话,先将加载的标志移除
                loaded();
                LogCus.d("FETCH_LOAD_MORE", "load more  >>>  showList");
                if (noMore) {
                    LogCus.d("FETCH_fillData", "load more  >>>  noMore");
                    //已经加载完毕
                    // Set again after loaded(), so scrolling to the end asks for no further page.
                    isLoading = true;
                } else {
                    //在更多中间走
                    LogCus.d("FETCH_fillData", "load more  >>>  has more");
                    // An empty list at this point cannot trigger a load, because the scroll
                    // listener needs photos to be non-null. This branch only covers a load-more
                    // page that arrives first.
                    if (photos == null) {
                        photos = showList;
                    } else {
                        photos.addAll(showList);
                    }
                }
                break;
        }

        //有新数据或替换列表时通知更新
        if (!noMore || requestType != 2) {

            LogCus.d("fetchData", "fill data adapter大小>>>" + getItemCount());
            // Listeners receive getPhotos(), so they get an empty list rather than null after a
            // null replacement.
            for (int i = 0; i < listeners.size(); i++) {
                SubscriptionListener listener = listeners.get(i);
                Log.d("fillData", ">>>onListUpdated");
                listener.onListUpdated(getPhotos());
            }
            // Runs when the page had items or the list was replaced; the footer removal above has
            // already been announced by loaded().
            notifyDataSetChanged();


        }
    }


    public void removeListener(SubscriptionListener listener) {
        listeners.remove(listener);
    }

    /**
     * 加载更多的接口
     *
     */
    public interface OnLoadMoreListener {
        void onLoadMore();

    }

    /**
     * Non-static so it can live beside the adapter's state, but it uses the Activity passed to it
     * for string formatting and navigation.
     */
    public class AlbumTitleViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_album_type)
        TextView tvAlbumType;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_album)
        TextView tvAlbumTitle;
        @InjectView(R.id.tv_count_of_pic)
        TextView tvCountOfPic;
        Activity activity;

        public AlbumTitleViewHolder(View itemView, Activity activity) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.activity = activity;
        }

        /**
         * A null Photo leaves the previous row's texts and click listener in place.
         */
        public void bindItem(final Photo photo) {
            if (photo != null) {
                ViewsUtil.showTextInTV(tvAlbumType, photo.getAlbumType());
                String activityTitle = ResourceUtils.getStringWithFormat(R.string.needaddfield, photo.activity_title);
                ViewsUtil.showTextInTV(tvAlbumTitle, activityTitle);
                // Only the title text is clickable: it sends the same statistics event as a photo
                // tap and then opens the album screen for this activity_id.
                tvAlbumTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Map<String, String> selfparams = new HashMap<>();
                        selfparams.put("activity_id", photo.activity_id + "");
                        selfparams.put("media_id", photo.getId() + "");
                        Map<String, String> params = StatisticsUtils.getSelfparams(selfparams);
                        String finalParams = StatisticsUtils.getFinalParams(activity, "e12", "e1", params, "0");
                        StatisticsUtils.fetchDataStatistics(finalParams);

                        ToggleAcitivyUtil.toAlbumInfoActivityV273(activity, photo.activity_id);
                    }
                });

                // The date is shown in the short format defined by DateUtil.
                ViewsUtil.showTextInTV(tvTime, DateUtil.formatDateLong(photo.date, DateUtil.FORMAT_SHORT));

                String numberOfPhoto = ResourceUtils.getStringWithFormat(R.string.numberofphoto, photo.photo_count);
                ViewsUtil.showTextInTV(tvCountOfPic, numberOfPhoto);
            }

        }
    }

    /**
     * Has no data of its own: binding only sets the progress bar to indeterminate.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.pb_for_loadmore)
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_photo_item)
        ImageView ivPhotoItem;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Loads the low-quality URL from the network into the cell; any sizing was already set by
         * the span manager in onBindViewHolder.
         */
        public void bindItem(Photo photo) {
            //加载图片
            String url_lq = photo.getUrl_lq();
            ImageUtils.showImgViaNet(ivPhotoItem, url_lq);
        }

    }


}
