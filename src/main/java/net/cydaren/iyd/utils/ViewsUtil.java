/*
 * Static view helpers: typed view lookup, dp-to-pixel conversion, drawable tinting, expanding
 * every group of an expandable list, filling TextViews with null-tolerant text, and loading remote
 * images into ImageViews. The text helpers return quietly on a null TextView, so callers can pass
 * views that a layout may lack. Image loading either hands off to ImageUtils or builds a Glide
 * request with a fixed placeholder and error drawable and an optional size override.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;

/**
 * 视图工具：查找 View、dp 换算、给 TextView/ImageView 填内容。
 */
public class ViewsUtil {

    /**
     * Volley 的图片加载器（NetworkImageView 用），即 RESTClient 初始化时建的那个
     */
    public static ImageLoader mImageLoader = RESTClient.getImageLoader();

    private ViewsUtil() {
    }

    /**
     * The cast is unchecked, so the caller's T decides the type. A wrong T fails with
     * ClassCastException where the result is assigned, not here, and an id that is not found gives
     * null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Rounds the float from dpToPx to the nearest pixel. For example, 10 dp at density 3.0 gives
     * 30.0 and then 30, and 5 dp at density 1.5 gives 7.5, which rounds to 8.
     */
    public static int dp2px(Context context, int dp) {
        return Math.round(dpToPx(dp, context));
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 用应用的 Context 换算
     */
    public static float dpToPx(float dp) {
        return dpToPx(dp, IYDApp.getContext());
    }

    /**
     * 把图片资源着色成给定颜色
     */
    public static Drawable colorDrawable(Context context, int drawableRes, int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource. wrap lets DrawableCompat apply the tint on
        // older API levels.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        // SRC_IN keeps the image's alpha shape and replaces its colours with the tint colour.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static void expandAllGroupWithinExpandableLV(ExpandableListAdapter adapter, ExpandableListView listView) {
        // Groups are expanded in index order from 0, and getGroupCount is read again on every
        // pass.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    /**
     * null 显示为空串
     */
    public static void showTextInTV(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? "" : text);
    }

    /**
     * 文字为空时隐藏 TextView
     */
    public static void showTextInTVOrGone(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Blank text hides the view with GONE, so it takes no layout space. That is why the other
        // branch must set VISIBLE again before setting the text.
        if (StringUtils.isBlank(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public static void showIntInTV(TextView textView, long value) {
        if (textView == null) {
            return;
        }
        textView.setText(String.valueOf(value));
    }

    public static void showNetworkImg(ImageView imageView, String url, int placeholderRes, int errorRes) {
        ImageUtils.showImgViaNet(imageView, url, placeholderRes, errorRes);
    }

    /**
     * 缩略图
     */
    public static void showImgThumbImg(ImageView imageView, String url, int placeholderRes, int errorRes) {
        ImageUtils.showImgViaNet(imageView, url, placeholderRes, errorRes);
    }

    /**
     * 按给定宽高（大于 0 时）加载网络图片，加载中与失败时显示默认图
     */
    public static void showNetworkImgWithDefaultImg(ImageView imageView, int width, int height, String url) {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.photo_album_default)
                .error(R.drawable.photo_album_default);
        // The size override is applied only when both values are positive; otherwise Glide sizes
        // the image from the target view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        // The request is bound to the ImageView's own context, so it follows that context's
        // lifecycle.
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
