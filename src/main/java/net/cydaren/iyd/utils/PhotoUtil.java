/*
 * Builds and launches system intents for taking a photo, picking images or videos, and square
 * cropping, and writes bitmaps into the public DCIM directory. Camera capture and the save methods
 * both go through fileInDCIM, so a photo taken under a given file name is at a known DCIM path
 * when the result arrives. Each picker has Activity and Fragment variants that differ only in
 * which component receives onActivityResult.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、从相册选图/视频、系统裁剪，以及把 Bitmap 存到相册目录（DCIM）。
 * 拍照的结果写到 DCIM 下给定的文件名，调用方在 onActivityResult 里按同一路径取。
 */
public class PhotoUtil {

    /** 裁剪输出的边长 */
    private static final int CROP_SIZE = 300;

    private PhotoUtil() {
    }

    /**
     * Makes sure the public DCIM directory exists before a file in it is named, so the camera app
     * and the save methods have somewhere to write.
     */
    private static File fileInDCIM(String fileName) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!dcim.exists()) {
            dcim.mkdirs();
        }
        return new File(dcim, fileName);
    }

    private static Intent takePhotoIntent(String fileName) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileInDCIM(fileName)));
        return intent;
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    public static void takePhotoInActivity(Activity activity, int requestCode, String fileName) {
        activity.startActivityForResult(takePhotoIntent(fileName), requestCode);
    }

    /**
     * Alias of takePhotoInActivity with identical behaviour.
     */
    public static void takePhotoInActivitys(Activity activity, int requestCode, String fileName) {
        takePhotoInActivity(activity, requestCode, fileName);
    }

    public static void takePhotoInFragment(Fragment fragment, int requestCode, String fileName) {
        // The support Fragment receives the result in its own onActivityResult rather than its
        // Activity's.
        fragment.startActivityForResult(takePhotoIntent(fileName), requestCode);
    }

    public static void showGalleryInActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(galleryIntent(), requestCode);
    }

    /**
     * 从相册选图，选中的图片同时写到 outputFile（outputUri）
     */
    public static void showGalleryInActivityNew(Activity activity, int requestCode, Uri outputUri, File outputFile) {
        Intent intent = galleryIntent();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        LogCus.d("PhotoUtil", "gallery output " + outputFile);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showGalleryInFragment(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(galleryIntent(), requestCode);
    }

    /**
     * @param maxCount    最多选几张（相册支持多选时）
     * @param requestCode 请求码
     */
    public static void showGalleryInFragment(android.app.Fragment fragment, int maxCount, int requestCode) {
        // Takes the platform Fragment, unlike the support-Fragment overload above. maxCount only
        // switches EXTRA_ALLOW_MULTIPLE on when above 1; the count itself is not passed to the
        // picker.
        Intent intent = galleryIntent();
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void openVideoGarlleryInActivity(Activity activity, int requestCode) {
        // Video counterpart of galleryIntent, picking from the external video collection.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, requestCode);
    }

    private static Intent cropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Square crop: aspect 1:1 and output CROP_SIZE by CROP_SIZE, that is 300 by 300.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        // 裁剪结果以 Bitmap 放在 "data" 里返回
        intent.putExtra("return-data", true);
        return intent;
    }

    public static void cropImagesInActivity(Uri uri, Activity activity, int requestCode) {
        activity.startActivityForResult(cropIntent(uri), requestCode);
    }

    public static void cropImagesInFragment(Uri uri, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(cropIntent(uri), requestCode);
    }

    /**
     * 存为 DCIM 下的 fileName（PNG）
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        // A null bitmap returns false without touching the file system.
        if (bitmap == null) {
            return false;
        }
        File file = fileInDCIM(fileName);
        FileOutputStream out = null;
        try {
            // Overwrites any existing file of the same name.
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect; the result is compress's
            // own success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogCus.e("PhotoUtil", "save " + file + " failed: " + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 等比缩小到长边不超过 maxSide 后存为 DCIM 下的 fileName（JPEG）
     */
    public static boolean scaleAndSaveBitmap(Bitmap bitmap, String fileName, float maxSide) {
        if (bitmap == null) {
            return false;
        }
        // Scales by the longer side: a 4000x3000 bitmap with maxSide 1200 gives 0.3 and becomes
        // 1200x900. A scale of 1 or more leaves the bitmap as is, so images are never enlarged.
        float scale = maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (scale < 1f) {
            // Rounding each side separately can shift the aspect ratio by a pixel; the input
            // bitmap is not recycled here and stays the caller's.
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        return ImageUtils.compressBitmapToFileSync(scaled, fileInDCIM(fileName), Integer.MAX_VALUE);
    }
}
