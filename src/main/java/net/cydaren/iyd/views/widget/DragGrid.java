/*
 * GridView measured with an AT_MOST height of the largest encodable size, so it reports the height
 * of all its rows instead of a scrollable window.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 标签编辑页里“我的标签”网格（DragAdapter 的数据）。按全部内容测量高度，放在滚动容器里整体显示；
 * 标签在两个网格间的移动由页面的点击与动画完成。
 */
public class DragGrid extends GridView {

    public DragGrid(Context context) {
        super(context);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same expanded height spec as CusMesureExpandableLV; the width spec is kept.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
