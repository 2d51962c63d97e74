/*
 * A ViewPager that lets children draw into its padding, turns off overscroll effects and orders
 * drawing by each child's distance from its horizontal centre. getChildDrawingOrder rebuilds a
 * sorted distance list and a distance-to-child map on index 0, or when the map size differs from
 * the child count, then reuses both.
 */
package net.cydaren.iyd.views.mzbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

public class CustomViewPager extends ViewPager {
    private ArrayList<Integer> distances = new ArrayList<>();
    private SparseArray<Integer> indexByDistance = new SparseArray<>();

    public CustomViewPager(Context context) {
        super(context);
        configure();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    private void configure() {
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int index) {
        // Children nearest the pager's horizontal centre are drawn last, so they appear on top
        if (index == 0 || indexByDistance.size() != childCount) {
            distances.clear();
            indexByDistance.clear();
            int center = getCenterX(this);
            for (int i = 0; i < childCount; i++) {
                int distance = Math.abs(center - getCenterX(getChildAt(i)));
                // A tie is bumped by one so each child keeps its own key; two children 120 px off
                // centre become 120 and 121.
                if (indexByDistance.get(distance) != null) {
                    distance += 1;
                }
                distances.add(distance);
                indexByDistance.append(distance, i);
            }
            Collections.sort(distances);
        }
        // Index 0 takes the largest distance and the last index the smallest; with distances 0,
        // 150 and 300, the child at 300 is drawn first.
        return indexByDistance.get(distances.get(childCount - 1 - index));
    }

    private int getCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + view.getWidth() / 2;
    }
}
