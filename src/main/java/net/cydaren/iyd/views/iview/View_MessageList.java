/*
 * Message-list callbacks: Message pages with a refreshType, unread counts as an int array, and a
 * Race whose album is to be opened.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.response.model.Race;

public interface View_MessageList extends IViewCommon{
    public void showMsgList(List<Message> msgList, int refreshType);
    void showUnreadMsgNum(int[] msgNums);
    void toRaceAlbumPageV250(Race race);
}
