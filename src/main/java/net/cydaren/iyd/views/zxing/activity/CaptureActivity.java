/*
 * Lets the user pick an image, decodes a QR code from it with zxing, and reacts to the result. A
 * button launches a content picker. The chosen URI is loaded as a downsampled bitmap, converted to
 * luminance and binarised for the QR reader. On success the text opens the web page screen and
 * also goes back to the caller as RESULT_OK. On failure the screen stays open with a message.
 */
package net.cydaren.iyd.views.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;

/**
 * 扫一扫：从相册选一张含二维码的图片，用 zxing 识别，识别出的链接在网页页打开（相册分享链接由它转到相册页），
 * 文字也放在返回 Intent 的 "result" 中以 RESULT_OK 返回（由 ToggleAcitivyUtil.toCaptureActivity 以请求码 1 打开）。
 * 本页不开相机，只识别图片。
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    /** 返回结果里二维码文字的键 */
    public static final String EXTRA_RESULT = "result";
    /**
     * Request code that matches the picker result in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 0x51;
    /** 识别前图片最长边的上限 */
    private static final int MAX_DECODE_SIZE = 1024;

    private TextView resultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        resultTv = (TextView) findViewById(R.id.capture_result_tv);
        findViewById(R.id.capture_back_tv).setOnClickListener(this);
        findViewById(R.id.capture_pick_image_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_back_tv:
                // Back reports a cancellation to the caller.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.capture_pick_image_tv:
                // GET_CONTENT with the openable category asks only for items whose stream can be
                // opened, which loadBitmap needs.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(pick, "选择二维码图片"), REQUEST_PICK_IMAGE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled picker and results without a URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String text = decodeQRCode(data.getData());
        // On failure the activity stays open so the user can pick another image.
        if (text == null) {
            resultTv.setText("未识别到二维码");
            ToastUtils.show(this, "未识别到二维码");
            return;
        }
        resultTv.setText(text);
        // Any decoded text, link or not, is passed to the web page screen before the result is set
        // and this screen closes.
        ToggleAcitivyUtil.toWebViewPageActivity(this, text);
        Intent result = new Intent();
        result.putExtra(EXTRA_RESULT, text);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * 识别图片中的二维码，失败返回 null。
     */
    private String decodeQRCode(Uri uri) {
        Bitmap bitmap;
        try {
            bitmap = loadBitmap(uri);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns the ARGB pixels into luminance, and HybridBinarizer applies
        // local thresholds, which copes with uneven lighting in photos.
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // TRY_HARDER trades decoding speed for a better chance of finding the code.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap loadBitmap(Uri uri) throws IOException {
        // Decodes in two passes: the first reads only the bounds, and the stream is opened again
        // for the real decode because it cannot be rewound.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            if (in != null) {
                in.close();
            }
        }
        int sample = 1;
        // The power-of-two sample halves the image until its longer side fits; for example,
        // 3000x2000 goes 3000, then 1500, then 750, which gives a sample of 4. If the bounds could
        // not be read they are negative, and the sample stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = getContentResolver().openInputStream(uri);
        try {
            // May return null if the stream is not a decodable image; decodeQRCode treats that as
            // no result.
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }
}
