/* Stand-in for DashedCircularProgress (not served): the view with the members this app calls. */
package com.github.glomadrian.dashedcircularprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed ring: grey dashes all round, white dashes over the part value / max, from the top
 * clockwise.
 */
public class DashedCircularProgress extends View {

    private float max = 100;
    private float value = 0;
    private final Paint externalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DashedCircularProgress(Context context) {
        this(context, null);
    }

    public DashedCircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        DashPathEffect dashes = new DashPathEffect(new float[]{3 * density, 3 * density}, 0);
        for (Paint paint : new Paint[]{externalPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6 * density);
            paint.setPathEffect(dashes);
        }
        // Colours are fixed here; the library takes them from XML attributes.
        externalPaint.setColor(0x66CCCCCC);
        progressPaint.setColor(Color.WHITE);
    }

    public void setValue(float value) {
        // The ring jumps to the new value here; the library animates the change.
        this.value = value;
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getMax() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = externalPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(oval, 0, 360, false, externalPaint);
        if (max > 0) {
            canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(value, max)) / max, false, progressPaint);
        }
    }
}
