package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.IntimatePartnerBean;
import net.cydaren.iyd.response.model.IntimatePartnerHeadBean;

public interface IView_IntimatePartnerActivity extends IViewCommon {
    /**
     * The page number comes with each result so the view knows which page the bean belongs to.
     */
    void showIntimatePartnerBean(IntimatePartnerBean bean, int loadType);

    void showIntimatePartnerHeadBean(IntimatePartnerHeadBean bean);

    void showFaile(Exception e);
}
