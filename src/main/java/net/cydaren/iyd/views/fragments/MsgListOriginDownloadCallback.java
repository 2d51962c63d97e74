/*
 * Receives the result of an original-picture download started by MsgListFragment.downloadOriginal
 * and reports it to the user with a toast.
 */
package net.cydaren.iyd.views.fragments;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;

class MsgListOriginDownloadCallback extends RequestCallBack<File> {

    final MsgListFragment fragment;
    final String filePath;

    MsgListOriginDownloadCallback(MsgListFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        LogCus.d("完成下载，文件保存地址" + responseInfo.result.getPath());

        // The scan uses the path chosen by downloadOriginal, not the file in the response.
        ChangePicDegree.fileScan(fragment.activity, filePath);
        ToastUtils.show(fragment.activity, "原图下载成功,请到相册查看");

        // Marks the first download as done, so later original-picture taps skip the rating dialog.
        SaveListToSP.saveIsGetOriginFirst(fragment.activity, true);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        e.printStackTrace();
        // On failure the flag stays unset, so the dialog can appear again on the next try.
        ToastUtils.show(fragment.activity, "原图下载失败，请重试");
    }

}
