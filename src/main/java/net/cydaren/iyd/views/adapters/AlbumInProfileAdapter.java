/*
 * Shows a user's albums (Race entries) in a RecyclerView and pages more in by appending a progress
 * row at the end. A scroll listener registered in the constructor watches how close the last
 * visible row is to the end. When it is near, the listener adds a null entry through loading,
 * which getItemViewType maps to the progress row, and one second later it calls the
 * OnLoadMoreListener on the main thread. loaded then drops the null entry and clears the loading
 * flag so the next trigger can fire. Tapping an album logs a statistics event and opens the detail
 * screen for that user and album.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class AlbumInProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values returned by getItemViewType: 1 for a real Race, 0 for the null entry that
     * marks the progress row.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeLoadMore = 0;
    private List<Race> races;
    private LayoutInflater inflater;
    Activity activity;
    int userId;

    /**
     * Bound to the Activity's main looper so the delayed load-more callback runs on the UI thread.
     */
    Handler handler;

    int totalItemCount;
    int lastVisiblePosition;
    OnLoadMoreListener loadMoreListener;
    // The minimum amount of items to have below your current scroll position before loading more.
    int visibleThreshold = 2;
    /**
     * True from the moment a load is triggered until setLoaded or loaded clears it. While it is
     * true, scroll events never trigger another load.
     */
    boolean loading;

    public AlbumInProfileAdapter(Activity activity, RecyclerView recyclerView, int userId) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.userId = userId;

        handler = new Handler(activity.getMainLooper());

        // Automatic paging needs findLastVisibleItemPosition, so it only works with a
        // LinearLayoutManager. With any other layout manager no scroll listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Triggers when the end is within visibleThreshold rows. With 20 items and the
                    // last visible row at position 18, 20 <= 18 + 2 holds; with the last visible
                    // row at position 17, 20 <= 19 fails.
                    if (!loading && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                        LogCus.d("AlbumInProfileAdapteronScrolled", "到达底部,加载更多");

                        if (loadMoreListener != null) {
                            // The progress row is added at once, but the listener is called one
                            // second later through the handler.
                            loading();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreListener.onLoadMore();
                                }
                            }, 1000);
                        }
                        // This is set outside the listener check, so the flag turns on even if no
                        // listener is registered yet.
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Appends a null entry that becomes the progress row; races must already be set through
     * fillData.
     */
    public void loading() {
        races.add(null);
        notifyItemInserted(races.size() - 1);
    }

    /**
     * Removes the last entry, which is expected to be the null added by loading. After removal,
     * races.size() equals the old index of that entry, which is why it is passed to
     * notifyItemRemoved.
     */
    public void loaded() {
        races.remove(races.size() - 1);
        notifyItemRemoved(races.size());

        setLoaded();
    }

    /**
     * Replaces the list by reference and redraws all rows; the second argument is not used. The
     * scroll listener, loading and loaded all add to and remove from this same list.
     */
    public void fillData(List<Race> races, int attentiontion) {
        this.races = races;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == viewTypeItem) {
            view = inflater.inflate(R.layout.item_album_of_profile, parent, false);
            viewHolder = new AlbumViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_loadmore, parent, false);
            viewHolder = new LoadMoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the type check because the click listener needs it. For the progress row it
        // is null, and only the progress bar is touched.
        final Race race = races.get(position);
        if (holder instanceof AlbumViewHolder) {
            ((AlbumViewHolder) holder).bindRace(race);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("activity_id", race.getActivity_id() + "");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "e21", "e2", StatisticsUtils.getSelfparams(map), "0"));
                    ToggleAcitivyUtil.toUserRelevantMaterialInfoActivity(activity, userId, race.getActivity_id());
                }
            });
        } else {
            ((LoadMoreViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the progress row added by loading; every other entry is an album row.
        return races.get(position) != null ? viewTypeItem : viewTypeLoadMore;
    }

    @Override
    public int getItemCount() {
        return races == null ? 0 : races.size();
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_thumnail_profile_v290)
        ImageView ivThumnailProfileV290;
        @InjectView(R.id.tv_race_title)
        TextView tvRaceTitle;
        @InjectView(R.id.tv_race_owner)
        TextView tvRaceOwner;
        @InjectView(R.id.tv_race_time)
        TextView tvRaceTime;
        @InjectView(R.id.tv_pic_count_of_race)
        TextView tvPicCountOfRace;
        Drawable matchIcon;
        AlbumViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            matchIcon = view.getContext().getResources().getDrawable(R.drawable.icon_matchtag);
        }

        public void bindRace(Race race) {
            if (race != null) {
                ImageUtils.showImgViaNet(ivThumnailProfileV290, race.getPoster(), R.drawable.def_square_bg, R.drawable.def_square_bg);
                ViewsUtil.showTextInTV(tvRaceTitle, race.getTitle());
                // Match-type albums show the tag icon and the start time instead of the owner;
                // other albums clear the icon and show the owner. Both branches set every view
                // they touch, so recycled rows don't keep the other kind's state.
                if (race.isMatchType()) {
                    tvRaceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, matchIcon, null);
                    tvRaceOwner.setVisibility(View.GONE);
                    tvRaceTime.setVisibility(View.VISIBLE);
                    ViewsUtil.showTextInTV(tvRaceTime, DateUtil.formatDateLong(race.getStart_time(), DateUtil.FORMAT_SPRIT));
                } else{
                    tvRaceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvRaceOwner.setVisibility(View.VISIBLE);
                    tvRaceTime.setVisibility(View.GONE);
                    ViewsUtil.showTextInTV(tvRaceOwner, race.getUser_name());
                }
                ViewsUtil.showTextInTV(tvPicCountOfRace, ResourceUtils.getStringWithFormat(R.string.rs_pic_count_of_activity, race.pic_count));
            }
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.progressBar)
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Called after the one-second delay. Another load can only start once loaded or setLoaded
     * clears the loading flag.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
