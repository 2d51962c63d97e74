/*
 * Receives items grouped in a SparseArray of lists keyed by int, plus toast text.
 */
package net.cydaren.iyd.views.iview;

import android.util.SparseArray;

import java.util.List;

import net.cydaren.iyd.response.model.ObjCanLikeBase;

public interface View_LikeInProfileFragment {
    void showLikeItems(SparseArray<List<ObjCanLikeBase>> innerDatas);

    void showToast(String msg);
}
