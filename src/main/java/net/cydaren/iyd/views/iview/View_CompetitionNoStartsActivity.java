/*
 * Extends IViewCommon with a single callback delivering a PerLiveNumAndFaceBean.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.PerLiveNumAndFaceBean;

public interface View_CompetitionNoStartsActivity extends IViewCommon  {

    void getPerLiveNumAndFace(PerLiveNumAndFaceBean perLiveNumAndFaceBean);

}
