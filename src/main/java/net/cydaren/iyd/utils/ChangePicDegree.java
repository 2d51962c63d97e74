/*
 * Static helpers for photos on Android: reading EXIF rotation and metadata from local files,
 * rotating bitmaps, converting between dp and px, saving a remote picture into the public Pictures
 * folder and announcing it to the media scanner, and loading URLs into ImageViews through Glide.
 * The display methods all funnel into Glide with the shared application context. The screen-fit
 * variants measure the window width, derive a height, and pass both to the sizing overload of
 * showImgByScale. No state is kept apart from that context.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.response.model.MediaInfoWeb;
import net.cydaren.iyd.response.model.PictureExif;

public class ChangePicDegree {
	/**
	 * Read once when the class is first loaded; every Glide call below loads against this
	 * application context rather than an Activity.
	 */
	private  static Context appContext= IYDApp.getContext();

	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation values map to degrees; a missing tag, normal, flipped
			// or transposed orientation all give 0, and so does an unreadable file.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		// A non-positive angle returns the same Bitmap instance, so callers must not assume they
		// received a copy; a positive angle always yields a newly created bitmap.
		if (angle <= 0) {
			return bitmap;
		}
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds positive results to the nearest pixel, e.g. 11 dp at
		// density 1.5 gives 16.5 + 0.5 = 17.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse, e.g. 25 px at density 1.5 gives 16.67 + 0.5, truncated to 17
		// dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public final static int getWindowsWidth(Activity activity) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	public static void downloadPicture(final Context context, String urlStr) {
		File dcim = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		File saveDir = new File(dcim.getAbsolutePath() + "/aiyundong/");
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
        // The name is built from the current time, so two downloads in the same time unit of that
        // format map to the same path.
        String fileName = "iyd" + DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE) + ".jpg"; // 保存文件名
		// 下载的文件保存的地址
		final String filePath = saveDir.getAbsolutePath() + File.separator
				+ fileName;
		// The download finishes asynchronously; the method returns at once and the user hears
		// about the result only through the callbacks.
		DownloadUtil.download(urlStr, filePath, false, false,
				new RequestCallBack<File>() {
					@Override
					public void onSuccess(
							ResponseInfo<File> responseInfo) {
						String path = responseInfo.result.getPath();
						LogCus.d("完成下载，文件保存地址" + path);

						ToastUtils.show(context, "图片已保存到手机中");
						// Scans the path computed above rather than the path reported in the
						// response.
						fileScan(context, filePath);
					}

					@Override
					public void onFailure(HttpException error,
							String msg) {
						// A failure is only logged; the user gets no toast.
						LogCus.d("下载失败");
						error.printStackTrace();
						LogCus.d(msg);
					}
				});

	}

	/***
	 * @Description：扫描单个文件
	 * @param filePath
	 *            文件路径
	 */
	public static void fileScan(Context context,String filePath) {
		// 最后通知图库更新
		Uri data = Uri.parse("file://" + filePath);
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
	}

	//读取推荐美图
	public static PictureExif getRecommendPicExif(String fileDir, Context context) {
		PictureExif picExif = new PictureExif();

		try {
			ExifInterface exi = new ExifInterface(fileDir);
			String time = exi.getAttribute(ExifInterface.TAG_DATETIME);
			String latitude = exi.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
			String longitude = exi.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);

			String latitudeRef = exi.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
			String longitudeRef = exi.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
			// A missing tag arrives here as null, which parseGpsCoordinate turns into 0, so a
			// photo without GPS ends up with "0.0" for both coordinates.
			float lat = parseGpsCoordinate(latitude);
			float lon = parseGpsCoordinate(longitude);
			// Southern latitudes and western longitudes become negative, e.g. 43.87 with ref "S"
			// is stored as -43.87.
			picExif.setGPSLatitude(String.valueOf("S".equalsIgnoreCase(latitudeRef) ? -lat : lat));
			picExif.setGPSLongitude(String.valueOf("W".equalsIgnoreCase(longitudeRef) ? -lon : lon));
			picExif.setDateTimeOriginal(time);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return picExif;
	}

	/***
	 * 格式化图片坐标，返回十进制格式
	 * @param gpsInfo 字符串格式案例：
	 *                "43/1,52/1,52013/2500" "31/1,26.7454/1,0/1"
	 */
	private static float parseGpsCoordinate(String gpsInfo) {
		float dimension = 0f;//返回DDD格式数据
		// Worked example for "43/1,52/1,52013/2500": 43 degrees, plus 52/60 = 0.8667, plus
		// (52013/2500)/3600 = 0.0058, about 43.8724.
		try {
			String[] dmsStr = gpsInfo.split(",");
			//格式化度
			String[] dimensionStr = dmsStr[0].split("/");
			float valDimension = Float.parseFloat(dimensionStr[0].trim());
			float a = Float.parseFloat(dimensionStr[1].trim());
			// The degree part is truncated to a whole number, so a fractional degree rational
			// loses its fraction.
			int d = (int) (valDimension / a);
			dimension += d;//度分转成十进制,度分秒转成十进制

			//格式化分
			String[] minuteStr = dmsStr[1].split("/");
			float valMinuteStr = Float.parseFloat(minuteStr[0].trim());
			float b = Float.parseFloat(minuteStr[1].trim());
			float m = valMinuteStr / b;
			dimension += (m / 60f);

			//格式化秒
			String[] sStr = dmsStr[2].split("/");
			float s1 = Float.parseFloat(sStr[0].trim());
			float s2 = Float.parseFloat(sStr[1].trim());
			dimension += (s1 / s2) / 3600f;
		} catch (RuntimeException e) {
			// Null input, fewer than three parts, a missing denominator or a non-numeric value all
			// end up here and give 0.
			dimension = 0f;
		}
		return dimension;
	}

	public static PictureExif getPictureExif(String fileDir, Context context) {
		PictureExif picExif = new PictureExif();

		try {
			ExifInterface exi = new ExifInterface(fileDir);
			String time = exi.getAttribute(ExifInterface.TAG_DATETIME);
			String imageLength= exi.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
			String imageWidth= exi.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
			String make= exi.getAttribute(ExifInterface.TAG_MAKE);
			String model= exi.getAttribute(ExifInterface.TAG_MODEL);
			String orientation= exi.getAttribute(ExifInterface.TAG_ORIENTATION);
			String latitude = exi.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
			String longitude = exi.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
			String latitudeRef = exi.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);// N 北纬
			String longitudeRef = exi.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);// 东经

			// Unlike getRecommendPicExif, the GPS values are stored as the raw EXIF rational
			// strings plus their refs, with no decimal conversion.
			picExif.setSystem(PictureExif.SYSTEM);
			picExif.setVersion(AppUtils.getVersionName(context));
			picExif.setDateTime(time);
			// The single DateTime tag fills both the modified and the original time fields.
			picExif.setDateTimeOriginal(time);
			picExif.setImageHeight(imageLength);
			picExif.setImageWidth(imageWidth);
			picExif.setMake(make);
			picExif.setModel(model);
			picExif.setMD5Original("");
			picExif.setOrientation(orientation);
			picExif.setGPSLatitude(latitude);
			picExif.setGPSLatitudeRef(latitudeRef);
			picExif.setGPSLongitude(longitude);
			picExif.setGPSLongitudeRef(longitudeRef);
			picExif.setStamp("");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the file cannot be read, the object comes back with no fields set instead of null.
		return picExif;
	}

	public static String getFileName(String pathandname) {
		int start = pathandname.lastIndexOf(File.separator);
		String filename;
		// Splits on the platform separator; no separator returns the whole input, and a trailing
		// separator returns an empty string.
		if (start >= 0) {
			filename = pathandname.substring(start + 1,
					pathandname.length());
		} else {
			filename = pathandname;
		}
		return filename;
	}

	public static boolean isViewCovered(final View view) {
		Rect visiblePart = new Rect();

		boolean visible = view.getGlobalVisibleRect(visiblePart);
		// A view counts as covered when it is not visible on screen at all, or when its visible
		// rectangle is shorter or narrower than its measured size, so even partial clipping
		// returns true.
		boolean heightVisiblePart = (visiblePart.bottom - visiblePart.top) >= view
				.getMeasuredHeight();
		boolean widthVisiblePart = (visiblePart.right - visiblePart.left) >= view
				.getMeasuredWidth();

		boolean totalViewVisible = visible && heightVisiblePart
				&& widthVisiblePart;
		return !totalViewVisible;
	}
	
	public static void showImg(ImageView imageView, String url, int imgDefault,
                               int imgError) {
        if (imageView == null || StringUtils.isBlank(url)) {
            LogCus.w("imageView == null || StringUtils.isBlank(url)");
            return;
        }
        RequestOptions options = new RequestOptions();
        // Decodes to a fixed 1080x783 target regardless of the ImageView size; DATA caches only
        // the fetched source, not the resized result.
        options.dontAnimate().override(1080,783).error(imgError)
                .placeholder(imgDefault).diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(appContext).load(url).apply(options)
                .into(imageView);
    }
	
	public static void showLocationImg(ImageView imageView, String url, int imgDefault,
			int imgError) {
		if (imageView == null || StringUtils.isBlank(url)) {
			LogCus.w("imageView == null || StringUtils.isBlank(url)");
			return;
		}
		RequestOptions options = new RequestOptions();
		// No override, so Glide sizes the image from the ImageView itself.
		options.dontAnimate().error(imgError)
				.placeholder(imgDefault).diskCacheStrategy(DiskCacheStrategy.DATA);
		Glide.with(appContext).load(url).apply(options)
				.into(imageView);
	}
	
	//加截标题 网格照片
	public static void showImgTitle(ImageView imageView, String url) {
        if (imageView == null || StringUtils.isBlank(url)) {
            LogCus.w("imageView == null || StringUtils.isBlank(url)");
            return;
        }
        RequestOptions options = new RequestOptions();
        // Fixed 1242x900 target with no placeholder or error image, so the view keeps whatever it
        // showed before until the load finishes.
        options.dontAnimate().override(1242, 900)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(appContext).load(url).apply(options)
                .into(imageView);
    }
	
	public static void showImgByScale(ImageView imageView, String url, int width,
                                  int height) {
        if (imageView == null || StringUtils.isBlank(url)) {
            LogCus.w("imageView == null || StringUtils.isBlank(url)");
            return;
        }
        RequestOptions options = new RequestOptions();
        // ALL caches both the source data and the resized result for this width and height.
        options.dontAnimate().override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(appContext).load(url).apply(options).into(imageView);
    }
	
	public static void showImgByScale(ImageView imageView, String url) {
        if (imageView == null || StringUtils.isBlank(url)) {
            LogCus.w("imageView == null || StringUtils.isBlank(url)");
            return;
        }
        RequestOptions options = new RequestOptions();
        options.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(appContext).load(url).apply(options).into(imageView);
    }
	/**
	 * 根据屏幕等比例缩放图片
	 * @param imageView
	 * @param url
	 * @param imgDefault
	 * @param imgError
	 */
	public static void showImagePerfect(Activity activity, String jsonMediaInfo,
			ImageView imageView, String url, int imgDefault, int imgError) {
		// Starting at 1x1 means that without parsable media info the ratio is 1, and the image
		// becomes a square as wide as the screen.
		int height = 1;
		int width = 1;
		MediaInfoWeb mediaInfo = JsonUtil.jsonToObj(
				jsonMediaInfo, MediaInfoWeb.class);
		if (null != mediaInfo) {
			height = (int) mediaInfo.getLQHeight();
			width = (int) mediaInfo.getLQWidth();
		} else {
			LogCus.w("mMediaInfo == null");
		}
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mWindowsWidth = dm.widthPixels;
		int mWindowsHeight = (int) ((height / (double) width) * mWindowsWidth);
		// A zero height, e.g. when the stored height is 0, falls back to a square the width of the
		// screen.
		if (mWindowsHeight == 0) {
			mWindowsHeight = mWindowsWidth;
		}
		showImgByScale(imageView, url, mWindowsWidth, mWindowsHeight);
	}


	/**
	 * 根据屏幕等比例缩放图片
	 * @param imageView 
	 * @param url
	 * @param height 原图图片高
	 * @param width 原图图片宽
	 */
	public static void showImagePerfect(Activity activity, double height, double width, ImageView imageView, String url) {
		// Zero sizes are replaced with 1 before they are used as divisors.
		if (height == 0) {
			height = 1;
		}

		if (width == 0) {
			width = 1;
		}
		//屏幕的宽度
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mWindowsWidth = dm.widthPixels;
		//等比例缩放后的高
		int mWindowsHeight = (int) ((width / height) * mWindowsWidth);
		if (mWindowsHeight == 0) {
			mWindowsHeight = mWindowsWidth;
		}
		showImgByScale(imageView, url, mWindowsWidth, mWindowsHeight);

	}


	public static Bitmap getBitMBitmap(String urlpath) {
		Bitmap map = null;
		try {
			URL url = new URL(urlpath);
			// Blocking network I/O on the calling thread, so on Android this must run off the main
			// thread; null is returned on an I/O error or when the stream cannot be decoded.
			URLConnection conn = url.openConnection();
			conn.connect();
			InputStream in;
			in = conn.getInputStream();
			map = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;

	}

	public static void showImageLeftPerfect(ImageView imageView, String url) {
		showImgByScale(imageView, url);
	}
}
