/*
 * Shows a list of search keywords with BaseQuickAdapter and styles every row by the type fixed at
 * construction: 1 adds a leading icon and a delete button, 2 numbers the rows and hides delete,
 * and any other value shows only the text. Clicks on the keyword or the delete icon go to the
 * single OnItemsClickListener, if one is set. Each call passes the item's position among the data,
 * with header rows excluded.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.cydaren.iyd.R;

/**
 * 首页搜索的关键词列表：type 1 为最近搜索（前面是历史图标，后面有删除按钮），type 2 为热门搜索（前面是序号“1.”）。
 * 点关键词回调 onItemsClick，点删除回调 onItemDelete。
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /** 最近搜索 */
    private static final int TYPE_HISTORY = 1;
    /** 热门搜索 */
    private static final int TYPE_HOT = 2;

    private final Activity activity;
    private final int type;
    private OnItemsClickListener itemsClickListener;

    public interface OnItemsClickListener {
        void onItemsClick(View v, int position);

        void onItemDelete(View v, int position);
    }

    public SearchHistoryAdapter(Activity activity, int layoutResId, List<String> data, int type) {
        super(layoutResId, data);
        this.activity = activity;
        this.type = type;
    }

    public void setOnItemsClickListener(OnItemsClickListener listener) {
        this.itemsClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        TextView searchHistoryTv = helper.getView(R.id.search_history_tv);
        TextView hotId = helper.getView(R.id.hot_id);
        ImageView deleteIv = helper.getView(R.id.delete_iv);
        View viewSearch = helper.getView(R.id.view_search);
        // Adapter position minus header rows gives the data index; only the hot-row number uses
        // this bind-time value.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();

        searchHistoryTv.setText(item);
        if (type == TYPE_HISTORY) {
            Drawable icon = activity.getResources().getDrawable(R.drawable.search_his_icon);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
            // first sized to its minimum width and height.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            searchHistoryTv.setCompoundDrawables(icon, null, null, null);
            hotId.setVisibility(View.GONE);
            deleteIv.setVisibility(View.VISIBLE);
        } else if (type == TYPE_HOT) {
            searchHistoryTv.setCompoundDrawables(null, null, null, null);
            hotId.setVisibility(View.VISIBLE);
            // The first data row (position 0) shows "1.", the third shows "3.".
            hotId.setText((position + 1) + ".");
            deleteIv.setVisibility(View.GONE);
        } else {
            searchHistoryTv.setCompoundDrawables(null, null, null, null);
            hotId.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
        }
        // view_search may be absent from the row layout, hence the null check before hiding it.
        if (viewSearch != null) {
            viewSearch.setVisibility(View.GONE);
        }

        searchHistoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemsClickListener != null) {
                    // The position is read again at click time instead of reusing the bind-time
                    // value, so it reflects rows inserted or removed since binding; with no
                    // listener set the click does nothing.
                    itemsClickListener.onItemsClick(v, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemsClickListener != null) {
                    itemsClickListener.onItemDelete(v, helper.getAdapterPosition() - getHeaderLayoutCount());
                }
            }
        });
    }
}
