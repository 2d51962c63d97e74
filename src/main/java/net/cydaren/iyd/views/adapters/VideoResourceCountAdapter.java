/*
 * Shows a list of Race entries as rows with a user avatar, user name and a count, inflating one
 * row layout and caching its views in a ViewHolder stored as the row's tag. fillData sets the
 * backing list that getCount, getItem and getView read, and tapping an avatar opens that row's
 * user profile through the Activity given to the constructor.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

public class VideoResourceCountAdapter extends BaseAdapter{
    ArrayList<Race> mData;
    Activity act;
    LayoutInflater mInflater;

    public VideoResourceCountAdapter(Activity act){
        this.act=act;
        mInflater= LayoutInflater.from(act);
    }

    /**
     * A null argument leaves an empty list, so getCount returns 0 rather than failing, while a
     * non-null list is kept by reference, not copied. No notifyDataSetChanged call is made here,
     * so a list already on screen refreshes only when the caller triggers it.
     */
    public void fillData(ArrayList<Race> mData){
        this.mData=new ArrayList<>();
        if(mData!=null)
        this.mData=mData;
    }
    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData==null?null:mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData==null?0:mData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder as a tag, so inflation and view
        // lookup happen only for newly created rows.
        if(convertView==null){
            convertView = mInflater.inflate(R.layout.item_lst_user_video_resource_count, parent, false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        ViewsUtil.showNetworkImg(holder.ivUserImgUgcDetailListItem, mData.get(position).getUser_img(),
                R.mipmap.pic_default_user_image, R.mipmap.pic_default_user_image);

        // The listener is set again on every bind so that a reused row opens the profile for its
        // current position, not the one it was first built for.
        holder.ivUserImgUgcDetailListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toProfileActivity(act, mData.get(position).getUid());
            }
        });
        holder. userNameInfo.setText(mData.get(position).getUser_name());
        // The count gets the suffix 个 appended, so a count of 3 is shown as "3个".
        holder.videoResourceCount.setText(mData.get(position).getCount()+"个");
        return convertView;
    }

    // Views Holder
    class ViewHolder{
        @InjectView(R.id.iv_user_img_ugc_detail_list_item)
        CircleImageView ivUserImgUgcDetailListItem;
        @InjectView(R.id.user_name_info)
        TextView userNameInfo;
        @InjectView(R.id.video_resource_count)
        TextView videoResourceCount;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
