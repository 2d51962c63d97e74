/*
 * Caps an input field's text at maxLength chars, trimming or rejecting any edit that would exceed
 * it. It posts a toast on the UI thread whenever it cuts input.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class LengthFilter implements InputFilter {

    private int maxLength = 0;

    private int counter = 0;

    private Activity activity;

    final String toastMessage;

    public LengthFilter(int maxLength , Activity activity){
        this.maxLength = maxLength;
        this.activity = activity;
        toastMessage = "最多输入" + this.maxLength + "个字哦";
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Computes the room left once the edit removes dest's dstart to dend range. For example,
        // maxLength 10, dest length 8 and nothing replaced gives left 2; returning null later
        // keeps the source unchanged.
        int left = maxLength - (dest.length() - (dend - dstart));
        //若剩余长度小于等于0，将被过滤
        if (left <= 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity , toastMessage , Toast.LENGTH_LONG).show();
                }
            });
            return "";
        }
        //输入字符的长度大于剩余长度，则对输入字符进行裁剪
        if(left >= end - start) {
            return null;
        } else {
            // Continuing the example, typing abc gives left 2 and newEnd start+2, so only ab is
            // kept.
            int newEnd = start + left;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity , toastMessage , Toast.LENGTH_LONG).show();
                }
            });
            //处理如果用表情是键盘表情为两个字符
            if (Character.isHighSurrogate(source.charAt(newEnd - 1))) {
                // Backing off one char avoids splitting a surrogate pair; if nothing is left, the
                // whole edit is dropped.
                --newEnd;
                if (newEnd == start) {
                    return "";
                }
            }
            return source.subSequence(start, newEnd);
        }
    }
}
