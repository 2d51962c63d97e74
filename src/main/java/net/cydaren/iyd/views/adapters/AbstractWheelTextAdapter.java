/*
 * Base for wheel adapters that turn each index into one line of text. getItem checks the index,
 * creates a row only when no recycled one is given, and finds the row's TextView. It fills the
 * text from the subclass's getItemText and sizes it by whether the index is the selected one.
 * Every TextView it fills is collected once, so callers can restyle all rows later, for example
 * after the selection moves.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮（WheelView）的文字适配器：每项是一个显示 getItemText 文字的 TextView。
 * 可以给出条目布局和其中 TextView 的 id，否则直接新建 TextView；当前项用大号字，其余用小号字。
 * 创建过的文字控件都记在 getTestViews 里，调用方可据此在滚动后重新设置字号。
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

    /** 不使用布局、直接新建 TextView 的条目资源值 */
    protected static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /** 默认字号（sp） */
    private static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Nothing in this class changes it after construction, so a later highlight has to go through
     * getTestViews.
     */
    private int currentItem;
    private int maxTextSize;
    private int minTextSize;
    /** 已创建的文字控件 */
    private ArrayList<View> textViews = new ArrayList<View>();

    protected AbstractWheelTextAdapter(Context context) {
        // No layout, first item selected and both sizes 18 sp, so the selected row and the others
        // look the same.
        this(context, TEXT_VIEW_ITEM_RESOURCE, 0, 0, DEFAULT_TEXT_SIZE, DEFAULT_TEXT_SIZE);
    }

    /**
     * @param itemResource     条目布局，TEXT_VIEW_ITEM_RESOURCE 表示直接新建 TextView
     * @param itemTextResource 布局中显示文字的 TextView id，0 表示布局根本身就是 TextView
     * @param currentItem      初始选中项，用大号字显示
     * @param maxsize          选中项字号（sp）
     * @param minsize          其他项字号（sp）
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxTextSize = maxsize;
        this.minTextSize = minsize;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Used by every later getItem lookup, recycled rows included.
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * 返回第 index 项的文字。
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * 创建过的全部文字控件（每个条目一个）。
     */
    public ArrayList<View> getTestViews() {
        return textViews;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null instead of a row.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A recycled row is reused as it is, so it must come from the same item layout the text
        // lookup expects.
        if (convertView == null) {
            convertView = createView(parent);
        }
        TextView textView = getTextView(convertView);
        if (textView != null) {
            CharSequence text = getItemText(index);
            // A null text shows as empty, so a recycled row does not keep its old label.
            textView.setText(text == null ? "" : text);
            // setTextSize with a plain number uses sp. Example: currentItem 2, maxsize 24 and
            // minsize 14 give index 2 at 24 sp and every other index at 14 sp.
            textView.setTextSize(index == currentItem ? maxTextSize : minTextSize);
            // Recycled views would otherwise be added again. The list grows with each new view and
            // is never trimmed here.
            if (!textViews.contains(textView)) {
                textViews.add(textView);
            }
        }
        return convertView;
    }

    private View createView(ViewGroup parent) {
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            // The row built in code is full width and one line tall, so long texts are cut rather
            // than wrapped.
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setLines(1);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }
        // With attachToRoot false the parent only supplies layout params, and the row is returned
        // unattached for the caller to add.
        return inflater.inflate(itemResourceId, parent, false);
    }

    private TextView getTextView(View view) {
        // Id 0 means the root itself is the text view. If it is not one, no text is set and the
        // row is returned blank.
        if (itemTextResourceId == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        if (itemTextResourceId != 0) {
            View textView = view.findViewById(itemTextResourceId);
            // A missing id, or a match that is not a TextView, also gives null.
            if (textView instanceof TextView) {
                return (TextView) textView;
            }
        }
        return null;
    }
}
