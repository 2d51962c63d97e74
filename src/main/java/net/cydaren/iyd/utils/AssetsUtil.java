/*
 * Copies the default race cover image bundled in the assets into an aiyundong folder under the
 * shared Pictures directory. copyAssetsToDcim scans the asset root for the file whose name equals
 * the default_race_cover_img_name string resource, streams it out through copyStream and stops
 * after that file.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.cydaren.iyd.R;

public class AssetsUtil {

    /**
     * 把assets目录下的默认封面拷贝到公共图片目录下的aiyundong/目录
     */
    public static void copyAssetsToDcim(Context context) {
        AssetManager assetMgr = context.getAssets();
        String[] files = null;
        try {
            files = assetMgr.list("");
        } catch (IOException e) {
            // A failed listing leaves files null, so the method returns below without copying
            // anything.
            LogCus.e("Failed to get asset file list.", e.toString());
        }
        if (files == null) {
            return;
        }
        for (String filename : files) {
            // Only the first name matching the resource string is copied; the break below ends the
            // scan.
            if (filename.equals(ResourceUtils.getString(R.string.default_race_cover_img_name))) { // 判断是不是默认封面图文件
                LogCus.d("拷贝封面文件");
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetMgr.open(filename);
                    File saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    // The folder is created when missing, and an existing file with the same name
                    // is overwritten by FileOutputStream.
                    String saveDirPath = saveDir.getAbsolutePath() + "/aiyundong/";
                    File aiyundongFile = new File(saveDirPath);
                    if (!aiyundongFile.exists()) {
                        aiyundongFile.mkdirs();
                    }
                    File outFile = new File(aiyundongFile, filename);
                    LogCus.d("目标文件路径>>>" + outFile.getAbsolutePath());
                    out = new FileOutputStream(outFile);
                    copyStream(in, out);
                } catch (IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + filename, e);
                } finally {
                    // Each stream is closed on its own and close errors are ignored, so a failure
                    // closing one still lets the other close.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 文件拷贝
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // A read may fill only part of the buffer, so exactly read bytes are written; -1 marks the
        // end of the stream.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
