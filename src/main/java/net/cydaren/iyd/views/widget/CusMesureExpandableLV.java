/*
 * ExpandableListView whose height is always measured AT_MOST the largest encodable size. The list
 * therefore measures tall enough for all its rows and leaves scrolling to an enclosing container.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 按全部内容测量高度的 ExpandableListView，放在 ScrollView 里时展开所有分组、不再自己滚动。
 */
public class CusMesureExpandableLV extends ExpandableListView {

    public CusMesureExpandableLV(Context context) {
        super(context);
    }

    public CusMesureExpandableLV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusMesureExpandableLV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec 的高两位是模式，所以 Integer.MAX_VALUE >> 2 是能放下的最大尺寸
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; only the height limit is replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
