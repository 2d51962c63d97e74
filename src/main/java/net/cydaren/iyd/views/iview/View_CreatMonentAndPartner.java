/*
 * Extends IViewCommon with an empty-moment signal, type data and a creation result;
 * GetUtypeAndSysType here takes no mType argument.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.CreatMomentAndPartnerBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;

public interface View_CreatMonentAndPartner extends IViewCommon {
    void noMomentData();

    void GetUtypeAndSysType(UtypeAndSysTypeBean utypeAndSysTypeBean);

    void creatSuccess(CreatMomentAndPartnerBean creatMomentAndPartnerBean);
}
