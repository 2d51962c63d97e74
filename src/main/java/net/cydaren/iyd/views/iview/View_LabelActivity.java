/*
 * View contract that receives two separate label lists, the user's own labels and the others.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Label;

public interface View_LabelActivity extends IViewCommon {
    void showUserLabels(ArrayList<Label> mLabels);

    void showOtherLabels(ArrayList<Label> mLabels);
}
