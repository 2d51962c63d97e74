/*
 * Callbacks for the tag material page: progress bar, toasts, a button, the loaded material, or an
 * empty state.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.TagRelevantMaterial;

/**
 * 标签相关素材页面
 */
public interface View_TagRelevantMaterial {
    void showProgressbar();

    void hideProgressbar();

    void showToast(String msg);

    void showButton();

    void showRelevantMaterialData(TagRelevantMaterial data);

    void noData();
}
