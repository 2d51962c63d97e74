/*
 * Callbacks for the home label bar, keeping the user's own labels apart from the full label set,
 * plus error and toast messages.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Label;

/**
 * 首页顶部标签栏
 */
public interface View_MainFragmentTop {
    //显示用户的标签
    void showLabelList(ArrayList<Label> labels);

    //显示全部标签
    void showLabelAllInfo(ArrayList<Label> labels);

    void showError(String error);

    void showToast(String msg);
}
