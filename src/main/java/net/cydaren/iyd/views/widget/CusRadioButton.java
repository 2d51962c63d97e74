/*
 * Overrides toggle, which a click calls, so that a checked button can be unchecked; RadioButton's
 * own toggle never unchecks.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 可取消选中的单选按钮：再点一次已选中的按钮会清除所在 RadioGroup 的选中（组回调 checkedId 为 -1）。
 */
public class CusRadioButton extends RadioButton {

    public CusRadioButton(Context context) {
        super(context);
    }

    public CusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        if (isChecked()) {
            ViewParent parent = getParent();
            if (parent instanceof RadioGroup) {
                ((RadioGroup) parent).clearCheck();
            } else {
                // Outside a RadioGroup the button just unchecks itself.
                setChecked(false);
            }
        } else {
            super.toggle();
        }
    }
}
