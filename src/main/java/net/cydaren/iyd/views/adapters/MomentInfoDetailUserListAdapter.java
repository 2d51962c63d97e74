/*
 * Shows the members of a photo collection as a grid of avatars, which can end with add and remove
 * tiles when in edit mode. fillDatas holds at most 20 members. getItemCount and getItemViewType
 * together decide how many tiles there are and which are member, add or remove tiles. Tapping a
 * member opens their home page. Add logs a statistics event and opens the invite page, and remove
 * opens the page for removing members. The remove tile appears only when the logged-in user owns
 * the collection and there are at least two members.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.MomentInfoDetailUserBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class MomentInfoDetailUserListAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private LayoutInflater inflater;
    private List<MomentInfoDetailUserBean> users = new ArrayList<>();
    private long activityId;
    /**
     * Only the value 1 turns on the add and remove tiles; any other value shows members only.
     */
    private long editMode;
    public static final int NORMAL=0;
    public static final int ADD=1;
    public static final int DEL=2;
    private String fromSource;
    private long ownerUid;

    public MomentInfoDetailUserListAdapter(Activity activity, long ownerUid, long activityId, String fromSource , long editMode) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.activityId = activityId;
        this.ownerUid = ownerUid;
        this.fromSource = fromSource;
        this.editMode = editMode;
    }

    /**
     * At most 20 users are kept. With 20 or more, the first 20 are copied into a new list that
     * replaces the current one. With fewer, the passed list itself replaces the current one.
     */
    public void fillDatas(List<MomentInfoDetailUserBean> beanList){
        if (beanList.size() >= 20){
            LogCus.d("成员超过20人");
            this.users = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                this.users.add(beanList.get(i));
            }
        }else {
            LogCus.d("成员不到20人");
            this.users = beanList;
        }
        notifyDataSetChanged();
    }

    private MomentInfoDetailUserBean getUser(int position) {
        return  users.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The rules below line up with getItemCount. With three members and editMode 1 for the
        // owner, there are five tiles: positions 0 to 2 fall through to NORMAL, 3 is ADD and 4 is
        // DEL. Without ownership there are four tiles, and the last is ADD.
        if (this.users.size() ==0){
            if (position == 0){
                LogCus.d("add类型，mUserList.isEmpty");
                //添加成员
                return ADD;
            }
        }else if (users.size() ==1){
            // With one member in edit mode there are two tiles: the member at 0 and ADD at 1.
            if (this.editMode==0){//正常，没有点击编辑按钮
                return NORMAL;
            }else {
                if (position == 0){
                    LogCus.d("add类型，mUserList.isEmpty");
                    return NORMAL;
                }else if (position ==1){
                    LogCus.d("del类型，mUserList.isEmpty");
                    return ADD;
                }
            }

        }else{
            // In edit mode, positions below the member count match none of these branches and
            // reach the final NORMAL.
            if (position < this.users.size() && this.editMode==0){
                LogCus.d("nor类型，position < mUserList.size()");
                return NORMAL;
            }else if (position == this.users.size() && this.editMode==1){
                LogCus.d("add类型，position == mUserList.size()");
                //添加成员
                return ADD;
            }else if (position > this.users.size()){
                LogCus.d("del类型，position > mUserList.size()");
                return DEL;
            }
        }
        return NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // All three kinds share one layout; they differ only in the holder class and in what its
        // bindItem puts in the image.
        itemView = inflater.inflate(R.layout.item_all_partners, parent, false);
        if (viewType == NORMAL){
            return new PhotoViewHolder(itemView);
        }else if (viewType == ADD){
            return new AddViewHolder(itemView);
        }else if (viewType == DEL){
            return new DelViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PhotoViewHolder){
            // NORMAL tiles always sit at positions below the member count, so this lookup stays in
            // range.
            final MomentInfoDetailUserBean photo = getUser(position);
            if (photo != null){
                ((PhotoViewHolder) holder).bindItem(photo,activity , position);
            }
        }else if (holder instanceof AddViewHolder){
            ((AddViewHolder) holder).bindItem(activity , position);
        }else if (holder instanceof DelViewHolder){
            ((DelViewHolder) holder).bindItem(activity , position);
        }
    }

    @Override
    public int getItemCount() {

        // In edit mode, an empty list still shows one add tile, and a single member shows the
        // member plus add.
        if (this.editMode==1){
            if (this.users.isEmpty()){
                // 添加成员
                return 1;
            }else if (this.users.size()==1){
                return 2;
            }else {
                // Only the owner gets the extra remove tile, making size + 2; other users get size
                // + 1 for the add tile alone.
                if (this.ownerUid == LoginManager.getUserThirdPartyUid()){
                    return this.users.size() + 2;
                }else {
                    return this.users.size() + 1;
                }
            }
        }
        return this.users.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder{
        public ImageView user_head_image;
        public TextView user_name_tv;

        PhotoViewHolder(View itemView) {
            super(itemView);
            user_head_image = (ImageView) itemView.findViewById(R.id.user_head_image);
            user_name_tv = (TextView) itemView.findViewById(R.id.user_name_tv);

        }
        /**
         * The context passed in is cast to Activity for image loading, so callers must pass an
         * Activity, as onBindViewHolder does.
         */
        public void bindItem(final MomentInfoDetailUserBean user, Context context, int position) {
            GlideUtils.glideRound((Activity) context , user.getUser_img() , user_head_image  ,6);
            user_name_tv.setText(user.getName());
            user_head_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, user.getUid());
                }
            });
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder{
        public ImageView add;
        AddViewHolder(View itemView) {
            super(itemView);
            add = (ImageView) itemView.findViewById(R.id.user_head_image);
            }
           public void bindItem(final Context context, int position) {
               GlideUtils.glideRound((Activity) context , R.mipmap.add , add  ,6);
               add.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       Map<String , String> dataTADMap = new HashMap<>();
                       //埋点-照片合集-成员-加号
                       dataTADMap.put("activity_id", activityId + "");
                       // The event carries the collection id as activity_id, for the statistics
                       // call.
                       StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "c311", "c31", StatisticsUtils.getSelfparams(dataTADMap), "0"));
                       LogCus.d("增加成员.............");
                       ToggleAcitivyUtil.toInvitePartnerActivity(activity, activityId , fromSource ,"add");
                   }
               });
           }
    }

    public class DelViewHolder extends RecyclerView.ViewHolder{
        public ImageView del;
        DelViewHolder(View itemView) {
            super(itemView);
            del = (ImageView) itemView.findViewById(R.id.user_head_image);
        }
        public void bindItem(final Context context, int position) {
            GlideUtils.glideRound((Activity) context , R.mipmap.del , del  ,6);
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogCus.d("减少成员.............");
                    // Unlike the add tile, this opens the page in "del" mode without the source
                    // tag and logs no statistics event.
                    ToggleAcitivyUtil.toAddOrDelPartnerActivity(activity, activityId , "del");
                }
            });
        }
    }


}
