/*
 * Lists search results as cards and pages in more as the user scrolls near the end. A null entry
 * in races stands for the loading row: getItemViewType maps it to the progress-bar layout and
 * every other entry to a card. The constructor's scroll listener appends that null through
 * loading() and, one second later on the main thread, calls the OnLoadMoreListener. isLoading
 * blocks new requests until loaded() or setLoaded() clears it. Tapping a card records a statistics
 * event and then opens one of two screens, depending on the race.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class SearchResultRaceV310Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity  activity;
    private String keyword;
    private LayoutInflater inflater;
    private List<Race> races;
    private final int albumViewType = 1;
    private final int loadMoreViewType = 0;
    private Handler handler;

    /**
     * The instanceof check also accepts GridLayoutManager, which extends LinearLayoutManager. With
     * any other manager no paging listener is added.
     */
    public SearchResultRaceV310Adapter(Activity activity, RecyclerView recyclerView, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
        inflater = LayoutInflater.from(activity);
        final LinearLayoutManager layoutManager;
        handler = new Handler(activity.getMainLooper());
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    itemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: 15 items with position 13 last visible give 15 <= 15, so loading
                    // starts. isLoading is set even when no listener is registered.
                    if (!isLoading && itemCount <= (lastVisiblePosition + visibleThreshold)) {
                        LogCus.d("AlbumInProfileAdapteronScrolled", "到达底部,加载更多");
                        if (loadMoreListener != null) {
                            loading();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreListener.onLoadMore();
                                }
                            }, 1 * 1000);
                        }
                        isLoading = true;
                    }
                }
            });
        }
    }

    private boolean isLoading;
    private int lastVisiblePosition;
    private int visibleThreshold = 2;
    private int itemCount;

    /**
     * Null is the placeholder marker that getItemViewType turns into the load-more row. races must
     * already have been set by fillData.
     */
    public void loading() {
        races.add(null);
        notifyItemInserted(races.size() - 1);
    }

    /**
     * Removes whatever entry is last, expecting the placeholder. After removal the size equals the
     * removed position: 11 entries leave 10, and position 10 is reported removed.
     */
    public void loaded() {
        races.remove(races.size() - 1);
        notifyItemRemoved(races.size());
        setLoaded();
    }

    /**
     * dataMode is ignored: the list reference is replaced and fully redrawn. isLoading is left as
     * it is, so a request in progress stays blocked until loaded or setLoaded runs.
     */
    public void fillData(List<Race> races, int dataMode) {
        this.races = races;
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // getItemViewType only returns 0 or 1, so the else branch is always the load-more row.
        if (viewType == albumViewType) {
            View view = inflater.inflate(R.layout.item_search_result, parent, false);
            holder = new AlbumViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_base_loadmore, parent, false);
            holder = new LoadMoreViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The entry is read before the type check. For the load-more row it is null, and only the
        // progress bar is set to indeterminate.
        Race race = races.get(position);
        if (holder instanceof AlbumViewHolder) {
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            albumViewHolder.bindRace(race, position, activity, keyword);
        } else {
            ((LoadMoreViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }



    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.loadMoreListener = mOnLoadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;

    @Override
    public int getItemViewType(int position) {
        Race pace = races.get(position);
        int viewType;

        if (pace == null) {
            viewType = loadMoreViewType;
        } else {
            viewType = albumViewType;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return (races == null) ? 0 : races.size();
    }

    /**
     * Static, so the activity and keyword are passed into bindRace instead of being read from the
     * adapter.
     */
    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivThumnailProfileV290)
        RoundedImageView ivThumnailProfileV290;
        @InjectView(R.id.tvRaceTitle)
        TextView tvRaceTitle;
        @InjectView(R.id.tvRaceOwner)
        TextView tvRaceOwner;
        @InjectView(R.id.tvRaceTime)
        TextView tvRaceTime;
        @InjectView(R.id.tvPicCountOfRace)
        TextView tvPicCountOfRace;
        @InjectView(R.id.rela_search_result)
        RelativeLayout relaSearchResult;

        AlbumViewHolder(View itemView) {
            super(itemView);

            ButterKnife.inject(this, itemView);
        }


        public void bindRace(final Race race, int position, final Activity activity, final String keyword) {
            if (race == null) return;
            // The listener captures this race, so rebinding a recycled row replaces it with the
            // new item's data.
            relaSearchResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计
                    HashMap<String, Object> searchMap = new HashMap<String, Object>();
                    searchMap.put("key_word", keyword);
                    searchMap.put("activity_id", race.getActivity_id()+"");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "b221", "b22",
                            StatisticsUtils.getSelfparams(searchMap), "0"));
                    //统计结束

                    if (race.isMatchType()){
                        //相册页面
                        ToggleAcitivyUtil.toAlbumActivityV270(activity, race.getActivity_id(), race.getTitle(), race.getIs_subscribe(), race.getPoster(), race.getIs_faceSearch(), race.getIs_canbuy());
                    }else {
                        //活动类型
                        ToggleAcitivyUtil.toAlbumInfoActivityV273(activity, race.getActivity_id(), race.getIs_faceSearch());
                    }
                }
            });
            ImageUtils.showImgViaNet(ivThumnailProfileV290, race.getPoster(), R.mipmap.bg_loading_default,
                    R.mipmap.bg_loading_default);
            ViewsUtil.showTextInTV(tvRaceTitle, race.getTitle());
            // Both branches set the colour, background and label every time, so a recycled row
            // never keeps the other type's look. album_type 0 gets the yellow style and any other
            // value the red one.
            if(0==race.getAlbum_type()){
                tvRaceOwner.setTextColor(activity.getResources().getColor(R.color.white_black));
                tvRaceOwner.setBackgroundResource(R.drawable.yellow_button_shape);
                ViewsUtil.showTextInTV(tvRaceOwner,"赛事");
            }else {
                tvRaceOwner.setBackgroundResource(R.drawable.red_button_shape);
                tvRaceOwner.setTextColor(activity.getResources().getColor(R.color.white));
                ViewsUtil.showTextInTV(tvRaceOwner,"活动");
            }
            // Set visible on every bind, whatever the layout's initial visibility.
            tvRaceOwner.setVisibility(View.VISIBLE);
            tvRaceTime.setVisibility(View.VISIBLE);
            ViewsUtil.showTextInTV(tvRaceTime, DateUtil.formatDateLong(race.getStart_time(), DateUtil.FORMAT_SHORT));
            // pic_count is read as a long and passed as the format argument of R.string.pic_count.
            long pic_count = race.pic_count;
            ViewsUtil.showTextInTV(tvPicCountOfRace, ResourceUtils.getStringWithFormat(R.string.pic_count, pic_count));
        }
    }


    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.pbLoadmore)
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View progressView) {
            super(progressView);
            ButterKnife.inject(this, progressView);
        }
    }
}
