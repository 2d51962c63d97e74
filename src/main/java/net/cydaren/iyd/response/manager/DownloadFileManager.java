/*
 * Two static helpers that share no state. download starts a download through DownloadUtil into
 * dirPath and reports completion or failure only to the log. getLoacalBitmap decodes an image file
 * from a filesystem path. download returns before the file arrives, so a caller cannot decode the
 * downloaded file right after calling it.
 */
package net.cydaren.iyd.response.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.cydaren.iyd.utils.DownloadUtil;

public class DownloadFileManager {



    public static void download(String url,String dirPath) {
        DownloadUtil.download(url,
                dirPath,
                false,
                false,
                new RequestCallBack<File>() {

                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // The saved File arrives in responseInfo.result; its path is only logged.
                        Log.d("haha","完成下载，文件保存地址"+responseInfo.result.getPath());
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        error.printStackTrace();
                        Log.d("haha","下载失败");
                    }
                });
    }

    /**
     * The argument is opened as a file path. A missing file is caught and yields null, and
     * decodeStream also returns null for data it cannot decode.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap=null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on both the success and not-found paths; errors from close are
            // only printed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
