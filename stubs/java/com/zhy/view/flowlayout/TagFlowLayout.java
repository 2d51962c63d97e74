/* Stand-in for hongyang's FlowLayout (not served): TagFlowLayout with the members this app
 * calls. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. A tap on a tag selects it (up to setMaxSelectCount tags;
 * 0 selects none, -1 any number; with 1 a new tap moves the selection) and calls the
 * OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        this.mSelectedMax = count;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter's view itself becomes the child, is what select marks and is what the
            // listener receives; hongyang's TagFlowLayout wraps it in a TagView, checks that
            // wrapper and passes it to onTagClick.
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void select(View tagView, int position) {
        if (mSelectedView.contains(position)) {
            tagView.setSelected(false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int previous = mSelectedView.iterator().next();
            getChildAt(previous).setSelected(false);
            mSelectedView.clear();
            tagView.setSelected(true);
            mSelectedView.add(position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            tagView.setSelected(true);
            mSelectedView.add(position);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
