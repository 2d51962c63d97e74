/*
 * IViewCommon callbacks that feed a profile screen with new-message, message, verification,
 * registration-URL and basic-info beans, plus a Race whose album is to be opened.
 */
package net.cydaren.iyd.views.iview;

import android.support.annotation.Nullable;

import net.cydaren.iyd.response.model.MsgBean;
import net.cydaren.iyd.response.model.NewMsgBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.RegisterURLBean;
import net.cydaren.iyd.response.model.UserBasicInfoNewBean;
import net.cydaren.iyd.response.model.UserVerifyInfoBean;

public interface View_ProfileV290 extends IViewCommon {

    void showNewMsg(NewMsgBean data);

    void showInfor(UserVerifyInfoBean data);

    void showMsgInfor(MsgBean data);

    void showMsg(String msg);

    void showProfileInfo(@Nullable UserBasicInfoNewBean.ResultBean data);

    void showRegister(RegisterURLBean data);
    /**
     * Receives the whole UserBasicInfoNewBean, while showProfileInfo gets only its nested
     * ResultBean.
     */
    void showBasicInfoNew(UserBasicInfoNewBean data);

    void toRaceAlbumPageV250(Race race);
}
