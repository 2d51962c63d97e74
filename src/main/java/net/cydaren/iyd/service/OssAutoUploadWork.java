/*
 * Gives the app one shared pool of 40 threads that runs the upload tasks handed to it. getInstance
 * creates the single instance lazily, with double-checked locking on a volatile field, and
 * addUploadTask passes each task to the pool.
 */
package net.cydaren.iyd.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 将上传每张图片的过程放在线程池中执行
 */
public class OssAutoUploadWork {
    public static final String TAG = "OssAutoUploadWork";

    /**
     * 是否需要再次上传
     */
    public static boolean IS_CONTINUE_UPLOAD = false;

    public static OssAutoUploadWork getInstance() {
        if (instance == null)
        {
            synchronized (OssAutoUploadWork.class) {
                if (instance == null)
                {
                    instance = new OssAutoUploadWork();
                }
            }
        }
        return instance;
    }

    /** 将上传每张图片的过程放在线程池中 **/
    ExecutorService executor = Executors.newFixedThreadPool(40);

    private OssAutoUploadWork(){

    }
    private static volatile OssAutoUploadWork instance;

    /**
     * 采用线程池的方式来执行上传任务
     */
    public void addUploadTask(UploadPhotoTask task)
    {
        // If the pool field is null, a new 40-thread pool is created first so the task still runs.
        if (executor != null)
        {
            executor.execute(task);
        }else
        {
            executor = Executors.newFixedThreadPool(40);
            executor.execute(task);
        }
    }

}
