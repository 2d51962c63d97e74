/*
 * Adds a fixed gap between RecyclerView items by offsetting every item except the first.
 */
package net.cydaren.iyd.views.widget;

import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.cydaren.iyd.utils.ResourceUtils;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    /**
     * Gap in pixels, resolved once from the dimension resource.
     */
    private int spacing;
    private int orientation = VERTICAL;

    public SpaceItemDecoration(@DimenRes int spacingId,int orientation){
        spacing = ResourceUtils.getDimensionPixelSize(spacingId);
        this.orientation = orientation;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space every item except the first
        if (parent.getChildLayoutPosition(view) != 0) {
            // VERTICAL puts the gap above the item. Any other value, not just HORIZONTAL, puts it
            // on the left. With 8px spacing, position 0 gets no gap and positions 1, 2 and on get
            // 8px each.
            if(orientation == VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
    }
}
