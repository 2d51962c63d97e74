/*
 * Lists bound live entries in a BaseAdapter, where each row shows an entry's game number and a
 * circular face image. fillData replaces the whole list and addData appends to it, and both
 * refresh the view. A long press on a row's avatar area asks for confirmation. It then hands the
 * entry's pl_id and activity id to the presenter for deletion; the adapter itself does not remove
 * the entry from mDatas.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_BindLiveInfoActivity;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.utils.CircleImageView;
import net.cydaren.iyd.utils.ImageUtils;

public class BindLiveInfoAdapter extends BaseAdapter {
    /**
     * This list is public, and the same object is handed to each row's bind call, which checks its
     * size when a deletion is confirmed.
     */
    public ArrayList<LiveNumInfo> mDatas = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater;
    private Presenter_BindLiveInfoActivity presenter;


    public BindLiveInfoAdapter(Activity activity, Presenter_BindLiveInfoActivity presenter) {
        this.activity = activity;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public LiveNumInfo getItem(int position) {
        // A null or empty list gives null instead of being indexed.
        if (mDatas == null || mDatas.size() <= 0) return null;
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View v = null;
        // A recycled row already carries its ViewHolder as a tag. A new row is inflated and tagged
        // so that later reuse can skip the view lookups.
        if (convertView != null) {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        } else {
            convertView = inflater.inflate(R.layout.bind_live_info_item, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            v = convertView;
        }
        LiveNumInfo info = mDatas.get(i);
        holder.bind(activity, info, mDatas, presenter);
        return v;
    }

    /**
     * 填充数据
     *
     * @param list
     */
    public void fillData(ArrayList<LiveNumInfo> list) {
        // Clears and refills the same list object instead of replacing it, so the reference
        // captured by the row listeners stays current.
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * 添加数剧
     * @param list
     */
    public void addData(ArrayList<LiveNumInfo> list) {

        // Only the first incoming entry's game number is checked, and if any existing entry has
        // the same number, nothing from the list is added. For example, with existing A1 and B2,
        // incoming [B2, C3] adds nothing, while incoming [C3, B2] adds both.
        String bind_num = list.get(0).getGame_number();
        for (LiveNumInfo mData : mDatas) {
            if (mData.getGame_number().equals(bind_num)) {
                return;
            }
        }

        if (mDatas != null) {

            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
       /**
         * 参赛号码牌
         */
        @InjectView(R.id.number_plate_tv)
        TextView bindNumButton;

        /**
         * 用户图片
         */
        @InjectView(R.id.user_head_image)
        CircleImageView userHeadImage;


        /**
         * 布局
         */
        @InjectView(R.id.user_head_linear)
        LinearLayout userHeadLinear;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(final Activity activity, final LiveNumInfo info, final ArrayList<LiveNumInfo> datas, final Presenter_BindLiveInfoActivity presenter) {
            bindNumButton.setText(info.getGame_number());
            // Visibility is reset to visible on each bind, since the confirm handler below may
            // have hidden this view before the row was recycled.
            bindNumButton.setVisibility(View.VISIBLE);
            String pic_path = info.getFace_url();
            ImageUtils.showCircleImgViaNet(userHeadImage, pic_path, R.drawable.default_subscription);
            //长按点击事件
            userHeadLinear.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    new AlertDialog.Builder(activity).setTitle(R.string.tips)

                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    presenter.deleteBindLiveInfo(info.getPl_id(), info.getActivity_id());
                                    // When datas still holds a single entry at confirm time, the
                                    // number plate is hidden at once.
                                    if (datas.size()==1){
                                        bindNumButton.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            }).setMessage(R.string.u_sure_del_bind_num).create().show();
                    // Returning false leaves the long press unconsumed by this listener.
                    return false;
                }
            });
        }
    }
}
