/*
 * Callbacks for Luban.launch: onStart comes first, then exactly one of onSuccess or onError.
 */
package net.cydaren.iyd.utils.compress;

import java.io.File;

/**
 * 图片压缩的回调（都在主线程）。
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
