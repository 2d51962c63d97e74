/*
 * Stacks a row of bordered text boxes under a full-size transparent EditText inside a FrameLayout,
 * so touches and typing go to the hidden field while the boxes mirror its text. After every edit,
 * afterTextChanged copies each character into its box and then notifies the listener. Clicking the
 * frame focuses the field and asks for the soft keyboard. getInputCode reads the field directly,
 * so it can return fewer than four characters.
 */
package net.cydaren.iyd.views.numbercode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框（短信验证码、图形验证码）：一排 4 个方格，每格显示一位。输入落在一个透明的输入框里，
 * 只接受字母和数字；每次输入变化回调 OnNumberInputListener：未满 4 位时 onInputIng，满 4 位时 onInputFinish。
 */
public class NumberCodeView extends FrameLayout {

    /** 验证码位数 */
    private static final int CODE_LENGTH = 4;

    /**
     * Holds the real input; its text is the only state, and the boxes merely mirror it.
     */
    private final EditText inputEt;
    private final TextView[] codeViews = new TextView[CODE_LENGTH];
    private OnNumberInputListener listener;

    public interface OnNumberInputListener {
        /** 输满 4 位 */
        void onInputFinish();

        /** 输入中（未满 4 位，包括删除） */
        void onInputIng();
    }

    public NumberCodeView(Context context) {
        this(context, null);
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes below scale by density: at density 3 the boxes are 144px tall, with 18px side
        // margins, a 3px border and 12px corners.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // A width of 0 with weight 1 splits the row into four equal boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1f);
            int margin = (int) (6 * density);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            boxes.addView(box, lp);
            codeViews[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inputEt = new EditText(context);
        inputEt.setBackground(null);
        // The text is transparent and the cursor hidden, so only the boxes show the code while the
        // field still covers the whole frame.
        inputEt.setTextColor(Color.TRANSPARENT);
        inputEt.setCursorVisible(false);
        // The visible-password variation typically gives a keyboard with letters and digits and no
        // word suggestions.
        inputEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // 先去掉非字母数字的字符，再限制长度
        inputEt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Only the ASCII ranges count; full-width digits and other scripts are
                    // dropped. For example, pasting "a-1 b" keeps "a1b".
                    if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                        kept.append(c);
                    }
                }
                // Returning null accepts the source unchanged; a shorter string replaces it.
                return kept.length() == end - start ? null : kept.toString();
            }
        }, new InputFilter.LengthFilter(CODE_LENGTH)});
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes refresh before the listener runs, so a listener that reads
                // getInputCode or the boxes sees the new value.
                showCode(s.toString());
                if (listener != null) {
                    // The length filter keeps the text at four or fewer characters, so >= acts as
                    // ==. Deleting from four back to three calls onInputIng again.
                    if (s.length() >= CODE_LENGTH) {
                        listener.onInputFinish();
                    } else {
                        listener.onInputIng();
                    }
                }
            }
        });
        addView(inputEt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Focus is requested first because showSoftInput needs its target view to be focused.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // If the service lookup returns null, the keyboard request is skipped.
                if (imm != null) {
                    imm.showSoftInput(inputEt, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public void setOnNumberInputListener(OnNumberInputListener listener) {
        this.listener = listener;
    }

    /**
     * 当前已输入的验证码。
     */
    public String getInputCode() {
        // Performs no length check: the result can be empty or shorter than four characters.
        return inputEt.getText().toString();
    }

    /**
     * Blanks the boxes past the end of code, so deletions clear the trailing boxes; "ab" fills
     * boxes 0 and 1 and empties boxes 2 and 3.
     */
    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            codeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }
}
