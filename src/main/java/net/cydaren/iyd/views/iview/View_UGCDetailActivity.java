/*
 * Callbacks for a comment list, the content info, its related race and hiding the keyboard, plus
 * inherited sharing callbacks.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UGCComment;
import net.cydaren.iyd.response.model.UGCInfo;

public interface View_UGCDetailActivity extends IViewShare {
       void showUGCDetailList(List<UGCComment> comments);
       void showUgcInfo(UGCInfo ugcInfo);
       void showActivityInfo(Race race);
       void hideKeyboard();

}
