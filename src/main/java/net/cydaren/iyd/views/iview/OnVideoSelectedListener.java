/*
 * Callback that receives the index of the chosen video.
 */
package net.cydaren.iyd.views.iview;

public interface OnVideoSelectedListener {
    /**
     * 视频被选中
     */
    void onVideoSelected(int index);

}
