/*
 * Feeds a list view of search strings with three row styles picked by type: history rows with an
 * icon and delete button, ranked rows numbered from 1, or plain rows. fillData either replaces the
 * list or merges new entries, then refreshes the view. Tapping a row's text posts a
 * SearchHistoryEveBus event with that string on the default EventBus and then calls the registered
 * OnItemClickListener; tapping delete only calls the listener.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.SearchHistoryEveBus;

/**
 * 功能：相册输入搜索记录适配器
 *
 */
public class AlbumSearchHistoryAdapter extends BaseAdapter {

  private final LayoutInflater inflater;
  private ArrayList<String> history;  // 搜索内容集合数据
  private int type; // 样式类型
  private Activity activity;

  public AlbumSearchHistoryAdapter(Activity activity, int type) {
    this.inflater = LayoutInflater.from(activity);
    this.activity = activity;
    this.type = type;
  }

  @Override
  public int getCount() {
    // Before the first fillData the list is null and the adapter reports no rows.
    return history == null ? 0 : history.size();
  }

  @Override
  public Object getItem(int position) {
    return history.get(position);
  }


  public void setOnItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }

  /**
   * 填充数据到自定义控件
   */
  public void fillData(ArrayList<String> hist, boolean search) {
    // Merging happens only when a list exists and search is false: new strings are appended in
    // order, skipping any already present, so [a, b] merged with [b, c] gives [a, b, c]. Otherwise
    // the given list object itself becomes the data.
    if (history != null && !search) {
      // 添加一个新成员
      for (String new_history : hist) {
        // 判断历史记录里面有没有该条数据
        if (!history.contains(new_history)) {
          // 没有的话则添加
          history.add(new_history);

        }
      }
    } else {
      history = hist;
    }
    // 更新数据
    notifyDataSetChanged();
  }

  @Override
  public long getItemId(int position) {
    return position;
  }


  // 初始化点击监听
  private OnItemClickListener itemClickListener = null;

  // 定义条目点击监听接口
  public interface OnItemClickListener {
    void onItemClick(View v, int pos);

    void onItemDelete(View v, int pos);
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View view = null;
    ViewHolder holder = null;
    if (convertView == null) {
      view = inflater.inflate(R.layout.album_search_history_item, parent, false);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (ViewHolder) view.getTag();
    }

    // 类型区别
    if (type == 1) {
      // setCompoundDrawables draws a drawable within its bounds, so the icon is sized to its
      // minimum width and height first.
      Drawable img = activity.getResources().getDrawable(R.drawable.search_his_icon);
      img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
      holder.hotId.setVisibility(View.GONE);
      holder.deleteIv.setVisibility(View.VISIBLE);
      holder.viewSearch.setVisibility(View.VISIBLE);
      holder.searchHistoryTv.setCompoundDrawables(img, null, null, null); // 左边
      holder.searchHistoryTv.setText(history.get(position));
    } else if (type == 2) {
      holder.hotId.setVisibility(View.VISIBLE);
      // Positions are zero-based, so the first row reads "1.".
      holder.hotId.setText((position + 1) + ".");
      holder.deleteIv.setVisibility(View.GONE);
      holder.viewSearch.setVisibility(View.VISIBLE);
      holder.searchHistoryTv.setText(history.get(position));
    } else {
      holder.deleteIv.setVisibility(View.GONE);
      holder.searchHistoryTv.setText(history.get(position));
      holder.hotId.setVisibility(View.GONE);
    }
    // This runs after every branch, so viewSearch ends hidden whatever the type.
    holder.viewSearch.setVisibility(View.GONE);

    // 点击删除按钮监听事件
    holder.deleteIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (itemClickListener != null) {
          itemClickListener.onItemDelete(v, position);
        }
      }
    });
    // 点击搜索item
    holder.searchHistoryTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 通过eventbus发送搜索内容
        EventBus.getDefault().post(new SearchHistoryEveBus(history.get(position)));
        if (itemClickListener != null) {
          itemClickListener.onItemClick(v, position);
        }
      }
    });

    return view;
  }


  static class ViewHolder {
    @InjectView(R.id.search_history_tv)
    TextView searchHistoryTv;
    @InjectView(R.id.view_search)
    View viewSearch;
    @InjectView(R.id.delete_iv)
    ImageView deleteIv;
    @InjectView(R.id.hot_id)
    TextView hotId;


    ViewHolder(View view) {

      ButterKnife.inject(this, view);

    }
  }
}
