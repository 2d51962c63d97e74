/*
 * Stand-in for OkGo 3's callback.FileCallback (not served): unless the request has its own
 * converter, it saves the body under <external storage>/download/ with the name the server or the
 * URL gives, reporting downloadProgress on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Callback whose result is the downloaded file.
 */
public abstract class FileCallback implements Callback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String url = response.request().url().toString();
        // The folder is always external storage's download folder and the name always comes from
        // the reply, unlike OkGo's FileCallback, whose constructors can name another folder and
        // file.
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        IOUtils.createFolder(dir);
        File file = new File(dir, HttpUtils.getNetFileName(response, url));
        IOUtils.delFileOrFolder(file);
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        progress.fileName = file.getName();
        progress.filePath = file.getAbsolutePath();
        progress.status = Progress.LOADING;
        progress.url = url;
        progress.tag = url;
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                Progress.changeProgress(progress, len, new Progress.Action() {
                    @Override
                    public void call(final Progress p) {
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadProgress(p);
                            }
                        });
                    }
                });
            }
            out.flush();
            return file;
        } finally {
            IOUtils.closeQuietly(in);
            IOUtils.closeQuietly(out);
        }
    }

    @Override
    public void onError(Response<File> response) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
