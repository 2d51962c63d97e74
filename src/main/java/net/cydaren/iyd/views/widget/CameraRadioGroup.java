/*
 * Horizontal RadioGroup that builds its three buttons itself from TABS. It reports the checked
 * button's position, not its view id, to an OnRadionGroupChanged listener.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 摄影师器材弹框里的品牌标签：尼康（0）、佳能（1）、其他（2），横排互斥，默认选中尼康。
 * 选中的标签变了就把它的序号报给 OnRadionGroupChanged。
 */
public class CameraRadioGroup extends RadioGroup {

    /**
     * The order here fixes the indices reported to the listener.
     */
    private static final String[] TABS = {"尼康", "佳能", "其他"};

    private OnRadionGroupChanged onChangedListener;

    public CameraRadioGroup(Context context) {
        this(context, null);
    }

    public CameraRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TABS.length; i++) {
            RadioButton tab = new RadioButton(context);
            // Each button needs a unique id because RadioGroup tracks the checked button by id.
            tab.setId(generateViewId());
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The default is checked before the listener is attached, so it is never reported.
        check(getChildAt(0).getId());
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 arrives when the group is cleared; it has no index, so it is not reported.
                if (onChangedListener != null && checkedId != -1) {
                    onChangedListener.onRadioGroupChanged(indexOfChild(findViewById(checkedId)));
                }
            }
        });
    }

    public void setOnChangedListener(OnRadionGroupChanged listener) {
        this.onChangedListener = listener;
    }

    /**
     * 选中的标签变了
     */
    public interface OnRadionGroupChanged {
        void onRadioGroupChanged(int RadionIndex);
    }
}
