/*
 * Shows search results as album rows, and pages in more results as the user nears the end. Each
 * row shows a date, a source title, the search keyword and a horizontal strip of up to three
 * topics. When the RecyclerView uses a GridLayoutManager, the constructor installs a scroll
 * listener; it appends an empty placeholder row and, two seconds later on the main thread, asks
 * the OnLoadMoreListener for the next page. The owner answers through fillData, whose mode 2
 * removes that placeholder before appending; isLoading blocks further requests until loaded or
 * setLoaded clears it. The items list is shared by reference with the caller and with every
 * SubscriptionListener.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.SeachActivityBean;
import net.cydaren.iyd.response.model.TopicInfoBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.SubscriptionListener;

public class SearchNumdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    LayoutInflater inflater;
    List<SeachActivityBean.ResultBean> items;
    private CopyOnWriteArrayList<SubscriptionListener> listeners;
    private String keyword;

    /**
     * Only a GridLayoutManager enables paging; with any other layout manager no scroll listener is
     * added and the adapter never requests more data itself. Field initializers such as
     * visibleThreshold run before this body, even though they are written below it.
     */
    public SearchNumdapter(Activity activity, RecyclerView recyclerView, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
        listeners = new CopyOnWriteArrayList<>();
        inflater = LayoutInflater.from(activity);
        final GridLayoutManager layoutManager;

        handler = new Handler(activity.getMainLooper());
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    itemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // With visibleThreshold 2, a count of 20 and a last visible position of 18
                    // give 20 <= 20, so a request starts two rows before the true end. The count
                    // includes the placeholder once it has been added.
                    if (!isLoading && itemCount <= (lastVisiblePosition + visibleThreshold)) {
                        LogCus.d("addOnScrollListener", "到达底部,加载更多");
                        if (loadMoreListener != null) {
                            loading();
                            // The placeholder is inserted at once so it shows while the request
                            // waits; onLoadMore itself runs two seconds later on the main looper.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreListener.onLoadMore();
                                }
                            }, 2000);
                        }
                        // Set even when no listener is registered, so without one the check stays
                        // blocked until setLoaded runs.
                        isLoading = true;
                    }
                }
            });
        }
    }

    private Handler handler;
    private boolean isLoading;
    private int visibleThreshold = 2;

    private int itemCount;
    private int lastVisiblePosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row layout. The loading placeholder is inflated and bound like any
        // other row, using the field values of a newly created ResultBean.
        View layout = inflater.inflate(R.layout.item_album_title, parent, false);
        RecyclerView.ViewHolder vh = new AlbumTitleViewHolder(layout, activity);
        return vh;
    }

    GridSpanSizeLookUpMuilType_search_v310 spanSizeLookup;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items == null || items.size() == 0) {
            return;
        }

        final SeachActivityBean.ResultBean bean = items.get(position);
        final AlbumTitleViewHolder beanHolder = (AlbumTitleViewHolder) holder;
        beanHolder.bindItem(bean);
        // Skipped while spanSizeLookup is null; when it is set, it adjusts the item view's layout
        // params for this position.
        if (spanSizeLookup != null) {
            //处理最后不够一行的显示
            spanSizeLookup.setLayoutParams(beanHolder.itemView, position);
        }
    }


    /**
     * Requires items to be non-null, so fillData must have set a list first. The placeholder goes
     * at the end and notifyItemInserted gets its index: 20 rows give index 20.
     */
    public void loading() {
        SeachActivityBean.ResultBean resultBean = new SeachActivityBean.ResultBean();
        items.add(resultBean);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Assumes the last entry is the placeholder from loading(). After removal the size equals the
     * removed index: 21 entries become 20, and position 20 is reported removed. It also clears
     * isLoading.
     */
    public void loaded() {
        items.remove(items.size() - 1);
        notifyItemRemoved(items.size());
        setLoaded();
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
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * dataMode 0 and 1 replace the list, 2 drops the loading row and appends the page, and other
     * values leave the list unchanged. A null or empty page counts as no more data: listeners are
     * not told, and a refresh is posted only when mode 0 or 1 replaced the list.
     */
    public void fillData(List<SeachActivityBean.ResultBean> photos, int dataMode) {
        LogCus.d("fetchData", "showList大小>>>" + (photos == null ? 0 : photos.size()));
        boolean noMore =  photos == null||photos.size() == 0;
        switch (dataMode) {
            case 0:
            case 1:
                // Keeps the caller's list itself rather than a copy, so later loading, loaded and
                // addAll calls change that same list.
                items = photos;
                LogCus.d("FETCH_fillData", "mPhotos = photos");
                // A non-empty page is redrawn by the shared block below, so only the empty case
                // notifies here.
                if (noMore) notifyDataSetChanged();
                break;
            case 2:
                // Removes the last entry before the page is checked, so a mode 2 call expects a
                // loading() placeholder at the end even when the page is empty.
                loaded();
                LogCus.d("FETCH_LOAD_MORE", "load more  >>>  showList");

                if (noMore) {
                    LogCus.d("FETCH_fillData", "load more  >>>  noMore");
                } else {
                    LogCus.d("FETCH_fillData", "load more  >>>  has more");

                    // Example: 20 rows plus a placeholder drop to 20 after loaded(), then grow to
                    // 30 with a page of 10.
                    if (items == null) {
                        items = photos;
                    } else {
                        items.addAll(photos);
                    }
                }
                break;
        }

        // Listeners are called in index order with the adapter's own list, and the full redraw
        // follows them.
        if(!noMore){
            LogCus.d("fetchData", "fill data adapter大小>>>" + items.size());

            for (int i = 0; i < listeners.size(); i++) {

                SubscriptionListener iSubscription = listeners.get(i);
                LogCus.d("fillData", ">>>onListUpdated");
                iSubscription.onListUpdated(items);

            }
            notifyDataSetChanged();
        }

    }




    /**
     * Inner rather than static, so bindItem can read the outer adapter's keyword.
     */
    public class AlbumTitleViewHolder extends RecyclerView.ViewHolder {


        @InjectView(R.id.seach_num_tv)
        TextView seachNumTv;

        @InjectView(R.id.itme_album_rela)
        RelativeLayout itme_album_rela;
        @InjectView(R.id.tvTime)
        TextView tvTime;
        @InjectView(R.id.tvAlbumTitle)
        TextView tvAlbumTitle;
        @InjectView(R.id.tvCountOfPic)
        TextView tvCountOfPic;
        @InjectView(R.id.time_layout_recye)
        RecyclerView timeLayoutRecye;
        @InjectView(R.id.time_layout_tv)
        TextView timeLayoutTv;


        private Activity activity;
        private List<TopicInfoBean> topicInfos;

        public AlbumTitleViewHolder(View itemView, Activity activity) {

            super(itemView);
            ButterKnife.inject(this, itemView);
            this.activity = activity;
        }

        /**
         * A null bean returns before anything is set, so a recycled row keeps showing its previous
         * content.
         */
        public void bindItem(final SeachActivityBean.ResultBean bean) {
            if (bean == null)
                return;

            //更多
            tvCountOfPic.setText("查看更多");

            //time
            String day = DateUtil.formatDateLong(bean.getStart_time(), DateUtil.FORMAT_SPRIT);
            tvTime.setText(day);

            //来自xxx
            String subTitle = "来自《" + bean.getTitle() + "》";
            ViewsUtil.showTextInTV(tvAlbumTitle, subTitle);

            seachNumTv.setText(SearchNumdapter.this.keyword);

            final List<TopicInfoBean> topic_info = bean.getTopic_info();

            // Without topic_info the text fields are filled, but the inner list and the click
            // handlers are cleared.
            if (topic_info == null) {
                timeLayoutRecye.setAdapter(null);
                timeLayoutRecye.setOnClickListener(null);
                itme_album_rela.setOnClickListener(null);
                timeLayoutTv.setOnClickListener(null);
                return;
            }
            // At most three topics are shown: a list of 5 becomes a subList view of its first 3,
            // which still reads through to the bean's list.
            if (topic_info.size() > 3) {
                topicInfos = topic_info.subList(0, 3);
            } else {
                topicInfos = topic_info;
            }

            //set data
            SearchNumAdapter adapter = new SearchNumAdapter(activity, topicInfos);


            LinearLayoutManager managers = new LinearLayoutManager(activity);
            managers.setOrientation(LinearLayoutManager.HORIZONTAL);
            timeLayoutRecye.setAdapter(adapter);
            timeLayoutRecye.setLayoutManager(managers);


            // The strip, the row, the text label and each topic item all open the same search
            // result screen. Each passes this bean's fields, the keyword and the value 1.
            timeLayoutRecye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toSearchResultActivity(AlbumTitleViewHolder.this.activity, bean.getTitle(), bean.getActivity_id(), SearchNumdapter.this.keyword,1, bean.getIs_canbuy(), bean.getIs_subscribe(), bean.getIs_faceSearch(), bean.getPoster());
                }
            });

            itme_album_rela.setOnClickListener(new View.OnClickListener() {//查看更多
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toSearchResultActivity(AlbumTitleViewHolder.this.activity, bean.getTitle(), bean.getActivity_id(), SearchNumdapter.this.keyword, 1, bean.getIs_canbuy(), bean.getIs_subscribe(), bean.getIs_faceSearch(), bean.getPoster());
                }
            });

            timeLayoutTv.setOnClickListener(new View.OnClickListener() {//查看更多
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toSearchResultActivity(AlbumTitleViewHolder.this.activity, bean.getTitle(), bean.getActivity_id(), SearchNumdapter.this.keyword, 1, bean.getIs_canbuy(), bean.getIs_subscribe(), bean.getIs_faceSearch(), bean.getPoster());
                }
            });
            adapter.setOnItemClickListener(new SearchNumAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ToggleAcitivyUtil.toSearchResultActivity(AlbumTitleViewHolder.this.activity, bean.getTitle(), bean.getActivity_id(), SearchNumdapter.this.keyword, 1, bean.getIs_canbuy(), bean.getIs_subscribe(), bean.getIs_faceSearch(), bean.getPoster());
                }
            });
        }


    }
}
