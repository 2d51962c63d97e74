package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.IntimatePartnerBean;
import net.cydaren.iyd.response.model.IntimatePartnerHeadBean;

public interface IView_IntimatePartnerActivity extends IViewCommon {
    /**
     * loadType comes back with each result: 0 or 1 replaces the list, 2 appends to it.
     */
    void showIntimatePartnerBean(IntimatePartnerBean bean, int loadType);

    void showIntimatePartnerHeadBean(IntimatePartnerHeadBean bean);

    void showFaile(Exception e);
}
