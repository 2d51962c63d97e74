/*
 * Two groups of static helpers. The display methods pass URLs, files or resource ids to Glide,
 * skip null views, and build request options through options(), which accepts only drawable,
 * mipmap or color resources as placeholder and error images. The processing methods decode local
 * files in two passes. Bounds are read first to choose a power-of-two sample size, the image is
 * then decoded and scaled so its long side fits. It is turned by the degree ChangePicDegree
 * reports, then encoded as JPEG at falling quality until it fits a size limit, optionally on a new
 * thread.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.views.iview.IViewCommon;

/**
 * 图片工具：用 Glide 显示网络/本地/资源图片，以及本地图片的解码、缩放、压缩。
 */
public class ImageUtils {

    /**
     * 图片文件后缀
     */
    public enum Suffix {
        JPG(".jpg");

        private final String suffix;

        Suffix(String suffix) {
            this.suffix = suffix;
        }

        public String str() {
            return suffix;
        }
    }

    private ImageUtils() {
    }

    //------------------------------------显示----------------------------------------------------

    public static void showImgViaNet(ImageView imageView, String url) {
        // Every display method returns silently for a null view, because Glide.with needs the
        // view's context.
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * @param placeholderRes 加载中显示的图片
     * @param errorRes       加载失败显示的图片
     */
    public static void showImgViaNet(ImageView imageView, String url, int placeholderRes, int errorRes) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url)
                .apply(options(imageView.getContext(), placeholderRes, errorRes))
                .into(imageView);
    }

    /**
     * 加载失败时隐藏该 ImageView
     */
    public static void showImgViaNetAndGoneIfError(final ImageView imageView, String url, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        // The view is made visible first, so one hidden by an earlier failed load shows again for
        // this request.
        imageView.setVisibility(View.VISIBLE);
        Glide.with(imageView.getContext()).load(url)
                .apply(options(imageView.getContext(), placeholderRes, 0))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        imageView.setVisibility(View.GONE);
                        // Returning false keeps Glide's own failure handling; hiding the view
                        // happens in addition to it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the view as
                        // usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 圆形显示（头像），加载中与失败都显示 defaultRes
     */
    public static void showCircleImgViaNet(ImageView imageView, String url, int defaultRes) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url)
                .apply(options(imageView.getContext(), defaultRes, defaultRes).circleCrop())
                .into(imageView);
    }

    /**
     * 显示本地文件，加载中与失败都显示 defaultRes
     */
    public static void showImgViaLocal(ImageView imageView, String path, int defaultRes) {
        if (imageView == null) {
            return;
        }
        // A null or empty path becomes a null model, because new File(null) would throw.
        Glide.with(imageView.getContext()).load(TextUtils.isEmpty(path) ? null : new File(path))
                .apply(options(imageView.getContext(), defaultRes, defaultRes))
                .into(imageView);
    }

    public static void showLocalImg(ImageView imageView, String path, int defaultRes) {
        showImgViaLocal(imageView, path, defaultRes);
    }

    /**
     * 本地图片按 ImageView 大小（未测量时 200px）缩小后显示
     */
    public static void compressImg(String path, ImageView imageView, int defaultRes) {
        if (imageView == null) {
            return;
        }
        // Unmeasured views fall back to 200x200, and override fixes the size Glide decodes to
        // instead of waiting for layout.
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : 200;
        int height = imageView.getHeight() > 0 ? imageView.getHeight() : 200;
        Glide.with(imageView.getContext()).load(TextUtils.isEmpty(path) ? null : new File(path))
                .apply(options(imageView.getContext(), defaultRes, defaultRes).override(width, height))
                .into(imageView);
    }

    /**
     * 资源图片按 ImageView 大小解码后显示
     */
    public static void showImgFromResCompressed(Context context, ImageView imageView, int res) {
        if (context == null || imageView == null) {
            return;
        }
        // No size is given here, so Glide takes the target size from the view itself.
        Glide.with(context).load(res).into(imageView);
    }

    public static Drawable resourceToDrawable(int res) {
        // Resolves through the application context from IYDApp, so no Activity is needed.
        return ContextCompat.getDrawable(IYDApp.getContext(), res);
    }

    /**
     * 选中：图片蒙上一层颜色
     */
    public static void checkView(ImageView imageView, int colorRes) {
        // SRC_ATOP colours only pixels the image already covers, so transparent areas stay
        // transparent; a translucent colour gives a tint.
        imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), colorRes), PorterDuff.Mode.SRC_ATOP);
    }

    public static void uncheckView(ImageView imageView) {
        imageView.clearColorFilter();
    }

    public static void showTextInTV(TextView textView, String text) {
        ViewsUtil.showTextInTV(textView, text);
    }

    /**
     * 只把 drawable、mipmap、color 资源用作占位图，其它（或 0）不设
     */
    private static RequestOptions options(Context context, int placeholderRes, int errorRes) {
        RequestOptions options = new RequestOptions();
        // Placeholder and error are checked separately, so either can be set without the other.
        if (isImageRes(context, placeholderRes)) {
            options = options.placeholder(placeholderRes);
        }
        if (isImageRes(context, errorRes)) {
            options = options.error(errorRes);
        }
        return options;
    }

    private static boolean isImageRes(Context context, int res) {
        // 0 is never a valid resource id and is rejected without a lookup. Ids that do not
        // resolve, or that resolve to another type such as layout or string, also give false.
        if (res == 0) {
            return false;
        }
        try {
            String type = context.getResources().getResourceTypeName(res);
            return "drawable".equals(type) || "mipmap".equals(type) || "color".equals(type);
        } catch (android.content.res.Resources.NotFoundException e) {
            return false;
        }
    }

    //------------------------------------解码与压缩----------------------------------------------

    /**
     * 本地图片的宽和高（只读尺寸，不解码）
     */
    public static int[] getLocalPicWH(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; for an
        // undecodable file BitmapFactory sets both to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 按目标宽高取采样率解码（宽高不大于 0 时不缩小）
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            // The sample size doubles while another halving keeps both sides at or above the
            // target. 4000x3000 aimed at 200x200 stops at 16, about 250x187, because 32 would give
            // 125x93.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        // The second pass decodes pixels with the chosen sample size and returns null if the file
        // cannot be decoded.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 解码并等比缩放，使长边不超过 maxSide
     */
    public static Bitmap scaleBitmap(String path, float maxSide) {
        int[] wh = getLocalPicWH(path);
        int longSide = Math.max(wh[0], wh[1]);
        int sampleSize = 1;
        // The same halving rule is applied to the long side only. A 4000px side with maxSide 1280
        // stops at 2 (2000px), since 4 would give 1000.
        while (longSide / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The exact ratio handles the rest: 1280/2000 = 0.64 turns 2000x1500 into 1280x960. A
        // ratio of 1 or more returns the decoded bitmap unchanged.
        float scale = maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Passing true enables filtering while the matrix scales the whole bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Base64 字符串转成 Bitmap，不能解析时为 null
     */
    public static Bitmap str2Bitmap(String base64) {
        try {
            // Malformed Base64 throws IllegalArgumentException and gives null. Bytes that decode
            // but are not an image also give null, from decodeByteArray.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 以 JPEG 写入文件，质量逐步降低直到不大于 maxSizeKB（最低质量 10）
     */
    public static boolean compressBitmapToFileSync(Bitmap bitmap, File toFile, int maxSizeKB) {
        if (bitmap == null || toFile == null) {
            return false;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality drops by 10 per round while the integer KB count exceeds the limit. With a 300
        // KB limit, outputs of 700, 450 and 280 KB at 100, 90 and 80 stop at 80. At quality 10 the
        // loop ends even if the output is still larger.
        while (baos.size() / 1024 > maxSizeKB && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File parent = toFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(toFile);
            // The finished buffer is written in one piece, so the file is opened only after
            // encoding is done.
            baos.writeTo(fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            LogCus.e("ImageUtils", "compress to " + toFile + " failed: " + e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 解码（长边不超过 1280）、按 EXIF 转正为竖向，再压缩写入 toFile
     */
    public static boolean compressImgFileSyncAndRotateToPortrait(String fromPath, File toFile, int maxSizeKB) {
        // Scaling comes before rotation, so only a bitmap of at most 1280px on its long side is
        // rotated and compressed.
        Bitmap bitmap = scaleBitmap(fromPath, 1280f);
        if (bitmap == null) {
            return false;
        }
        int degree = ChangePicDegree.readPictureDegree(fromPath);
        // A degree of 0 skips rotation; otherwise the turned bitmap from ChangePicDegree replaces
        // the decoded one.
        if (degree != 0) {
            bitmap = ChangePicDegree.rotaingImageView(degree, bitmap);
        }
        return compressBitmapToFileSync(bitmap, toFile, maxSizeKB);
    }

    /**
     * 在后台线程里压缩；失败时（view 不为空）提示
     */
    public static void compressImgFileAsync(final String fromPath, final File toFile, final int maxSizeKB,
                                            final IViewCommon view) {
        // Each call starts its own thread, and success produces no callback at all.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = compressImgFileSyncAndRotateToPortrait(fromPath, toFile, maxSizeKB);
                if (!ok && view != null) {
                    // The failure toast is posted to the main looper, so the view is called on the
                    // UI thread.
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.showToast("图片处理失败");
                        }
                    });
                }
            }
        }).start();
    }
}
