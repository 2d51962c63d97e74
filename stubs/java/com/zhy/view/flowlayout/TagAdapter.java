/* Stand-in for hongyang's FlowLayout (not served): the tags of a TagFlowLayout. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes one view for each tag of a list.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;

    /**
     * Lacks hongyang's notifyDataChanged; list changes need a new setAdapter.
     */
    public TagAdapter(List<T> datas) {
        this.mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
