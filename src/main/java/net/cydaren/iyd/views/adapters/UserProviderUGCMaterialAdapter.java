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
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.utils.ChangePicDegree;

/**
 * describe：会员(用户)用户主页提供给当前用户参与的UGC的视频或照片的适配器
 */
public class UserProviderUGCMaterialAdapter extends RecyclerView.Adapter<UserProviderUGCMaterialAdapter$ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<CreateStoryInfo> infos;
    Activity activity;
    /**
     * These views belong to the shared detail header, not to any row. Every row's tap rewrites
     * them, so they always show one item at a time.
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
     * headIcon is stored as pictureView, the large header image. infos stays null until fillData,
     * so the grid starts with zero rows.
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
        // Null or empty input is ignored and the rows already shown stay in place, so an empty
        // result never clears the grid.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // The caller's list is kept by reference, not copied. Changes made to it later are not
        // shown until notifyDataSetChanged runs again.
        this.infos = datas;
        notifyDataSetChanged();
    }

    @Override
    public UserProviderUGCMaterialAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_user_provider_ugc_material, parent, false);
        UserProviderUGCMaterialAdapter$ViewHolder viewHolder = new UserProviderUGCMaterialAdapter$ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UserProviderUGCMaterialAdapter$ViewHolder holder, int position) {
        final CreateStoryInfo info = infos.get(position);
        // Binding row 0 fills the header from the first item and points its listeners at that
        // item. This happens on every rebind of row 0, for example when scrolling back, and
        // replaces the row the user last tapped.
        if (position == 0 ) { //默认第一张图片为第一个显示的图
            ChangePicDegree.showImagePerfect(activity,info.getMeta_info(),pictureView,info.getTitle_page(),R.dimen.y240,R.dimen.y240);
            // Only is_like 1 shows ic_disappear_heart. A value of 0, or any value other than 1,
            // shows ic_love_red.
            if (info.getIs_like() == 0) { //用户还没有喜欢此UGC
                likeIcon.setImageResource(R.drawable.ic_love_red);
            } else if (info.getIs_like() == 1) { //用户已经喜欢此UGC
                likeIcon.setImageResource(R.drawable.ic_disappear_heart);
            } else {
                likeIcon.setImageResource(R.drawable.ic_love_red);
            }
            likeCountView.setText(String.valueOf(info.getLike_count())); //点赞数量
            commentCountView.setText(String.valueOf(info.getComment_count())); //评论数量
            commentLayout.setOnClickListener(new UserProviderUGCMaterialAdapter$1(this, info)); //评论
            likeLayout.setOnClickListener(new UserProviderUGCMaterialAdapter$2(this, info)); //喜欢按钮
            shareButton.setOnClickListener(new UserProviderUGCMaterialAdapter$3(this, info)); //分享按钮
            pictureView.setOnClickListener(new UserProviderUGCMaterialAdapter$4(this, info)); //进入大图滑屏
        }
        // Every row, row 0 included, gets its own cover and a tap handler that reloads the header
        // from that row's item.
        holder.bind(info ,pictureView, likeIcon, likeCountView, commentCountView, shareButton, likeLayout,
                commentLayout, shareContent, presenter, activity);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same item can get a different id after fillData.
        return position;
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }
}
