/*
 * A RelativeLayout that forces itself square, taking the side length from the width it is offered.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout{


   public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public SquareRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public SquareRelativeLayout(Context context) {
      super(context);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // getDefaultSize(0, spec) gives the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED.
      // That width is then imposed exactly on both axes, so a 300px-wide slot gives 300x300
      // whatever the height spec.
      setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
              getDefaultSize(0, heightMeasureSpec));
      // Use the measured width for both dimensions to keep the layout square.
      int childWidthSize = getMeasuredWidth();
      int makeMeasureSpec = MeasureSpec.makeMeasureSpec(
              childWidthSize, MeasureSpec.EXACTLY);
      super.onMeasure(makeMeasureSpec, makeMeasureSpec);
   }
}
