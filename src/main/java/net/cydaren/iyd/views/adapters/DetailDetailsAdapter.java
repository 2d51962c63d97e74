/*
 * Shows photo cards whose visible fields depend on the type chosen at construction. MyViewHolder
 * sets the visibility of the line, fee, black label and state views once per holder, based on
 * type. onBindViewHolder loads the poster and, for types 0 to 2, the uploader avatar and name;
 * type 0 also shows the fee and the state message. fillData appends rows, and tapping a poster
 * gathers the ids of all loaded photos and hands them, with an id derived by ShowPhotoUtils from
 * the tapped position, to the sliding photo screen.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ResultBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ShowPhotoUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 功能：照片情况列表，按type展示不同的信息
 */
public class DetailDetailsAdapter extends RecyclerView.Adapter<DetailDetailsAdapter.MyViewHolder>{
    private Activity activity;
    private List<ResultBean.PhotoListBean> photoList;
    /**
     * 0 to 3 select a layout, and the one-argument constructor leaves it at 0; any other value
     * keeps the layout defaults and fills only the poster.
     */
    private int type;
    private long activityId;

    public DetailDetailsAdapter(Activity activity, Photo photoList, int type, long activityId) {
        this.activity = activity;
        this.type = type;
        this.activityId = activityId;
        // Starts empty; rows arrive only through fillData.
        this.photoList = new ArrayList<>();
    }

    public DetailDetailsAdapter(Activity activity) {
        this.activity= activity;
        this.photoList = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_picture_situation, parent, false));
    }

    /**
     * 填充数据，展示数据
     * @param photoList
     */
    public void fillData(List<ResultBean.PhotoListBean> photoList){
        // Appends rather than replaces, so repeated calls, such as loading further pages, grow the
        // list; passing null makes addAll throw.
        this.photoList.addAll(photoList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Without an activity the poster is not loaded, but the rest of the row still binds.
        if (activity!=null) {
            GlideUtils.glideRound(activity, photoList.get(position).getUrl(), holder.posterImage, 6);
        }
        switch (type) {
            case 0:
                ImageUtils.showCircleImgViaNet(holder.titleImage, photoList.get(position).getUser_img(), R.mipmap.iyd_default_profile_photo);
                holder.nameText.setText(photoList.get(position).getUser_name());
                double orderFee = photoList.get(position).getOrderFee();
                // orderFee is a double, so the division keeps fractions: 1250 is shown as 12.5元.
                holder.thanksMoney.setText("答谢：" + orderFee / 100 + "元");
                String img_state_msg = photoList.get(position).getImg_state_msg();
                // For type 0 the state view's visibility is decided per photo here; types 1 to 3
                // hide it in the holder.
                if (TextUtils.isEmpty(img_state_msg)) {
                    holder.stateText.setVisibility(View.GONE);
                } else {
                    holder.stateText.setVisibility(View.VISIBLE);
                    holder.stateText.setText(img_state_msg);
                }
                break;
            case 1:
                ImageUtils.showCircleImgViaNet(holder.titleImage, photoList.get(position).getUser_img(), R.mipmap.iyd_default_profile_photo);
                holder.nameText.setText(photoList.get(position).getUser_name());
                break;
            case 2:
                ImageUtils.showCircleImgViaNet(holder.titleImage, photoList.get(position).getUser_img(), R.mipmap.iyd_default_profile_photo);
                holder.nameText.setText(photoList.get(position).getUser_name());
                break;
            default:
                break;
        }

        holder.posterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Long> photoIds = new ArrayList<>();
                // Collects the ids of every loaded photo in list order, not only the photos on
                // screen.
                for (ResultBean.PhotoListBean bean : photoList){
                    photoIds.add(bean.getId());
                }
                List<Long> ids = ShowPhotoUtils.getPhotoIds(position, photoIds);
                long photo_id = ShowPhotoUtils.getPosition(position, photoIds);
                // The activity id is taken from the tapped photo and passed as a string.
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity,ids, photo_id,
                        photoList.get(position).getActivity_id()+"");
            }
        });
    }

    @Override
    public int getItemCount() {
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    /**
     * An inner class so it can read type; the visibility set below lasts for the holder's whole
     * life because type is not changed after construction.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView thanksMoney;
        TextView nameText;
        private final ImageView posterImage;
        private final TextView blackView;
        private final LinearLayout line;
        private final TextView stateText;
        private final CircleImageView titleImage;
        public MyViewHolder(View view) {
            super(view);
            posterImage = (ImageView) view.findViewById(R.id.picture_situation_poster_iv);//图片
            thanksMoney = (TextView) view.findViewById(R.id.picture_situation_thanks_money);//钱
            nameText = (TextView) view.findViewById(R.id.picture_situation_name_tv);//名字
            blackView = (TextView) view.findViewById(R.id.picture_situation_black);
            titleImage = (CircleImageView) view.findViewById(R.id.picture_situation_title_iv);
            line = (LinearLayout) view.findViewById(R.id.picture_situation_line);
            stateText = (TextView) view.findViewById(R.id.photo_state_tv);

            //加入type的判断
            switch (type) {
                 // Type 0 shows the line, fee and black label, and leaves stateText to
                 // onBindViewHolder.
                 case 0:
                    line.setVisibility(View.VISIBLE);
                    thanksMoney.setVisibility(View.VISIBLE);
                    blackView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    blackView.setVisibility(View.GONE);
                    thanksMoney.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    stateText.setVisibility(View.GONE);
                    break;
                case 2:
                    blackView.setVisibility(View.GONE);
                    thanksMoney.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    stateText.setVisibility(View.GONE);
                    break;
                // Type 3 hides these four views, and onBindViewHolder sets no name or avatar for
                // it, so only the poster is filled.
                case 3:
                    blackView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    thanksMoney.setVisibility(View.GONE);
                    stateText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
