/*
 * Feeds a list of user-uploaded photo posts to an Android list view, one row per post. fillData
 * merges batches into the adapter's list; getView inflates or recycles a row, keeps its ViewHolder
 * in the view tag, and calls bind with the post, the shared share callback and the activity. bind
 * fills the big cover image, author and upload time. For a multi-photo post it builds a horizontal
 * strip driven by UserProviderUGCMaterialAdapter, which is given the row's like, comment and share
 * views. For a single-photo post bind itself wires opening the photo, commenting, liking and
 * sharing.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_UGCDetail;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ActivityPhotoUGC;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

public class ActivityPhotoUGCAdapter extends BaseAdapter {
    /**
     * Null until the first fillData; getCount reports 0 while it is null, so the list view asks
     * for no rows before then.
     */
    private ArrayList<ActivityPhotoUGC> ugcList;
    private final LayoutInflater inflater;
    private Activity activity;

    public ActivityPhotoUGCAdapter(Activity activity, AShareContent<CreateStoryInfo> shareContent) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.shareContent = shareContent;
    }

    /**
     * The first call keeps the caller's list object itself. Later calls append into that same
     * object only the posts not already present by equals, so a post repeated across or within
     * batches is added once. Example: holding [A, B], a batch [B, C, C] leaves [A, B, C].
     */
    public void fillData(ArrayList<ActivityPhotoUGC> ugcList) {
        if (this.ugcList == null) {
            this.ugcList = ugcList;
        } else {
            for (ActivityPhotoUGC ugc : ugcList) {
                if (!this.ugcList.contains(ugc)) {
                    this.ugcList.add(ugc);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ugcList == null ? 0 : ugcList.size();
    }

    @Override
    public Object getItem(int position) {
        return ugcList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a post if positions shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no row is available for reuse: inflate one and attach its
        // holder as the tag. A recycled row already carries its holder, so only bind runs again.
        if (convertView == null) {
            final View view = inflater.inflate(R.layout.item_pictures_multiple_ugc, parent, false);
            holder = new ViewHolder(view);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActivityPhotoUGC data = ugcList.get(position);
        holder.bind(data, shareContent, activity);
        return convertView;
    }

    /**
     * Share callback handed in by the constructor and passed to every bind. Single-photo rows call
     * it with their photo; multi-photo rows pass it on to the strip adapter.
     */
    AShareContent<CreateStoryInfo> shareContent;

    static class ViewHolder {
        @InjectView(R.id.iv_main_photo_big)
        ImageView ugcSingleBigIv;
        @InjectView(R.id.tv_material_num)
        TextView materialCountTv;
        @InjectView(R.id.tv_item_upload)
        TextView materialUploadTimeTv;
        @InjectView(R.id.recyclerview_photos)
        RecyclerView ugcMultipleSmallRv;
        @InjectView(R.id.img_user_thumbnail)
        CircleImageView providerHeadImg;
        @InjectView(R.id.tv_user_name)
        TextView providerNameTv;
        @InjectView(R.id.iv_fancy)
        ImageView materialLikeInfoIv;
        @InjectView(R.id.tv_fancy_count)
        TextView materialLikeCountTv;
        @InjectView(R.id.iv_comment)
        ImageView materialCommentInfoIv;
        @InjectView(R.id.tv_comment_count)
        TextView materialCommentCountTv;
        @InjectView(R.id.iv_share)
        ImageView shareSingleMaterialIv;//多图界面点击分享按钮

        @InjectView(R.id.ll_material_fancy)
        LinearLayout materialLikeLl;//点赞区域

        @InjectView(R.id.ll_material_comment)
        LinearLayout materialCommentLl;//评论区域

        /**
         * Replaced with a new instance on every multi-photo bind.
         */
        private UserProviderUGCMaterialAdapter materialAdapter;

        /**
         * Created on the first bind and reused on later binds of this recycled row. It is shared
         * with the strip adapter and saves like changes.
         */
        Presenter_UGCDetail presenter;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Reads only the first entry of the post's photo list for the cover, like and comment
         * data, so the list must hold at least one photo. A list of size 1 hides the count and the
         * strip and sets the click handlers below. Any larger size shows both and passes the like,
         * comment and share views to the strip adapter instead of setting listeners here.
         */
        public void bind(final ActivityPhotoUGC ugc, final AShareContent<CreateStoryInfo> shareContent, final Activity activity) {
            if (presenter == null) {
                presenter = new Presenter_UGCDetail(activity);
            }
            final CreateStoryInfo info = ugc.getUgcPhotoList().get(0);
            ChangePicDegree.showImagePerfect(activity, info.getMeta_info(), ugcSingleBigIv, info.getTitle_page(), R.drawable.ic_default_image, R.drawable.ic_default_image);
            if (ugc.getUgcPhotoList().size() == 1) {
                materialCountTv.setVisibility(View.GONE);
            } else {
                materialCountTv.setVisibility(View.VISIBLE);
                // For example a post with 3 photos shows "3张照片".
                materialCountTv.setText(String.valueOf(ugc.getUgcPhotoList().size()) + "张照片");
            }
            materialUploadTimeTv.setText(String.valueOf(DateUtil.iydFormatDateLong(ugc.getStamp())));
            if (ugc.getUgcPhotoList().size() == 1) {
                ugcMultipleSmallRv.setVisibility(View.GONE);
            } else {
                ugcMultipleSmallRv.setVisibility(View.VISIBLE);
                // A new horizontal layout manager and adapter are built each time, so a recycled
                // row drops the previous post's strip.
                LinearLayoutManager layoutMgr = new LinearLayoutManager(activity);
                ugcMultipleSmallRv.setHasFixedSize(true);
                layoutMgr.setOrientation(LinearLayoutManager.HORIZONTAL);
                ugcMultipleSmallRv.setLayoutManager(layoutMgr);

                materialAdapter = new UserProviderUGCMaterialAdapter(activity, ugcSingleBigIv, materialLikeInfoIv, materialLikeCountTv, materialCommentCountTv, shareSingleMaterialIv, materialLikeLl, materialCommentLl, shareContent, presenter);
                materialAdapter.fillData(ugc.getUgcPhotoList());
                ugcMultipleSmallRv.setAdapter(materialAdapter);
            }

            // The avatar is loaded from the network into the circular view, with the default head
            // icon as fallback. Tapping it opens that author's profile by uid.
            ImageUtils.showCircleImgViaNet(providerHeadImg, ugc.getUser_img(), R.drawable.headicon_default);
            providerNameTv.setText(ugc.getName());

            providerHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toProfileActivity(activity, ugc.getUid());
                }
            });

            if (ugc.getUgcPhotoList().size() == 1) {//只有一张照片数据做点赞评论分享处理
                // Only an is_like of 1 shows the filled icon; 0 and any other value show the plain
                // one.
                if (info.getIs_like() == 0) {
                    materialLikeInfoIv.setImageResource(R.drawable.ic_fancy);
                } else if (info.getIs_like() == 1) {
                    materialLikeInfoIv.setImageResource(R.drawable.ic_fancy_selected);
                } else {
                    materialLikeInfoIv.setImageResource(R.drawable.ic_fancy);
                }
                materialLikeCountTv.setText(String.valueOf(info.getLike_count()));
                materialCommentCountTv.setText(String.valueOf(info.getComment_count()));

                // Opens the photo viewer at index 0 with a one-element list whose Photo carries
                // only this photo's id, plus the activity id as a string.
                ugcSingleBigIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<Photo> ugcPhotoToPhoto = new ArrayList<Photo>();
                        Photo photo = new Photo();
                        photo.setId(ugc.getUgcPhotoList().get(0).getId());
                        ugcPhotoToPhoto.add(photo);
                        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, ugcPhotoToPhoto, 0, info.getActivity_id() + "");
                    }
                });

                materialCommentLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An anonymous session is sent to login with nothing recorded. Otherwise a
                        // statistics event with activity_id and media_id is sent before the
                        // comment screen opens for this photo.
                        if (LoginManager.isAnonymityLogined()) {
                            //先登录
                            ToggleAcitivyUtil.toLoginActivity(activity, true);
                            return;
                        }
                        //统计
                        Map<String, String> map = new HashMap<>();
                        map.put("activity_id", "" + info.getActivity_id());
                        map.put("media_id", "" + info.getId());
                        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "b442", "b44", StatisticsUtils.getSelfparams(map), "0"));
                        ToggleAcitivyUtil.toPictureStoryCommentActivity(activity, info.getId(), "");
                    }
                });

                materialLikeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LoginManager.isAnonymityLogined()) {//先登录
                            ToggleAcitivyUtil.toLoginActivity(activity, true);
                            return;
                        }
                        // Updates the icon and count at once and mutates info, so a later rebind
                        // of this post shows the new state without reloading.
                        // presenter.saveSupportStatus receives 1 to like and 0 to unlike. Example:
                        // is_like 0 and like_count 5 shows 6 and stores 6; a second tap shows 5
                        // and stores 5.
                        if (info != null) {
                            // Any is_like other than 0 counts as liked here, so the tap unlikes.
                            if (info.getIs_like() == 0) {
                                materialLikeInfoIv.setImageResource(R.drawable.ic_fancy_selected);
                                presenter.saveSupportStatus(info.getId(), LoginManager.getUserUid(), 1, info.getActivity_id());
                                materialLikeCountTv.setText(String.valueOf(info.getLike_count() + 1));
                                info.setIs_like(1);
                                info.setLike_count(info.getLike_count() + 1);
                            } else {
                                materialLikeInfoIv.setImageResource(R.drawable.ic_fancy);
                                presenter.saveSupportStatus(info.getId(), LoginManager.getUserUid(), 0, info.getActivity_id());
                                // Keeps the count from going below zero. With like_count 0 the
                                // text stays 0 and the stored count is unchanged, while is_like
                                // still becomes 0.
                                if (info.getLike_count() > 0) {
                                    materialLikeCountTv.setText(String.valueOf(info.getLike_count() - 1));
                                    info.setLike_count(info.getLike_count() - 1);
                                } else {
                                    materialLikeCountTv.setText(String.valueOf(info.getLike_count()));
                                }
                                info.setIs_like(0);
                            }
                        }
                    }
                });

                shareSingleMaterialIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the single photo's info to the share callback supplied to the
                        // adapter.
                        shareContent.onBtnClicked(info);
                    }
                });
            }
        }
    }
}
