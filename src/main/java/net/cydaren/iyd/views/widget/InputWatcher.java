/*
 * Shows a clear button while an EditText holds text and hides it when the text is empty;
 * etBindClearBtn builds the watcher and attaches it to the field. Visibility only changes on a
 * text change, so before the first edit the button keeps whatever state the layout gave it.
 */
package net.cydaren.iyd.views.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * EditText输入监听，输入框有内容时显示清除按钮，无内容时隐藏
 */
public class InputWatcher implements TextWatcher {


    /**
     * 输入框有内容时，绑定清除按钮功能
     */
    public static void etBindClearBtn(EditText etContainer, Button btnClear) {
        etContainer.addTextChangedListener(new InputWatcher(btnClear, etContainer));

    }


    private Button clearButton;
    EditText editText;

    /**
     * Both views are required; a null argument throws IllegalArgumentException before anything is
     * stored.
     */
    public InputWatcher(Button btnClear, EditText etContainer) {

        if (btnClear == null || etContainer == null){
            throw new IllegalArgumentException("请确保btnClear和etContainer不为空");
        }
        this.clearButton = btnClear;
        this.editText = etContainer;

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!TextUtils.isEmpty(s)) {
            if (clearButton != null){
                clearButton.setVisibility(View.VISIBLE);
                // A new click listener replaces the previous one on each non-empty change.
                // Clearing the text fires onTextChanged again with empty text, which takes the
                // else branch and hides the button.
                clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (editText != null){
                            editText.getText().clear();
                        }
                    }
                });
            }

         } else {
            if (clearButton != null){
                clearButton.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
