/*
 * Callback interface whose single method tells implementers that their content changed.
 */
package net.cydaren.iyd.views;

public interface IContentRaceList {
	/**
	 * 内容改变调用
	 */
	public void contentChanged();
}
