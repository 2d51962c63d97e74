/*
 * Gives every RecyclerView item the same inset on all four sides.
 */
package net.cydaren.iyd.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距：每个条目四周各留 space/2 像素，相邻条目之间即为 space。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This is integer division: space 5 gives 2 per side, so neighbours end up 4 apart and the
        // outer edges get 2.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
