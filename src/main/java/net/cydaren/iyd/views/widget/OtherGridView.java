package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class OtherGridView extends GridView {
    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
     * bound that fits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expand to full content height so the grid can live inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
