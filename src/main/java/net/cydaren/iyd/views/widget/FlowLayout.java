package net.cydaren.iyd.views.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;

// Customized ViewGroup that places its children in rows.
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {

    // Define a var to store row view set.
    private final List< List< View>> lineViews = new ArrayList <>();
    // Define a var to store the collection that store offset of each row.
    private final List< Integer> lineOffsets = new ArrayList <>();
    // Define a var to store the collection that store height of each row.
    private final List< Integer> lineHeights = new ArrayList <>();
    // A var to show gravity.
    private int gravity = Gravity.TOP | (supportsRtl() ? Gravity.START : Gravity.LEFT);

    public FlowLayout(Context context){
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    // Initialize gravity
    public FlowLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // Index 0 is the first attribute of R.styleable.FlowLayout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyle, 0);
        try {
            int gravity = a.getInt(0, -1);
            // Only positive values are applied, so an absent attribute (-1) keeps the default of
            // top plus start or left.
            if(gravity > 0){
                setGravity(gravity);
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // super stores a default size; the setMeasuredDimension call at the end replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // width, height of this layout, height mode and width mode
        int largestWidth = 0;
        // Content width. A row wraps when its used width would go past this.
        int deltaWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Initialize height to padding height, and performing addition later.
        int height = getPaddingTop() + getPaddingBottom();
        // Defining max width and height onto each row iteration
        int lineMaxWidth = 0;
        int lineMaxHeight = 0;
        // Iterate on its child view of current FlowLayout
        int childNumbers = getChildCount();
        for(int i = 0; i < childNumbers; i++){
            // Checking whether each child's visibility
            View child = getChildAt(i);
            // True only for the last child, where it closes the final row.
            final boolean isLastChild = (i == childNumbers - 1);
            if(child.getVisibility() == GONE){
                // If current view is GONE and it is the last child of FlowLayout
                if(isLastChild){
                    largestWidth = Math.max(largestWidth, lineMaxWidth);
                    height += lineMaxHeight;
                }
                // Not going to the next line, because GONE(invisible) layout will not occupy the space
                continue;
            }
            // Otherwise, this child is not invisible, for caching its height and width
            measureChildWithMargins(child, widthMeasureSpec, lineMaxWidth, heightMeasureSpec, height);
            LayoutParams lp = (LayoutParams)child.getLayoutParams();
            // Using current spec MODE and SIZE to initialize child layout
            int childWidthSize;
            int childHeightSize;
            int childHeightSpecMode;
            int childWidthSpecMode;
            // MATCH_PARENT fills the content width minus margins, WRAP_CONTENT (negative) may use
            // up to the full content width, and a fixed size is exact.
            if(lp.width == LayoutParams.MATCH_PARENT){
                childWidthSize = deltaWidth - (lp.leftMargin + lp.rightMargin);
                childWidthSpecMode = MeasureSpec.EXACTLY;
            } else if(lp.width < 0){
                childWidthSize = deltaWidth;
                childWidthSpecMode = MeasureSpec.AT_MOST;
            } else {
                childWidthSize = lp.width;
                childWidthSpecMode = MeasureSpec.EXACTLY;
            }
            if(lp.height >= 0){
                childHeightSize = lp.height;
                childHeightSpecMode = MeasureSpec.EXACTLY;
            } else if(heightMode == MeasureSpec.UNSPECIFIED){
                childHeightSize = 0;
                childHeightSpecMode = MeasureSpec.UNSPECIFIED;
            } else {
                childHeightSize = heightSize;
                childHeightSpecMode = MeasureSpec.AT_MOST;
            }
            final int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidthSize, childWidthSpecMode);
            final int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeightSize, childHeightSpecMode);
            child.measure(childWidthSpec, childHeightSpec);
            // Calculate the current line used width and change lineUsedWidth value
            final int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int lineUsedWidth = lineMaxWidth + childWidth;
            // Example: content width 300 and children 120 wide each give rows of 120+120 and 120,
            // with largestWidth 240. A child wider than the content width closes the current row,
            // which adds nothing if it is empty, and then sits alone on the next row.
            if(lineUsedWidth > deltaWidth){
                // Ensure which one is the max width. if current is it, assign its value onto
                // that var, otherwise keep it, then the child go to a newline
                largestWidth = Math.max(largestWidth, lineMaxWidth);
                // Add the finished line's height
                height += lineMaxHeight;
                lineMaxHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                lineMaxWidth = childWidth;
            } else {
                lineMaxHeight = Math.max(lineMaxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                // Get current line used width
                lineMaxWidth = lineUsedWidth;
            }
            if(isLastChild){
                // The last child
                largestWidth = Math.max(largestWidth, lineMaxWidth);
                // Add the last line
                height += lineMaxHeight;
            }
        }

        int parentWidth = largestWidth + getPaddingLeft() + getPaddingRight();
        // Use the exact size where the spec gives one
        heightSize = (heightMode == MeasureSpec.EXACTLY) ? heightSize : height;
        // widthMode now holds the width to report: the spec size under EXACTLY, otherwise the widest
        // row plus padding.
        widthMode = (widthMode == MeasureSpec.EXACTLY) ? MeasureSpec.getSize(widthMeasureSpec) : parentWidth;
        setMeasuredDimension(widthMode, heightSize);
    }

    // Overridden from super class to finish laying out
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        // Firstly clear all cache
        lineViews.clear();
        lineHeights.clear();
        lineOffsets.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight();
        int linesSumHeight = getPaddingTop();
        int lineHeight = 0;
        int currentLineWidth = 0;
        List< View> currentLineViews = new ArrayList<View>();
        float horizontalOffset = 0.f;
        // Under this mask, START and END keep only their LEFT or RIGHT bits, so END aligns right
        // just like RIGHT.
        int tempGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (tempGravity){
            // The view is on the center, thus its offset will be 0.5f
            case Gravity.CENTER_HORIZONTAL:
                horizontalOffset = .5f;
                break;
            // The view is on the right, thus its offset will be 1.0f
            case Gravity.RIGHT:
                horizontalOffset = 1.f;
                break;
            // The view is on the left, thus its offset will be 0.0f
            default:
                horizontalOffset = 0.f;
        }

        // Place every child view based on their row num
        int childNumbers = getChildCount();
        for(int i = 0; i < childNumbers; i++){
            View child = getChildAt(i);
            if(child.getVisibility() == GONE){
                continue;
            }
            LayoutParams lp = (LayoutParams)child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int childHeight = child.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;
            // 在这个流布局的宽度内,每新成一个子view,都会在此计算,添加子view直至到了行末
            if(currentLineWidth + childWidth > width){
                // Add current line sum height
                lineHeights.add(lineHeight);
                // Add current line view columns
                lineViews.add(currentLineViews);
                // Add current line offset
                lineOffsets.add((int)((width - currentLineWidth) * horizontalOffset) + getPaddingLeft());
                // Add current height to sum height
                linesSumHeight += lineHeight;
                // Line reset break
                lineHeight = 0;
                currentLineWidth = 0;
                // Initialize a child view collection
                currentLineViews = new ArrayList < View >();
            }
            // otherwise, keep caching
            currentLineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            currentLineViews.add(child);
        }
        // The last row is always added, so with no visible children there is one empty row of
        // height 0.
        lineHeights.add(lineHeight);
        lineViews.add(currentLineViews);
        lineOffsets.add((int)((width - currentLineWidth) * horizontalOffset) + getPaddingLeft());
        linesSumHeight += lineHeight;
        int verticalGravityMargin = 0;
        // Depending on the vertical gravity, determine the vertical offset of all rows
        int tempVerticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (tempVerticalGravity){
            // vertically center
            case Gravity.CENTER_VERTICAL:
                // This is negative when the rows are taller than the view, which moves them up.
                verticalGravityMargin = (height - linesSumHeight) / 2;
            break;
            // vertical bottom
            case Gravity.BOTTOM:
                verticalGravityMargin = height - linesSumHeight;
            break;
        }

        // Layout child view:
        // 1. Assign a height to child view if they want to match their parent container
        // 2. Measure the layout,therefore get its height and width
        // 3. Consider its position depending on their vertical and horizontal gravity
        // 4. Layout
        int lineQuantities = lineViews.size();
        int childTopPoint = getPaddingTop();
        for(int i = 0; i < lineQuantities; i++){
            lineHeight = lineHeights.get(i);
            currentLineViews = lineViews.get(i);
            int childLeftPoint = lineOffsets.get(i);
            int children = currentLineViews.size();
            for(int j = 0; j < children; j++){
                View child = currentLineViews.get(j);
                if(child.getVisibility() == GONE){
                    continue;
                }

                LayoutParams lp = (LayoutParams)child.getLayoutParams();

                // Children asking for MATCH_PARENT height are re-measured to exactly the row
                // height minus their margins.
                if(lp.height == LayoutParams.MATCH_PARENT){
                    // width holds the content width, as used when measuring
                    int childWidthSpec;
                    if(lp.width == LayoutParams.MATCH_PARENT){
                        childWidthSpec = MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY);
                    } else if(lp.width < 0){
                        childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                    } else {
                        childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                    }
                    child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(lineHeight - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
                }
                // Get measured child layout height and width, therefore calculate the child's offset
                // inside its row from its own vertical gravity
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int childOffset;
                // The switch compares the whole value. Any gravity that mixes vertical and
                // horizontal bits, other than CENTER, falls to default and aligns top. An unset
                // gravity (-1) also aligns top.
                int childOffsetVerticalGravity = Gravity.isVertical(lp.gravity) ? lp.gravity :
                        Gravity.TOP;
                switch (childOffsetVerticalGravity){
                    default:
                        childOffset = 0;
                        break;
                    case Gravity.TOP:
                        childOffset = 0;
                        break;
                    case Gravity.CENTER_VERTICAL:
                    case Gravity.CENTER:
                        // Example: with row height 60, child height 30 and margins of 5 and 5, the
                        // offset is 10, so the child spans 15 to 45.
                        childOffset = (lineHeight - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                        break;
                    case Gravity.BOTTOM:
                        childOffset = lineHeight - childHeight - lp.topMargin - lp.bottomMargin;
                        break;
                }
                // Layout child layout
                child.layout(childLeftPoint + lp.leftMargin, childTopPoint + childOffset + lp.topMargin + verticalGravityMargin, childLeftPoint + childWidth + lp.leftMargin, childTopPoint + childOffset + lp.topMargin + childHeight + verticalGravityMargin);
                childLeftPoint += childWidth + lp.leftMargin + lp.rightMargin;
            }
            childTopPoint += lineHeight;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p){
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p){
        // Wraps the given params; gravity stays at -1.
        return new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs){
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams(){
        // Children added without params match the parent in both directions; in onLayout their
        // height becomes the row height.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity){
        if(this.gravity != gravity){
            // A missing horizontal part is filled with start or left, and a missing vertical part
            // with top, so the stored gravity always has both.
            if((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0){
                gravity |= supportsRtl() ? Gravity.START : Gravity.LEFT;
            }
            if((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0){
                gravity |= Gravity.TOP;
            }
            this.gravity = gravity;
            requestLayout();
        }
    }

    public int getGravity(){
        return gravity;
    }

    private static boolean supportsRtl(){
        // The start and end gravity constants need API 14.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = -1;

        public LayoutParams(Context context, AttributeSet attrs){
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
            try {
                // -1 when the attribute is absent.
                gravity = a.getInt(0, -1);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source){
            super(source);
        }

        public LayoutParams(int width, int height){
            super(width, height);
        }
    }

}
