/*
 * TextWatcher that filters an EditText after each edit, rewriting it to keep only ASCII letters,
 * digits and '-'. The rewrite triggers the watcher again, and selfChanging makes that call return
 * at once.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import net.cydaren.iyd.utils.ToastUtils;

/**
 * 号码牌（参赛号）输入框的监听：只保留字母、数字和“-”，输入其他字符（空格、表情、标点等）时去掉并提示。
 */
public class CusTextWatcher implements TextWatcher {

    private final Context context;
    private final EditText editText;
    /** 自己改写文字时不再处理 */
    private boolean selfChanging = false;

    public CusTextWatcher(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfChanging) {
            return;
        }
        String text = s.toString();
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only ASCII ranges pass, so full-width digits and accented letters are removed too.
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '-') {
                kept.append(c);
            }
        }
        // The length differs only if something was removed; e.g. 'A 12' becomes 'A12' and the
        // caret moves to the end.
        if (kept.length() != text.length()) {
            selfChanging = true;
            // setText calls afterTextChanged again synchronously, so the flag must be set before
            // it and cleared after.
            editText.setText(kept.toString());
            editText.setSelection(kept.length());
            selfChanging = false;
            ToastUtils.show(context, "号码只能输入字母和数字");
        }
    }
}
