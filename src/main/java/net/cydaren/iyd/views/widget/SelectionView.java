package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The band of the trimming bar in VideoSelectionView that marks the chosen part of the video:
 * a translucent overlay over the frames behind it.
 */
public class SelectionView extends View {

    public SelectionView(Context context) {
        this(context, null);
    }

    public SelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
    }
}
