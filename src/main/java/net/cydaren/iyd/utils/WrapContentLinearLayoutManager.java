/*
 * A LinearLayoutManager that catches IndexOutOfBoundsException thrown while laying out children,
 * logs it and skips that layout pass instead of crashing.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager：数据在布局过程中被替换时 RecyclerView 会抛 IndexOutOfBoundsException
 * （"Inconsistency detected"），这里吞掉这次布局，下一次刷新再正常布局。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only this exception type is caught, so any other failure still propagates. The
            // skipped pass leaves the layout as it was until RecyclerView lays out again.
            LogCus.w("WrapContentLinearLayoutManager", "onLayoutChildren: " + e);
        }
    }
}
