/*
 * IViewCommon callbacks that receive UtypeAndSysTypeBean, PartnerDataBean and MomentInfoDetailBean
 * results, plus a showSuccess that carries no data.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.MomentInfoDetailBean;
import net.cydaren.iyd.response.model.PartnerDataBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;

public interface View_MonentInfo extends IViewCommon {
    /**
     * Same name and argument type as on View_HomePageFragmentV2_60.
     */
    void GetUtypeAndSysType(UtypeAndSysTypeBean data);
    void GetPertner(PartnerDataBean data);
    void showMomentInfoDetail(MomentInfoDetailBean data);
    void showSuccess();
}
