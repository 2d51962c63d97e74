/*
 * Wraps Glide image loading into an ImageView using fixed presets. Each method builds a
 * RequestOptions covering disk caching, placeholder and error drawables, animation or a rounding
 * transform. It then loads the given source through Glide bound to the supplied Activity, Context
 * or Fragment. Each method returns without loading when that owner is null.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import net.cydaren.iyd.GlideTransformation.GlideRoundTransform;
import net.cydaren.iyd.R;

public class GlideUtils {
    /**
     * Caches both the original data and the decoded, transformed result on disk, and shows the
     * default album drawable while loading and on failure.
     */
    public static void diskCacheALL(Context ctx, Object object, ImageView imageView) {
        if (ctx == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.photo_album_default)
                .error(R.drawable.photo_album_default);
        Glide.with(ctx).load(object).apply(options).into(imageView);
    }

    /**
     * Uses the same disk strategy as diskCacheALL, but sets no placeholder or error drawable.
     */
    public static void disknoCacheALL(Context ctx, Object object, ImageView imageView) {
        if (ctx == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(ctx).load(object).apply(options).into(imageView);

    }

    /**
     * DATA keeps only the original source bytes on disk, so each display decodes and transforms
     * them again; dontAnimate drops the fade when the image arrives.
     */
    public static void diskCacheDATA(Activity activity, Object object, ImageView imageView) {
        if (activity == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options
                .dontAnimate()
                .placeholder(R.drawable.photo_album_default)
                .error(R.drawable.photo_album_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(activity).load(object).apply(options).into(imageView);
    }

    /**
     * Works like the three-argument version, but the caller's drawable resource id serves as both
     * the placeholder and the error image.
     */
    public static void diskCacheDATA(Activity activity, Object object, int local, ImageView imageView) {
        if (activity == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options
                .dontAnimate()
                .placeholder(local)
                .error(local)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(activity).load(object).apply(options).into(imageView);
    }

    public static void diskCacheDATAContext(Context context, Object object, ImageView imageView) {
        if (context == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options
                .dontAnimate()
                .placeholder(R.drawable.photo_album_default)
                .error(R.drawable.photo_album_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(object).apply(options).into(imageView);
    }

    /**
     * Binding to the Fragment lets Glide pause and cancel the request along with the fragment's
     * lifecycle.
     */
    public static void diskCacheFragmentDATA(Fragment fragment, Object object, ImageView imageView) {
        if (fragment == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options
                .dontAnimate()
                .placeholder(R.drawable.photo_album_default)
                .error(R.drawable.photo_album_default)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(fragment).load(object).apply(options).into(imageView);
    }

    /**
     * No disk strategy is set here, so Glide's default strategy applies.
     */
    public static void noDiskCache(Activity activity, Object object, ImageView imageView) {
        if (activity == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.photo_album_default)
                .error(R.drawable.photo_album_default)
                .dontAnimate();
        Glide.with(activity).load(object).apply(options).into(imageView);
    }


    /**
     * round is passed to GlideRoundTransform, which is applied to the loaded image; the loading
     * placeholder differs from the error drawable.
     */
    public static void glideRound(Activity activity, Object object, ImageView imageView, int round) {
        if (activity == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        options
                .transform(new GlideRoundTransform(activity, round))
                .placeholder(R.mipmap.bg_loading_default)
                .error(R.drawable.photo_album_default);
        Glide.with(activity).load(object).apply(options).into(imageView);

    }
}
