/*
 * Extends IViewShare with a collect status keyed by race and face ids, share success and refresh.
 */
package net.cydaren.iyd.views.iview;

public interface IViewShare_Collect extends IViewShare {
    void updateCollectStatus(long raceId, long faceId, long isCollected);

    void shareSuccess();

    void refreshData();
}
