/*
 * Draws a horizontally centred row of dots for a ViewFlow, one dot per real image, and fills in
 * the dot of the current page. ViewFlow passes itself in through setViewFlow and reports page
 * changes through onSwitched, and both calls trigger a redraw. The dot count is not stored: every
 * measure and draw reads it again from the flow, so it follows sideBuffer or the adapter count as
 * they change.
 */
package net.cydaren.iyd.views.widget.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的圆点指示器：圆点数取 ViewFlow 的 sideBuffer（实际图片数，未设时取适配器条目数），
 * 当前页（位置对图片数取余）的圆点为实心白色，其余半透明。
 */
public class CircleFlowIndicator extends View {

    private ViewFlow viewFlow;
    private int currentPosition = 0;
    /**
     * Radius and spacing are 3dp and 6dp turned into pixels; at density 2 that gives a 6px radius
     * and a 12px gap.
     */
    private final float radius;
    private final float spacing;
    private final Paint activePaint;
    private final Paint inactivePaint;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(Color.WHITE);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(0x80FFFFFF);
    }

    void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        // Layout is requested as well as a redraw because the dot count, and with it the wanted
        // width, depends on the new flow.
        requestLayout();
        invalidate();
    }

    /**
     * ViewFlow 翻到 position 页时调用。
     */
    void onSwitched(int position) {
        // The raw adapter position is kept here and may run far past the dot count in a looping
        // adapter; onDraw reduces it modulo the count.
        currentPosition = position;
        invalidate();
    }

    private int getCount() {
        if (viewFlow == null) {
            return 0;
        }
        // A positive sideBuffer takes priority over the adapter count, because a looping adapter
        // reports a count much larger than the real number of images.
        if (viewFlow.getSideBuffer() > 0) {
            return viewFlow.getSideBuffer();
        }
        return viewFlow.getAdapter() == null ? 0 : viewFlow.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The width is the dot diameters plus the gaps between them; for example, 4 dots with
        // radius 6 and spacing 12 give 48 + 36 = 84 plus padding. The max(0, …) stops zero dots
        // from producing a negative gap term.
        int wanted = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count <= 0) {
            return;
        }
        // For example, position 10 with 4 dots lights dot 2.
        int active = currentPosition % count;
        float total = count * 2 * radius + (count - 1) * spacing;
        // The row is centred in the full view width with padding ignored, and x starts at the
        // centre of the first dot.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == active ? activePaint : inactivePaint);
            x += 2 * radius + spacing;
        }
    }
}
