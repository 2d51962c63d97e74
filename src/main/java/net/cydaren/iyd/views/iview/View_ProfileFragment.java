package net.cydaren.iyd.views.iview;

public interface View_ProfileFragment extends IViewCommon {
    /**
     * The only callback added to IViewCommon; it carries no data.
     */
    void updateSuccess();
}
