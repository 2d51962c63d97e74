/*
 * Launches CropImageActivity through a small builder and unpacks what it returns. The source uri
 * and the guideline choice travel as Intent extras under the EXTRA_ keys. The result comes back as
 * a parcelable uri and a serializable exception under two more keys, which getActivityResult wraps
 * without checking the result code.
 */
package net.cydaren.iyd.views.cropImage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 图片裁剪入口：CropImage.activity(uri).setGuidelines(...).start(activity) 打开裁剪页，
 * 结果以请求码 203 回到 onActivityResult：RESULT_OK 时 getActivityResult(data).getUri() 是裁剪后的图片文件（file://），
 * 结果码 204 表示裁剪失败，getError() 给出原因。
 */
public final class CropImage {

    /** 裁剪页的请求码 */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    /** 裁剪失败的结果码 */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * Package-private keys; whatever fills or reads the crop Intent must use these exact strings.
     */
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    static final String EXTRA_RESULT_URI = "CROP_IMAGE_EXTRA_RESULT_URI";
    static final String EXTRA_RESULT_ERROR = "CROP_IMAGE_EXTRA_RESULT_ERROR";

    private CropImage() {
    }

    /**
     * 准备裁剪 uri 指向的图片。
     */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * 从裁剪页返回的 Intent 中取结果；data 为 null（如取消）时返回 null。
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(EXTRA_RESULT_URI);
        // Either extra may be absent, leaving null in that field; the caller tells success from
        // failure by the result code.
        Exception error = (Exception) data.getSerializableExtra(EXTRA_RESULT_ERROR);
        return new ActivityResult(uri, error);
    }

    /**
     * 裁剪页的启动参数。
     */
    public static final class ActivityBuilder {

        private final Uri source;
        /**
         * Used when setGuidelines is never called; setGuidelines(null) makes start throw a
         * NullPointerException at name().
         */
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /**
         * 打开裁剪页，结果回到 activity 的 onActivityResult（请求码 203）。
         */
        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            // The enum travels as its name string, so the receiving side must turn it back with
            // Guidelines.valueOf.
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * 裁剪结果。
     */
    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        /**
         * Package-private: results are only built by getActivityResult.
         */
        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** 裁剪后的图片（file:// 地址），失败时为 null */
        public Uri getUri() {
            return uri;
        }

        /** 失败原因，成功时为 null */
        public Exception getError() {
            return error;
        }
    }
}
