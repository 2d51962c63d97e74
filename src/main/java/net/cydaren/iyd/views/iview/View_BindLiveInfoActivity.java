/*
 * Standalone live-number binding contract with its own progress, toast and token callbacks, two
 * LiveNumInfo list callbacks for shown and added bindings, and statistics reporting.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;
import java.util.Map;

import net.cydaren.iyd.response.model.LiveNumInfo;

public interface View_BindLiveInfoActivity {
    void showProgressbar();

    void hideProgressbar();

    void showToast(String msg);

    void showBindInfo(ArrayList<LiveNumInfo> liveNumInfos);

    void refreshToken(int status);

    void addBindLiveInfo(ArrayList<LiveNumInfo> liveNumInfos);

    void dataStatistics(String eventId,String parentId,Map<String, String> selfParams,String state);
}
