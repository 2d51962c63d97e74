/*
 * Receives a list's first visible position and visible item count when it scrolls.
 */
package net.cydaren.iyd.views;

/**
 * 列表滚动回调
 */
public interface IListViewScroll {
	public void lvScrolled(int firstVisibleItem,int visibleItemCount);
}
