/*
 * ImageView subclass that adds no behavior: each constructor only calls the matching ImageView
 * constructor.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 项目里自定义的 ImageView，用于列表头像与详情封面。调用方只用到 ImageView 本身的能力
 * （取宽高加载网络图片、显示/隐藏、点击），图片的圆形或缩放由加载方（ImageUtils、Glide）决定。
 */
public class CusImageview extends ImageView {

    public CusImageview(Context context) {
        super(context);
    }

    public CusImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
