/*
 * Provides drop-in replacements for the support library's linear, grid and staggered grid
 * RecyclerView layout managers, each of which catches and discards any IllegalStateException
 * thrown while adding a child or disappearing view. Two further managers build on the linear and
 * grid replacements and measure the list to fit its content. Their onMeasure runs through every
 * adapter position. It measures each item off-screen via the recycler, adds up sizes along the
 * scrolling axis and takes the cross-axis size from the first item. A parent's EXACTLY size always
 * replaces that sum.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Namespace only: all behaviour lives in the nested static classes, which share the simple names
 * of the support library classes they extend.
 */
public class Fixed {
    public static final boolean SEND_REPORTS = false;

    /**
     * 见 android.support.v7.widget.LinearLayoutManager
     */
    public static class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
        public LinearLayoutManager(Context context) {
            super(context);
        }

        public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * An IllegalStateException from the support library's addView is caught and dropped, so
         * that child is not attached and the layout pass carries on instead of throwing.
         */
        @Override
        public void addView(View child, int index) {
            try {
                super.addView(child, index);
            } catch (IllegalStateException ex) {
            }
        }

        /**
         * Same handling for views that are being laid out only to animate out: the exception is
         * discarded and the view is left unattached.
         */
        @Override
        public void addDisappearingView(View child, int index) {
            try {
                super.addDisappearingView(child, index);
            } catch (IllegalStateException ex) {
            }
        }
    }

    /**
     * 见 android.support.v7.widget.StaggeredGridLayoutManager
     */
    public static class StaggeredGridLayoutManager extends android.support.v7.widget.StaggeredGridLayoutManager {

        public StaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        /**
         * Identical swallowing of IllegalStateException as the linear manager, applied to the
         * staggered grid.
         */
        @Override
        public void addView(View child, int index) {
            try {
                super.addView(child, index);
            } catch (IllegalStateException ex) {
            }
        }

        @Override
        public void addDisappearingView(View child, int index) {
            try {
                super.addDisappearingView(child, index);
            } catch (IllegalStateException ex) {
            }
        }
    }

    /**
     * 见 android.support.v7.widget.GridLayoutManager
     */
    public static class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {


        public GridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        /**
         * Identical swallowing of IllegalStateException as the linear manager, applied to the
         * grid; the Fully grid manager inherits this.
         */
        @Override
        public void addView(View child, int index) {
            try {
                super.addView(child, index);
            } catch (IllegalStateException ex) {
            }
        }

        @Override
        public void addDisappearingView(View child, int index) {
            try {
                super.addDisappearingView(child, index);
            } catch (IllegalStateException ex) {
            }
        }
    }

    /**
     * 见 android.support.v7.widget.LinearLayoutManager
     */
    public static class FullyLinearLayoutManager extends LinearLayoutManager  {
        /**
         * Scratch output of measureItemView: index 0 holds the last measured item's width plus
         * left and right margins, index 1 its height plus top and bottom margins. The array is
         * reused for every position, so a position whose measurement fails keeps the previous
         * item's values.
         */
        private int[] measuredSizes = new int[2];
        public FullyLinearLayoutManager(Context context) {
            super(context);
        }
        public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }
        /**
         * Sizes the RecyclerView to its content instead of the viewport. Example, vertical with
         * three items 40, 60 and 50 tall: height becomes 150 and width is item 0's width. Under an
         * EXACTLY height spec the 150 is replaced by the spec size.
         */
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            int widthMode = View.MeasureSpec.getMode(widthSpec);
            int heightMode = View.MeasureSpec.getMode(heightSpec);
            int widthSize = View.MeasureSpec.getSize(widthSpec);
            int heightSize = View.MeasureSpec.getSize(heightSpec);
            int width = 0;
            int height = 0;
            // Every adapter position is measured, not just the visible ones, so measuring cost
            // grows with the item count.
            for (int i = 0; i < getItemCount(); i++) {
                measureItemView(recycler, i,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        measuredSizes);
                // Along the scroll axis sizes add up; the cross-axis size comes only from item 0,
                // so wider or taller later items do not enlarge it.
                if (getOrientation() == HORIZONTAL) {
                    width = width + measuredSizes[0];
                    if (i == 0) {
                        height = measuredSizes[1];
                    }
                } else {
                    height = height + measuredSizes[1];
                    if (i == 0) {
                        width = measuredSizes[0];
                    }
                }
            }
            // Only EXACTLY changes the result; AT_MOST and UNSPECIFIED fall through to empty
            // cases, so the summed content size is used without being clamped to the AT_MOST size.
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    width = widthSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }
            setMeasuredDimension(width, height);
        }
        /**
         * Fetches the view for position i from the recycler and builds child specs with
         * ViewGroup.getChildMeasureSpec from the passed spec, this manager's padding and the
         * child's LayoutParams width and height. It then measures the view and writes its
         * margin-inclusive size into measuredSize. Any exception is printed and swallowed, which
         * leaves measuredSize unchanged.
         */
        private void measureItemView(RecyclerView.Recycler recycler, int i, int widthSize, int heightSize, int[] measuredSize) {
            try {
                try {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSize,
                                getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSize,
                                getPaddingTop() + getPaddingBottom(), p.height);
                        view.measure(childWidthSpec, childHeightSpec);
                        measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        // Hands the measured view back to the recycler so the real layout pass can
                        // reuse it.
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {

            }
        }
    }

    /**
     * Grid variant of content-sized measuring: only the first item of each row (vertical) or
     * column (horizontal) is added along the scroll axis. The final size is also kept in fields
     * that callers can read after measuring.
     */
    public static class FullyGridLayoutManager extends GridLayoutManager  {

        /**
         * Hold the width and height last passed to setMeasuredDimension; both are 0 until
         * onMeasure has run once.
         */
        private int measuredWidth = 0;
        private int measuredHeight = 0;
        private int[] measuredSizes = new int[2];
        public int getMwidth() {
            return measuredWidth;
        }
        public void setMwidth(int mwidth) {
            this.measuredWidth = mwidth;
        }
        public int getMheight() {
            return measuredHeight;
        }
        public void setMheight(int mheight) {
            this.measuredHeight = mheight;
        }
        public FullyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }
        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            int widthMode = View.MeasureSpec.getMode(widthSpec);
            int heightMode = View.MeasureSpec.getMode(heightSpec);
            int widthSize = View.MeasureSpec.getSize(widthSpec);
            int heightSize = View.MeasureSpec.getSize(heightSpec);
            int width = 0;
            int height = 0;
            int count = getItemCount();
            int span = getSpanCount();
            // Example, vertical with span 3 and 7 items: positions 0, 3 and 6 add their heights,
            // giving three rows, each taken to be as tall as its first item.
            for (int i = 0; i < count; i++) {
                measureItemView(recycler, i,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        measuredSizes);
                if (getOrientation() == HORIZONTAL) {
                    if (i % span == 0) {
                        width = width + measuredSizes[0];
                    }
                    if (i == 0) {
                        height = measuredSizes[1];
                    }
                } else {
                    if (i % span == 0) {
                        height = height + measuredSizes[1];
                    }
                    if (i == 0) {
                        width = measuredSizes[0];
                    }
                }
            }
            switch (widthMode) {
                case View.MeasureSpec.EXACTLY:
                    width = widthSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }
            switch (heightMode) {
                case View.MeasureSpec.EXACTLY:
                    height = heightSize;
                case View.MeasureSpec.AT_MOST:
                case View.MeasureSpec.UNSPECIFIED:
            }
            // Cached before setMeasuredDimension so getMwidth and getMheight report the same size
            // the view was given.
            setMheight(height);
            setMwidth(width);
            setMeasuredDimension(width, height);
        }

        private void measureItemView(RecyclerView.Recycler recycler, int i, int widthSize, int heightSize, int[] measuredSize) {
            // Skips positions past the current item count; the onMeasure loop never passes one.
            if (i < getItemCount()) {
                try {
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSize,
                                getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSize,
                                getPaddingTop() + getPaddingBottom(), p.height);
                        view.measure(childWidthSpec, childHeightSpec);
                        measuredSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        measuredSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
