/*
 * Converter that writes an HTTP response body to a JPEG file under the aiyundong folder of the
 * public Pictures directory, reporting progress to an optional callback on the UI thread. The
 * constructor creates that folder, stores its path in the static savePath and in saveDir, and
 * builds a name from "iyd", the current time in FORMAT_MEDIA_TYPE and the URL's suffix.
 * convertResponse deletes any file of that name, copies the body in 8 KB chunks, and on success
 * stores the name in the static fileName that getFile returns.
 */
package net.cydaren.iyd.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描    述：将网络读取转换成文件的形式
 */
public class FileConvert implements Converter<File> {

    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;   //下载目标文件夹
    /**
     * Static, so the last constructed or finished converter sets the name that getFile() returns.
     */
    private static String fileName;
    private String mFileName;
    private static String savePath;
    private String saveDir;
    private Callback<File> callback;

    public FileConvert() {
        this(null);
    }

    public FileConvert(String url) {
        this(Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER, url);
    }

    /**
     * The saveDir argument is not read; every constructor ends up using Pictures/aiyundong/.
     */
    public FileConvert(String saveDir, String url) {
        // 获取公共图片目录
        File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // 在该目录下拼接文件夹名
        File targetDir = new File(baseDir.getAbsolutePath() + "/aiyundong/");
        // 判断拼接后的文件夹是否存在，不存在则创建
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        savePath = targetDir.getAbsolutePath() + File.separator;
        this.saveDir = savePath;

        String nowMediaType = DateUtil.getNow(DateUtil.FORMAT_MEDIA_TYPE);
        // iyd201711267308
        mFileName="iyd"+nowMediaType + FileTypeUtil.getSuffixFromUrl(url);
        // The check matches only "jpg" and "JPG", so any other ending, including "Jpg", gets
        // ".jpg" appended.
        if (!mFileName.endsWith("jpg") &&(!mFileName.endsWith("JPG"))) {
            mFileName = mFileName + ".jpg";

        }
        fileName = mFileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response value) throws Throwable {
        String url = value.request().url().toString();                      //获取请求的url
        if (TextUtils.isEmpty(saveDir)) saveDir = Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER;  //保存的文件目录
        // The constructor always sets mFileName, so the server-provided name is used only if it has
        // been cleared.
        if (TextUtils.isEmpty(mFileName)) mFileName = HttpUtils.getNetFileName(value, url);    //获取文件的名字

        File dir = new File(saveDir);
        IOUtils.createFolder(dir);                   //创建文件夹
        File file = new File(dir, mFileName);
        // Removes any earlier file or folder with the same name before writing.
        IOUtils.delFileOrFolder(file);               //下载之前删除已经存在的文件，再重新下载

        int len;
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[8192];

        try {
            ResponseBody body = value.body();
            // A missing body returns null after the old file has already been deleted.
            if (body == null) return null;

            long contentLength = body.contentLength();      //进度的总长度
            is = body.byteStream();

            Progress progress = new Progress();
            progress.totalSize = contentLength;
            progress.fileName = mFileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = Progress.LOADING;
            progress.url = url;
            progress.tag = url;

            fos = new FileOutputStream(file);
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                if (callback != null) {
                    // Each chunk's length is fed into progress, and the action forwards the
                    // updated object to notifyProgress.
                    Progress.changeProgress(progress, (long) len, new Progress.Action() {
                        @Override
                        public void call(Progress progress) {
                            notifyProgress(progress);
                        }
                    });
                }
            }
            fos.flush();
            // Reached only after a full write and flush; if reading or writing throws, finally
            // still closes both streams and fileName keeps its earlier value.
            fileName = mFileName;
            return file;
        } finally {
            //关闭所有的流对象
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(fos);
        }
    }


    public static String getFile() {
        return fileName;
    }

    public static String getgetAbsolutePath() {
        return savePath;
    }

    private void notifyProgress(final Progress progress) {
        // Posts each update to the UI thread; it runs only from the loop's callback != null
        // branch.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.downloadProgress(progress);
            }
        });
    }
}
