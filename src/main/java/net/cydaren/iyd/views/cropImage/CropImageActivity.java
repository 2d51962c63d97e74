/*
 * Runs a full-screen crop screen for the image named in the launching Intent. onCreate reads the
 * guideline mode and source Uri, decodes the image at reduced size with decode, and hands it to
 * CropImageView; any failure there ends the Activity at once through finishWithError. The done
 * button calls saveCropped, which asks the view for the cropped pixels, writes them as a JPEG file
 * under the cache directory and returns that file's Uri. Every exit path calls setResult before
 * finish, so the caller always gets exactly one result code.
 */
package net.cydaren.iyd.views.cropImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.cydaren.iyd.R;

/**
 * 裁剪页（由 CropImage.ActivityBuilder.start 打开）：显示要裁剪的图片和裁剪框，“完成”把框内图片存为缓存目录下的 JPEG
 * 并以 RESULT_OK 返回其地址，“取消”或返回键以 RESULT_CANCELED 返回，读图或保存失败以 204 返回原因。
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

    /** 读入图片的最长边上限 */
    private static final int MAX_SIZE = 2048;

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or the window rejects the
        // request; here it also runs before super.onCreate, ahead of any content being added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        findViewById(R.id.crop_cancel_tv).setOnClickListener(this);
        findViewById(R.id.crop_done_tv).setOnClickListener(this);

        String guidelines = getIntent().getStringExtra(CropImage.EXTRA_GUIDELINES);
        if (guidelines != null) {
            // The extra must hold the exact name of a Guidelines constant, such as "ON"; when the
            // extra is absent the view keeps its default, ON_TOUCH.
            cropImageView.setGuidelines(CropImageView.Guidelines.valueOf(guidelines));
        }
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        try {
            // decode returns null both for a missing Uri and for data BitmapFactory cannot parse;
            // both become an IOException, so the caller sees one kind of error result. Exceptions
            // thrown by openInputStream land in the same catch.
            Bitmap bitmap = decode(source);
            if (bitmap == null) {
                throw new IOException("无法读取图片: " + source);
            }
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            // The Activity finishes here, so the crop screen never stays open without an image.
            finishWithError(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crop_cancel_tv:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.crop_done_tv:
                saveCropped();
                break;
            default:
                break;
        }
    }

    /**
     * A null result from getCroppedImage covers both no image and a crop box that maps to zero
     * bitmap pixels.
     */
    private void saveCropped() {
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            finishWithError(new IOException("没有可裁剪的图片"));
            return;
        }
        File dir = new File(getCacheDir(), "crop");
        dir.mkdirs();
        // The millisecond timestamp gives each save its own file name in the crop directory.
        File out = new File(dir, "cropped_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            // JPEG quality 90 on the 0–100 scale.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
        } catch (IOException e) {
            finishWithError(e);
            return;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
        Intent data = new Intent();
        // Uri.fromFile yields a file Uri that points into this app's own cache directory.
        data.putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The exception goes into the extras as a Serializable, and the result code is CropImage's
     * error code. The caller reads the cause from EXTRA_RESULT_ERROR.
     */
    private void finishWithError(Exception e) {
        Intent data = new Intent();
        data.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }

    /**
     * 读入图片，最长边超过 MAX_SIZE 时按 2 的幂缩小。
     */
    private Bitmap decode(Uri uri) throws IOException {
        // Decoding takes two passes: the first reads only the size, the second decodes pixels with
        // a power-of-two sample size.
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
        // allocates no pixels.
        bounds.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        // The sample doubles until the longest side divided by it fits MAX_SIZE. For a 5000×3000
        // image: 5000 > 2048 gives 2, 2500 > 2048 gives 4, 1250 fits, so the decoded bitmap is
        // about 1250×750. If the bounds pass fails, the sizes stay negative and the sample stays
        // 1.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
