/*
 * Backs a scrolling list of UGC entries and plays at most one entry's video inline in its row.
 * fillData and addSingleData merge incoming items into mUgcList by equality, then sort it and
 * refresh. getView binds each row through a cached ViewHolder. A play-button click records the row
 * position and calls contentChanged; when getView next binds that position it copies the row's
 * video, cover, button and spinner into shared fields and calls playVideo. The player callbacks
 * and lvScrolled then use those shared fields to stop playback and reset the play index.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.pili.pldroid.player.widget.VideoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.presenters.Presenter_UGCListFragment;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.LruImageCache;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.image_cache.ImageCacheManager;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.IListViewScroll;
import net.cydaren.iyd.views.activitys.PhotoActivity;
import net.cydaren.iyd.views.iview.IViewShare;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * UGC列表展示适配器，
 *
 */
public class UgcListAdapter extends BaseAdapter implements Serializable, IListViewScroll,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    /**
     * Intent extra key under which toPhotoActivity passes the image URL to PhotoActivity.
     */
    public static final String TAG_IMG_URL = "tag_img_url";
    /**
     * Default delay in milliseconds; onPrepared copies it back into mReqDelayMills.
     */
    private static final int REQ_DELAY_MILLS = 3000;
    private static final String TAG = "UgcListAdapter";
    private boolean mIsLiveStream = false;
    private int mReqDelayMills = REQ_DELAY_MILLS;
    /**
     * Volley loader on the shared request queue and LRU cache, used for video cover images and by
     * showImg and showLikePeople; non-video covers use ImageCacheManager's loader instead.
     */
    ImageLoader mImageLoader = new ImageLoader(RESTClient.getRequestQueue(), LruImageCache.instance());
    /**
     * Null until the first data arrives; getCount treats null as an empty list.
     */
    private List<UGCInfo> mUgcList = null;
    Activity mContext;
    IContentRaceList mContent;
    private LayoutInflater mInflater;
    private Presenter_UGCListFragment mPresenter;
    private String mVideoPath;
    private Runnable mVideoReconnect;
    private VideoView mVideoView;
    private NetworkImageView mImageView;
    private ProgressBar mPbUgcListItem;
    private ImageButton mImageButton;
    private MediaController mMediaController;
    private IViewShare mViewShare;

    public UgcListAdapter(Activity context, IContentRaceList content) {
        mContext = context;
        mContent = content;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * The list is kept by reference, so later merges add to and set items in the caller's list,
     * and it must support add and set.
     */
    public UgcListAdapter(Activity context, IContentRaceList content, List<UGCInfo> mUgcList) {
        mContext = context;
        mContent = content;
        this.mUgcList = mUgcList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setViewShare(IViewShare viewShare) {
        this.mViewShare = viewShare;
    }

    public UgcListAdapter(Activity context, IContentRaceList content, Presenter_UGCListFragment presenter) {
        mContext = context;
        mContent = content;
        mInflater = LayoutInflater.from(mContext);
        this.mPresenter = presenter;
    }

    public void setPresenter(Presenter_UGCListFragment presenter) {
        mPresenter = presenter;
    }

    /**
     * Null input is ignored; an item equal to an existing one replaces the last equal entry in
     * place instead of being added again, so nothing is duplicated.
     */
    public void addSingleData(UGCInfo data) {
        if (data != null) {
            if (mUgcList != null) {
                if (!mUgcList.contains(data)) {
                    mUgcList.add(data);
                } else {
                    // After contains returned true, lastIndexOf finds a valid index, so the bounds
                    // check below always passes here.
                    int dataIndex = mUgcList.lastIndexOf(data);
                    if (dataIndex >= 0 && dataIndex < mUgcList.size()) {
                        mUgcList.set(dataIndex, data);
                    }
                }

            } else {
                mUgcList = new ArrayList<>();
                mUgcList.add(data);
            }
            // Sorting after every insert keeps positions in UGCInfo's natural order, but it can
            // move items, so mCurrentPlayIndex may then point at a different entry.
            Collections.sort(mUgcList);
            notifyDataSetChanged();
        }
    }

    /**
     *@param ugcs ugc资料列表
     */
    public void fillData(List<UGCInfo> ugcs) {
        // A null or empty batch returns early, without sorting or notifying the list.
        if (ugcs != null && ugcs.size() != 0) {
            if (mUgcList != null) {
                // Example: holding [A, B] and receiving [B2, C] where B2 equals B gives [A, B2, C]
                // before sorting.
                for (UGCInfo ugc : ugcs) {
                    if (!mUgcList.contains(ugc)) {
                        LogCus.d("不包含，直接加进去");
                        mUgcList.add(ugc);
                    } else {
                        int updateIndex = mUgcList.lastIndexOf(ugc);
                        LogCus.d("contains，will update; the index is>>>" + updateIndex);
                        if (updateIndex >= 0 && updateIndex < mUgcList.size()) {
                            LogCus.d("update success ^_^");
                            mUgcList.set(updateIndex, ugc);
                        }
                    }
                }
            } else {
                // With no list yet, the caller's list itself is adopted, so later merges change it
                // in place.
                mUgcList = ugcs;
            }
            Collections.sort(mUgcList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (mUgcList != null && mUgcList.size() != 0) {
            return mUgcList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null when the list is empty; an out-of-range index otherwise throws from
        // List.get.
        if (mUgcList != null && mUgcList.size() != 0) {
            return mUgcList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position is the ID, so an item's ID changes whenever a sort moves it.
        return i;
    }

    //视频在view中的索引
    int mCurrentPlayIndex = -1;
    /**
     * Position whose playback has already been started. It stops repeated getView calls for the
     * same row from restarting the video, and the click handler sets it to -1 to force one fresh
     * start.
     */
    int mPlayPosition = -1;
    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored as the view's tag, and new rows are inflated and
        // tagged once.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.fme_ugc_newest_listview_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The list is not null-checked here; the list view calls getView only for positions below
        // getCount, which is 0 when the list is null.
        final UGCInfo info = mUgcList.get(i);

        // --- 控制播放按钮
        if ((info.isVideo() && !StringUtils.isBlank(info.getUrl()) && NetWorkUtils.isVideoType(info.getUrl())) || info.isVideoStory()) {
            holder.btnPlayUgcListItem.setVisibility(View.VISIBLE);
        }else {
            holder.btnPlayUgcListItem.setVisibility(View.GONE);
        }

        //---显示用户头像
        ImageUtils.showCircleImgViaNet(holder.ivUserImgUgcListItem, info.getUser_img(), R.mipmap.nav_icon_login);
        // Tapping the avatar opens the author's profile by uid.
        holder.ivUserImgUgcListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToggleAcitivyUtil.toProfileActivity(mContext, info.getUid());

            }
        });

        //---用户名字
        holder.tvUserNameUgcListItem.setText(strValue(info.getUser_name()));

        // --- 描述标题文本
        if (!StringUtils.isBlank(info.getTitle())) {
            holder.tvTitleUGCListItem.setVisibility(View.VISIBLE);
            holder.tvTitleUGCListItem.setText(info.getTitle());

        } else {
            holder.tvTitleUGCListItem.setVisibility(View.GONE);
        }
        if(!StringUtils.isBlank(info.getSubtitle())) {
            holder.tvSubTitleUGCListItem.setVisibility(View.VISIBLE);
            holder.tvSubTitleUGCListItem.setText(info.getSubtitle());
        } else {
            holder.tvSubTitleUGCListItem.setVisibility(View.GONE);
        }

            //---名人图标
            if (info.isAuthorities()) {
                holder.ivAuthoritiesUgcNewestList.setVisibility(View.VISIBLE);
            } else {
                holder.ivAuthoritiesUgcNewestList.setVisibility(View.GONE);
            }

            //---->UGC title_page load start;

        //展示图片
        if (!info.isVideo()) {
            holder.ivTitlePageUgcListItem.setImageUrl(info.getTitle_page(), ImageCacheManager.getInstance().getImageLoader());
            holder.ivTitlePageUgcListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.isVideoStory()) {
                        ToggleAcitivyUtil.toBrowseVideoStoryActivity(mContext, info.getStory_id(), false);
                    } else if (info.isPictureStory()) {
                        //查看图片故事
                        ToggleAcitivyUtil.toStoryActivityNew(mContext, info.getStory_id(), false);
                    } else {
                        //详情页面、跟踪非故事类跳转，故事类，是不需要从详情页面，转到其他页面的。
                        ToggleAcitivyUtil.toUGCInfoDetailActiviy(mContext, info.getId(), false);
                    }
                }
            });
        } else {
            holder.ivTitlePageUgcListItem.setImageUrl(info.getTitle_page(), mImageLoader);
            holder.ivTitlePageUgcListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.isVideoStory()) {
                        ToggleAcitivyUtil.toBrowseVideoStoryActivity(mContext, info.getStory_id(), false);
                    } else if (info.isPictureStory()) {
                        //查看图片故事
                        ToggleAcitivyUtil.toStoryActivityNew(mContext, info.getStory_id(), false);
                    } else {
                        //详情页面、跟踪非故事类跳转，故事类，是不需要从详情页面，转到其他页面的。
                        ToggleAcitivyUtil.toUGCInfoDetailActiviy(mContext, info.getId(), false);
                    }
                }
            });
        }
        //---<UGC title_page load end;
        //处理视频点击事件
        if (mCurrentPlayIndex == i) {
            if (mPlayPosition != i) {
                mPlayPosition = i;
                // These shared fields are what playVideo and the player callbacks act on, so they
                // must be set before playVideo runs.
                mVideoView = holder.videoUgcListItem;
                mImageView = holder.ivTitlePageUgcListItem;
                mImageButton = holder.btnPlayUgcListItem;
                playVideo(info.getUrl(), holder);
            }
        }else{
            holder.videoUgcListItem.setVisibility(View.GONE);
            holder.ivTitlePageUgcListItem.setVisibility(View.VISIBLE);
        }

        // --- ugcListItem createTime;
        holder.tvPublishTimeUgcListItem.setText(info.publishTime());
        // The click records this position and calls contentChanged. Playback starts only when
        // getView next binds this position, which in turn starts the video at most once per click.
        holder.btnPlayUgcListItem.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                mCurrentPlayIndex = i;
                mPlayPosition = -1;
                mContent.contentChanged();
            }
        });

        return convertView;
    }

    /**
     * Requires that getView has already set mVideoView, mImageView and mImageButton. It swaps the
     * cover and button for the video view, sets up a new MediaController, registers this adapter
     * for the four player callbacks, starts playback and shows the spinner until onPrepared or a
     * buffering-end event hides it.
     */
    private void playVideo(String path, ViewHolder holder) {
        mPbUgcListItem = holder.pbUgcListItem;
        mImageView.setVisibility(View.GONE);
        mImageButton.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        // A path that URIUtil does not report as a local file counts as a live stream, which
        // passes lock-screen false and tv true to the MediaController; a local file gets true and
        // false.
        mIsLiveStream = !URIUtil.isUrlLocalFile(path);
        boolean mIsLockScreen = true;
        boolean tv = false;
        if(mIsLiveStream) {
            mIsLockScreen = false;
            tv = true;
        }

        mMediaController = new MediaController(mContext, mIsLockScreen, tv, mImageView, mImageButton, mVideoView);
        mMediaController.setMediaPlayer(mVideoView);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setVideoPath(path);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnPreparedListener(this);


        mVideoView.requestFocus();
        mVideoView.start();
        mPbUgcListItem.setVisibility(View.VISIBLE);
    }

        /*跳转到图片详情*/


        void toPhotoActivity(String url) {
            // Does nothing when there is no activity to start from.
            if (mContext != null) {
                Intent intent = new Intent(mContext, PhotoActivity.class);
                intent.putExtra(TAG_IMG_URL, url);
                mContext.startActivity(intent);
            }
        }

        String strValue(Object val) {
            return String.valueOf(val);
        }

        private void showImg(ImageView tagImg, String url) {

            // A blank URL or a null view leaves the view untouched; the same placeholder is used
            // while loading and on error.
            if (!StringUtils.isBlank(url) && tagImg != null) {
                tagImg.setVisibility(View.VISIBLE);
                mImageLoader.get(url, ImageLoader.getImageListener(tagImg, R.mipmap.storypage_ugc, R.mipmap.storypage_ugc));
            }
        }

        private void showLikePeople(final ImageView tagImg, String url) {
            if (!StringUtils.isBlank(url) && tagImg != null) {
                tagImg.setVisibility(View.VISIBLE);
                mImageLoader.get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // Volley can first answer with no bitmap while the request is still
                        // running; the placeholder covers that case until the real image arrives.
                        if (response.getBitmap() != null) {
                            tagImg.setImageBitmap(response.getBitmap());
                        } else {
                            tagImg.setImageResource(R.mipmap.storypage_ugc);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a load failure the image is hidden rather than left showing a
                        // placeholder.
                        tagImg.setVisibility(View.GONE);
                    }
                });
            }
        }

        @Override
        public void lvScrolled(int firstVisibleItemPosition, int lastVisibleItemPosition) {
            if (mMediaController !=null) {
                mMediaController.hide();
            }

            if (mCurrentPlayIndex != -1 && (mCurrentPlayIndex < firstVisibleItemPosition
                    || mCurrentPlayIndex > lastVisibleItemPosition && mVideoView.isPlaying())
                    && mVideoView != null) {
                // Resetting the index and refreshing makes the row show its cover and play button
                // again on its next bind.
                mVideoView.stopPlayback();
                mCurrentPlayIndex = -1;
                mContent.contentChanged();
            }
        }

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Uses the fields set for the row that started playing, restores its cover and play
            // button, then clears the play index so no row replays on rebinding.
            mPbUgcListItem.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            mImageButton.setVisibility(View.VISIBLE);
            mVideoView.stopPlayback();
            mCurrentPlayIndex = -1;
            mContent.contentChanged();
        }

        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            // Returns false, so the error is not reported as handled by this listener.
            return false;
        }

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // The spinner follows buffering start and end events; every info code is reported as
            // handled.
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (mPbUgcListItem != null) {
                    mPbUgcListItem.setVisibility(View.VISIBLE);
                }

            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (mPbUgcListItem != null) {
                    mPbUgcListItem.setVisibility(View.GONE);
                }
            }
            return true;
        }

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Preparation ends the initial loading, so the spinner shown by playVideo is hidden
            // and the delay goes back to its default.
            mPbUgcListItem.setVisibility(View.GONE);
            mReqDelayMills = REQ_DELAY_MILLS;
        }

    /**
     * Row view cache; ButterKnife fills each field from the inflated row by resource ID, and
     * getView stores the holder as the row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.iv_user_img_ugc_list_item)
        CircleImageView ivUserImgUgcListItem;
        @InjectView(R.id.tv_user_name_ugc_list_item)
        TextView tvUserNameUgcListItem;
        @InjectView(R.id.tv_publish_time_ugc_list_item)
        TextView tvPublishTimeUgcListItem;
        @InjectView(R.id.iv_authorities_ugc_newest_list)
        ImageView ivAuthoritiesUgcNewestList;
        @InjectView(R.id.video_ugc_list_item)
        VideoView videoUgcListItem;
        @InjectView(R.id.pb_ugc_list_item)
        ProgressBar pbUgcListItem;
        @InjectView(R.id.iv_title_page_ugc_list_item)
        NetworkImageView ivTitlePageUgcListItem;
        @InjectView(R.id.btn_play_ugc_list_item)
        ImageButton btnPlayUgcListItem;
        @InjectView(R.id.tv_mainTitle_ugclist_item)
        TextView tvTitleUGCListItem;
        @InjectView(R.id.tv_subtile_ugclist_item)
        TextView tvSubTitleUGCListItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    }
