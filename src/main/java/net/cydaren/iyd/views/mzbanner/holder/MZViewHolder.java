/*
 * Per-page contract: onBind receives the position within the data list, never the looped pager
 * index.
 */
package net.cydaren.iyd.views.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * MZBannerView 一页的视图持有者：先 createView 创建页面，再 onBind 绑定该页数据。
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
