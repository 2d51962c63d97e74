/*
 * Lists name and value pairs from `UserDataBean.ResultBean`, one row each. `fillData` replaces the
 * rows in modes 0 and 1 and adds to them in any other mode. It ignores null or empty input, so the
 * existing rows stay.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.UserDataBean;
import net.cydaren.iyd.utils.LogCus;

public class ViewdataAdapter extends RecyclerView.Adapter<ViewdataAdapter.MyViewHolder> {
    private List<UserDataBean.ResultBean> dataList;
    private LayoutInflater inflater;
    private Activity activity;

    public ViewdataAdapter(Activity activity, List<UserDataBean.ResultBean> dataList) {
        this.activity = activity;
        // The list is kept by reference, so later `fillData` calls change the caller's list.
        this.dataList = dataList;
    }

    /**
     * With this constructor `dataList` stays null, so the list shows zero rows until `fillData`
     * creates one.
     */
    public ViewdataAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    public void fillData(List<UserDataBean.ResultBean> showList, int fillMode) {
        LogCus.d("fetchData", "showList大小>>>" + (showList == null ? 0 : showList.size()));
        // Returning here before the clear means an empty refresh never wipes the current rows.
        if (showList == null || showList.size() == 0) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // For example, mode 0 with 5 items leaves exactly those 5 rows, and mode 2 with 5 items
        // after 20 rows leaves 25.
        switch (fillMode) {
            case 0:
            case 1:
                dataList.clear();
                break;
            default:
                break;
        }

        dataList.addAll(showList);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_datadetails, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // `position` is below the size that `getItemCount` reported, which is what makes the two
        // `get` calls valid.
        holder.nameView.setText(dataList.get(position).getName());
        holder.valueView.setText(dataList.get(position).getValue());

    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty, so RecyclerView never calls `onBindViewHolder` on it.
        if (null == dataList) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable when rows shift.
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView valueView;

        public MyViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.data_nane_tv);
            valueView = (TextView) view.findViewById(R.id.data_umber_tv);
        }
    }
}
