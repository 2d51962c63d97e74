/*
 * Fills a RecyclerView grid with a member's UGC photos and videos, and also drives a separate
 * header (large picture, like icon, like and comment counts, share button, like and comment
 * layouts) that the caller passes in. Whenever position 0 is bound, the header shows that item and
 * gets listeners tied to it. Tapping any row's cover calls ShowInHeaderListener, which moves the
 * header to that row's item and installs a new set of listeners. The like listeners update the
 * header views at once, change is_like and like_count on the CreateStoryInfo object held in the
 * list, and report the new state to the presenter. Rows show only after fillData gets a non-empty
 * list.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_UGCDetail;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

/**
 * describe：会员(用户)用户主页提供给当前用户参与的UGC的视频或照片的适配器
 */
public class UserProviderUGCMaterialAdapter extends RecyclerView.Adapter<UserProviderUGCMaterialAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<CreateStoryInfo> infos;
    Activity activity;
    /**
     * Header views shared by all rows. Position 0's bind and each row's cover tap both write into
     * them, so the header shows whichever item was set last.
     */
    ImageView pictureView;
    ImageView likeIcon;
    TextView likeCountView;
    TextView commentCountView;
    LinearLayout likeLayout;
    LinearLayout commentLayout;
    AShareContent<CreateStoryInfo> shareContent;
    Presenter_UGCDetail presenter;
    ImageView shareButton;


    /**
     * headIcon is stored as pictureView, the large header picture, and is not part of any grid
     * row. The inflater is created once from the activity and reused for every row.
     */
    public UserProviderUGCMaterialAdapter(Activity activity,ImageView headIcon,
                                          ImageView likeIcon, TextView likeCountView,
                                          TextView commentCountView, ImageView shareButton,
                                          LinearLayout likeLayout, LinearLayout commentLayout,
                                          AShareContent<CreateStoryInfo> shareContent, Presenter_UGCDetail presenter) {
        this.activity = activity;
        this.pictureView = headIcon;
        this.likeIcon = likeIcon;
        this.likeCountView = likeCountView;
        this.commentCountView = commentCountView;
        this.shareButton = shareButton;
        this.likeLayout = likeLayout;
        this.commentLayout = commentLayout;
        this.shareContent = shareContent;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 填充列表数据
     *
     * @param datas
     */
    public void fillData(ArrayList<CreateStoryInfo> datas) {
        // Null or empty input is ignored, so the list already shown stays. Otherwise the list is
        // kept by reference and the whole grid is redrawn.
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.infos = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_user_provider_ugc_material, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // infos stays null until fillData gets data, but getItemCount then returns 0, so this line
        // is not reached with a null list.
        final CreateStoryInfo info = infos.get(position);
        // This runs on every bind of position 0, for example after notifyDataSetChanged or when
        // the first row is rebound after scrolling. It resets the header to the first item even if
        // another cover was tapped before.
        if (position == 0 ) { //默认第一张图片为第一个显示的图
            ChangePicDegree.showImagePerfect(activity,info.getMeta_info(),pictureView,info.getTitle_page(),R.dimen.y240,R.dimen.y240);
            // Every is_like value other than 1 shows the same icon as 0.
            if (info.getIs_like() == 0) { //用户还没有喜欢此UGC
                likeIcon.setImageResource(R.drawable.ic_love_red);
            } else if (info.getIs_like() == 1) { //用户已经喜欢此UGC
                likeIcon.setImageResource(R.drawable.ic_disappear_heart);
            } else {
                likeIcon.setImageResource(R.drawable.ic_love_red);
            }
            likeCountView.setText(String.valueOf(info.getLike_count())); //点赞数量
            commentCountView.setText(String.valueOf(info.getComment_count())); //评论数量
            // Each listener captures this list element, so later like toggles change the same
            // instance that rebinding reads.
            commentLayout.setOnClickListener(new FirstItemCommentListener(this, info)); //评论
            likeLayout.setOnClickListener(new FirstItemLikeListener(this, info)); //喜欢按钮
            shareButton.setOnClickListener(new FirstItemShareListener(this, info)); //分享按钮
            pictureView.setOnClickListener(new FirstItemPreviewListener(this, info)); //进入大图滑屏
        }
        // Every row, including position 0, gets the header views so that its cover tap can move
        // the header to that row's item.
        holder.bind(info ,pictureView, likeIcon, likeCountView, commentCountView, shareButton, likeLayout,
                commentLayout, shareContent, presenter, activity);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes when the item at that position changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    /**
     * Opens comments for the first item. Anonymous sessions go to the login screen instead.
     */
    static class FirstItemCommentListener implements View.OnClickListener {
        final  UserProviderUGCMaterialAdapter adapter;
        final CreateStoryInfo info;

        FirstItemCommentListener(UserProviderUGCMaterialAdapter adapter,CreateStoryInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) { //评论
            if (LoginManager.isAnonymityLogined()) {
                ToggleAcitivyUtil.toLoginActivity(adapter.activity, true);
            } else {
                ToggleAcitivyUtil.toPictureStoryCommentActivity(adapter.activity, info.getId(), "");
            }
        }
    }

    /**
     * Toggles the first item's like in the UI before any presenter result is known. The model is
     * changed in place, so a later rebind or ShowInHeaderListener tap for this item shows the new
     * state.
     */
    static class FirstItemLikeListener implements View.OnClickListener {
        final UserProviderUGCMaterialAdapter adapter;
        final   CreateStoryInfo info;

        FirstItemLikeListener(UserProviderUGCMaterialAdapter adapter,CreateStoryInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) { //喜欢按钮
            if (LoginManager.isAnonymityLogined()) {
                ToggleAcitivyUtil.toLoginActivity(adapter.activity, true);
            } else {
                if (info == null) {
                    return;
                }
                // Example: with is_like 0 and like_count 5, the icon becomes ic_disappear_heart,
                // the presenter gets status 1, "6" is shown, and the model becomes is_like 1 with
                // like_count 6. Any other is_like value takes the unlike path.
                if (info.getIs_like() == 0) { //用户还没有喜欢此UGC
                    adapter.likeIcon.setImageResource(R.drawable.ic_disappear_heart);
                    adapter.presenter.saveSupportStatus(info.getId(), LoginManager.getUserUid(), 1, info.getActivity_id());
                    adapter.likeCountView.setText(String.valueOf(info.getLike_count() + 1));
                    info.setIs_like(1);
                    info.setLike_count(info.getLike_count() + 1);
                } else {
                    adapter.likeIcon.setImageResource(R.drawable.ic_love_red);
                    adapter.presenter.saveSupportStatus(info.getId(), LoginManager.getUserUid(), 0, info.getActivity_id());
                    // The count never goes below 0. Unliking at like_count 0 leaves the count and
                    // the label at 0, while is_like is still set to 0.
                    if (info.getLike_count() > 0) {
                        adapter.likeCountView.setText(String.valueOf(info.getLike_count() - 1));
                        info.setLike_count(info.getLike_count() - 1);
                    } else {
                        adapter.likeCountView.setText(String.valueOf(info.getLike_count()));
                    }
                    info.setIs_like(0);
                }
            }
        }
    }

    /**
     * Passes the first item to the share handler. What gets shared is decided there.
     */
    static class FirstItemShareListener implements View.OnClickListener {
        final UserProviderUGCMaterialAdapter adapter;
        final CreateStoryInfo info;

        FirstItemShareListener(UserProviderUGCMaterialAdapter adapter,CreateStoryInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) { //分享按钮
            adapter.shareContent.onBtnClicked(info);
        }
    }

    /**
     * Builds a one-element Photo list that carries only the item id. The viewer is opened at index
     * 0 with the activity id passed as a string.
     */
    static class FirstItemPreviewListener implements View.OnClickListener {
        final  UserProviderUGCMaterialAdapter adapter;
        final   CreateStoryInfo info;

        FirstItemPreviewListener(UserProviderUGCMaterialAdapter adapter,CreateStoryInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            //进入大图滑屏
            ArrayList<Photo> photos = new ArrayList<>();
            Photo photo = new Photo();
            photo.setId(info.getId());
            photos.add(photo);
            ToggleAcitivyUtil.toMaterialSlidingAroundActivity(adapter.activity, photos, 0, info.getActivity_id() + "");
        }
    }

    /**
     * Row view holding the cover image and a badge that marks video items.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureView;
        ImageView videoBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            pictureView = (ImageView) itemView.findViewById(R.id.iv_user_provider_ugc_material);
            videoBadge = (ImageView) itemView.findViewById(R.id.video_badge_Image_id);
        }

        public void bind(final CreateStoryInfo infoData, final ImageView headIcon,
                         final ImageView likeIcon, final TextView likeCountView,
                         final TextView commentCountView, final ImageView shareButton,
                         final LinearLayout likeLayout, final LinearLayout commentLayout,
                         final AShareContent<CreateStoryInfo> shareContent, final Presenter_UGCDetail presenter,
                         final Activity activity) {
            //显示封面
            ImageUtils.showImgViaNet(pictureView, infoData.getTitle_page(), R.dimen.y240,R.dimen.y240);
            // media_type 2 means video. Both branches set visibility because recycled rows keep
            // the badge state of their last item.
            if (infoData.getMedia_type() == 2) { //视频
                videoBadge.setVisibility(View.VISIBLE);
            } else {
                videoBadge.setVisibility(View.GONE);
            }
            // A new listener is created on each bind, so a recycled row's cover always refers to
            // its current item and not an earlier one.
            pictureView.setOnClickListener(new ShowInHeaderListener(this,activity,infoData,headIcon,
                    likeIcon,likeCountView,commentCountView,commentLayout,likeLayout,
                    presenter,shareButton,shareContent));
        }

        //会员（用户）用户主页
        static class ShowInHeaderListener implements View.OnClickListener {
            final  Activity activity;
            final  CreateStoryInfo info;
            final ImageView pictureView;
            final  ImageView likeIcon;
            final TextView likeCountView;
            final  TextView commentCountView;
            final   LinearLayout likeLayout;
            final   LinearLayout commentLayout;
            final ViewHolder holder;
            final AShareContent shareContent;
            final     Presenter_UGCDetail presenter;
            final    ImageView shareButton;

            /**
             * Holds the header views and collaborators so that a tap on a row can show that row's
             * item in the header. pictureView here is the header picture, not the row's cover.
             */
            ShowInHeaderListener(ViewHolder holder, Activity activity, CreateStoryInfo info, ImageView pictureView, ImageView likeIcon, TextView likeCountView, TextView commentCountView, LinearLayout commentLayout, LinearLayout likeLayout, Presenter_UGCDetail presenter, ImageView shareButton, AShareContent shareContent) {
                this.holder = holder;
                this.activity = activity;
                this.info = info;
                this.pictureView = pictureView;
                this.likeIcon = likeIcon;
                this.likeCountView = likeCountView;
                this.commentCountView = commentCountView;
                this.likeLayout = likeLayout;
                this.commentLayout = commentLayout;
                this.presenter = presenter;
                this.shareButton = shareButton;
                this.shareContent = shareContent;
            }

            @Override
            public void onClick(View v) {
                // Fills the header the same way as the position-0 branch of onBindViewHolder. It
                // then replaces all four header listeners with ones tied to this item, so comment,
                // like, share and a header-picture tap act on it until another cover is tapped or
                // position 0 is rebound.
                ChangePicDegree.showImagePerfect(activity,info.getMeta_info(),pictureView,info.getTitle_page(), R.dimen.y240,R.dimen.y240);
                if (info.getIs_like() == 0) { //用户还没有喜欢此UGC
                    likeIcon.setImageResource(R.drawable.ic_love_red);
                } else if (info.getIs_like() == 1) { //用户已经喜欢此UGC
                    likeIcon.setImageResource(R.drawable.ic_disappear_heart);
                } else {
                    likeIcon.setImageResource(R.drawable.ic_love_red);
                }
                likeCountView.setText(String.valueOf(info.getLike_count())); //点赞数量
                commentCountView.setText(String.valueOf(info.getComment_count())); //评论数量
                commentLayout.setOnClickListener(new TappedItemCommentListener(this));
                likeLayout.setOnClickListener(new TappedItemLikeListener(this));
                shareButton.setOnClickListener(new TappedItemShareListener(this));
                pictureView.setOnClickListener(new TappedItemPreviewListener(this));
            }

            //会员(用户)评论组件
            static class TappedItemCommentListener implements View.OnClickListener {
                final ShowInHeaderListener parent;

                TappedItemCommentListener(ShowInHeaderListener parent) {
                    this.parent = parent;
                }

                @Override
                public void onClick(View v) { //评论
                    // Anonymous sessions go to the login screen. Otherwise the comment screen
                    // opens for the item now shown in the header.
                    if (LoginManager.isAnonymityLogined()) {
                        ToggleAcitivyUtil.toLoginActivity(parent.activity, true);
                    } else {
                        ToggleAcitivyUtil.toPictureStoryCommentActivity(parent.activity, parent.info.getId(), "");
                    }
                }
            }

            //会员(用户)喜欢组件
            static class TappedItemLikeListener implements View.OnClickListener {
                /**
                 * Same toggle as FirstItemLikeListener, reading the item and header views through
                 * parent. Both listener kinds change the shared CreateStoryInfo objects in infos,
                 * so moving between items keeps their like state.
                 */
                final ShowInHeaderListener parent;

                TappedItemLikeListener(ShowInHeaderListener parent) {
                    this.parent = parent;
                }

                @Override
                public void onClick(View v) { //喜欢按钮
                    if (LoginManager.isAnonymityLogined()) {
                        ToggleAcitivyUtil.toLoginActivity(parent.activity, true);
                    } else {
                        if (parent.info == null) {
                            return;
                        }
                        // Any is_like other than 0 counts as liked and is unliked. Example:
                        // is_like 1 with like_count 3 sends status 0, shows "2", and stores
                        // like_count 2 and is_like 0.
                        if (parent.info.getIs_like() == 0) { //用户还没有喜欢此UGC
                            parent.likeIcon.setImageResource(R.drawable.ic_disappear_heart);
                            parent.presenter.saveSupportStatus(parent.info.getId(), LoginManager.getUserUid(), 1, parent.info.getActivity_id());
                            parent.likeCountView.setText(String.valueOf(parent.info.getLike_count() + 1));
                            parent.info.setIs_like(1);
                            parent.info.setLike_count(parent.info.getLike_count() + 1);
                        } else {
                            parent.likeIcon.setImageResource(R.drawable.ic_love_red);
                            parent.presenter.saveSupportStatus(parent.info.getId(), LoginManager.getUserUid(), 0, parent.info.getActivity_id());
                            // Floors the count at 0, as in the first-item listener.
                            if (parent.info.getLike_count() > 0) {
                                parent.likeCountView.setText(String.valueOf(parent.info.getLike_count() - 1));
                                parent.info.setLike_count(parent.info.getLike_count() - 1);
                            } else {
                                parent.likeCountView.setText(String.valueOf(parent.info.getLike_count()));
                            }
                            parent.info.setIs_like(0);
                        }
                    }
                }
            }

            //会员(用户)分享组件
            static class TappedItemShareListener implements View.OnClickListener {
                final ShowInHeaderListener parent;

                TappedItemShareListener(ShowInHeaderListener parent) {
                    this.parent = parent;
                }

                @Override
                public void onClick(View v) { //分享按钮
                    // The raw AShareContent field receives the item that was shown when this
                    // listener was installed.
                    parent.shareContent.onBtnClicked(parent.info);
                }
            }

            //会员(用户)预览组件
            static class TappedItemPreviewListener implements View.OnClickListener {
                final ShowInHeaderListener parent;

                TappedItemPreviewListener(ShowInHeaderListener parent) {
                    this.parent = parent;
                }

                @Override
                public void onClick(View v) {
                    //进入大图滑屏
                    ArrayList<Photo> photos = new ArrayList<>();
                    // A single Photo carrying only the id is enough for the viewer, which opens at
                    // index 0 with the activity id as a string.
                    Photo photo = new Photo();
                    photo.setId(parent.info.getId());
                    photos.add(photo);
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(parent.activity, photos, 0, parent.info.getActivity_id() + "");
                }
            }
        }
    }
}
