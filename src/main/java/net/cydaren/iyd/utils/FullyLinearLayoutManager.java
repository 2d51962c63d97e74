/*
 * Adds nothing of its own; it exposes Fixed.FullyLinearLayoutManager in this package with a
 * context-only constructor.
 */
package net.cydaren.iyd.utils;

import android.content.Context;

import net.cydaren.iyd.views.adapters.Fixed;

/**
 * 按全部条目的高度测量自身的 LinearLayoutManager（可放进 ScrollView），即 Fixed.FullyLinearLayoutManager。
 */
public class FullyLinearLayoutManager extends Fixed.FullyLinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
