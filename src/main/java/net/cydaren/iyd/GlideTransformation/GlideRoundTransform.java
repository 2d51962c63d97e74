/*
 * A Glide bitmap transformation that centre-crops to the requested size and then rounds the
 * corners. The radius is converted from dp to pixels once, in the constructor. equals, hashCode
 * and updateDiskCacheKey depend only on the class ID and the pixel radius. So instances with the
 * same radius share memory and disk cache entries.
 */
package net.cydaren.iyd.GlideTransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.TypedValue;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先居中裁剪到目标大小，再切圆角（半径以 dp 计）。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "net.cydaren.iyd.GlideTransformation.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusPx;

    /**
     * @param radiusDp 圆角半径（dp）
     */
    public GlideRoundTransform(Context context, int radiusDp) {
        // Converted and rounded once, e.g. 8 dp at density 2.5 gives 20 px.
        this.radiusPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first so the corners are cut on the final-size bitmap; both steps draw
        // from the shared bitmap pool.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as 4 big-endian bytes after the ID bytes, so different radii give
        // different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
