/*
 * Adapter base for FancyCoverFlow. getView is sealed and forwards to getCoverFlowItem, so
 * subclasses supply that method along with the usual count and item methods.
 */
package net.cydaren.iyd.views.widget.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * FancyCoverFlow 的适配器：子类在 getCoverFlowItem 里创建或复用条目视图。
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    /**
     * 第 position 项的视图，reusableView 不为 null 时可复用。
     */
    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
