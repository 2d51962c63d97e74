package net.cydaren.iyd.views.handler;

import android.os.AsyncTask;

/**
 * 本地图片/视频封面加载用的异步任务基类：doInBackground 在后台线程执行，onPostExecute 回到主线程；
 * 列表里用 executeOnExecutor(THREAD_POOL_EXECUTOR, ...) 并行加载。
 */
public abstract class MediaAsync<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
