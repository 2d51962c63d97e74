/*
 * Callback for a tap on a list item that passes only the adapter position.
 */
package net.cydaren.iyd.views;

/**
 * 列表项点击回调，只带位置。
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
