/*
 * TextWatcher that strips emoji from an EditText as the user types. onTextChanged checks only the
 * newly inserted characters, and if any is flagged it replaces the whole text with the filtered
 * copy from removeEmoji, then moves the cursor to the end.
 */
package net.cydaren.iyd.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * @description: 禁止在编辑框内输入表情的工具类
 */

public class EmojiUtils implements TextWatcher {
    private EditText editText;

    public EmojiUtils(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

        // The inserted text is the i2 characters from start; i2 of 0 means a deletion, which needs
        // no check.
        CharSequence input = charSequence.subSequence(start, start + i2);
        if (i2 == 0) {
            return;
        }
        if (containsEmoji(input)) {
            showTip("not input emoji");
            // setText fires onTextChanged again with text holding no flagged chars, so that pass
            // only moves the cursor.
            editText.setText(removeEmoji(charSequence));
        }
        editText.setSelection(editText.getText().toString().length());//设置光标一直在内容尾部
    }

    private String removeEmoji(CharSequence cs){
        String newStr = "";
        for (int i = 0; i < cs.length(); i++) {
            char codePoint = cs.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                newStr += codePoint;
            }
        }

        return newStr;
    }

    /**
     * 检测是否有emoji表情
     *
     * @param source
     * @return
     */
    private boolean containsEmoji(CharSequence source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 提示暂不显示
    private void showTip(String str){
    }

    /**
     * Flags a char unless it is 0, tab, newline, carriage return, or in 0x20–0xD7FF or
     * 0xE000–0xFFFD; 0x263A is flagged too, as is each surrogate half 0xD800–0xDFFF.
     */
    public static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && (codePoint != 0x263a))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
