/*
 * Lists upload counts per partner, with a nickname, an origin count and an upload count in each
 * row. `fillData` either replaces the rows or adds to them, depending on `fillMode`. The rows are
 * kept in the list `uploadData`, which is created lazily when the constructor was given null.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PartnerDataBean;
import net.cydaren.iyd.utils.LogCus;

public class ViewPartnerDataAdapter extends RecyclerView.Adapter<ViewPartnerDataAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * The constructor keeps the caller's list by reference, so `fillData` changes that same list
     * in place.
     */
    private List<PartnerDataBean.ResultBean.UploadDataBean> uploadData;

    public ViewPartnerDataAdapter(Activity activity, List<PartnerDataBean.ResultBean.UploadDataBean> uploadData) {
        this.activity = activity;
        this.uploadData = uploadData;
    }


    public void fillData(List<PartnerDataBean.ResultBean.UploadDataBean> showList, int fillMode) {
        LogCus.d("fetchData", "showList大小>>>" + (showList == null ? 0 : showList.size()));
        // A null or empty result returns before anything is cleared, so the old rows stay even in
        // modes 0 and 1.
        if (showList == null || showList.size() == 0) {
            return;
        }
        if (uploadData == null) {
            uploadData = new ArrayList<>();
        }
        // Modes 0 and 1 replace the rows and any other mode adds to them. For example, mode 1 with
        // 3 items leaves 3 rows, and mode 2 with 3 items after 10 rows leaves 13.
        switch (fillMode) {
            case 0:
            case 1:
                uploadData.clear();
                break;
            default:
                break;
        }

        uploadData.addAll(showList);
        notifyDataSetChanged();
    }

    @Override
    public ViewPartnerDataAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Every row uses the same layout, inflated without attaching it to the parent, because
        // RecyclerView attaches it itself.
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.dialog_photographer_details_itme, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewPartnerDataAdapter.MyViewHolder holder, int position) {
        // A null entry returns early, so the holder keeps whatever text it was last bound with.
        if (uploadData.get(position) == null) {
            return;
        }
        if (uploadData != null && uploadData.size() > 0) {
            // An empty or null nickname hides the name view instead of showing a blank line.
            if (!TextUtils.isEmpty(uploadData.get(position).getNick_name())) {
                holder.nickNameView.setText(uploadData.get(position).getNick_name());
                holder.nickNameView.setVisibility(View.VISIBLE);
            } else {
                holder.nickNameView.setVisibility(View.GONE);
            }
            // Adding "" turns each count into text before it reaches `setText`.
            holder.originCountView.setText(uploadData.get(position).getUpload_origin_count() + "");
            holder.uploadCountView.setText(uploadData.get(position).getUpload_count() + "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound before `fillData` creates it.
        if (null == uploadData) {
            return 0;
        } else {
            return uploadData.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an item's id changes when rows above it are added or
        // removed.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nickNameView;
        TextView originCountView;
        TextView uploadCountView;

        public MyViewHolder(View view) {
            super(view);
            nickNameView = (TextView) view.findViewById(R.id.uset_name_tv);
            originCountView = (TextView) view.findViewById(R.id.photo_tv);
            uploadCountView = (TextView) view.findViewById(R.id.photo_num_tv);
        }
    }

}
