/*
 * Runs upload and download jobs on IntentService's worker thread by handing each intent to a
 * workman object chosen from its action and extras. Upload workmen get this service as their
 * MsgAboutListener and report through one notification. showNotifications creates the builder and
 * manager lazily, so it must run before changeNotification or showFinish. The three notification
 * methods are synchronized on the service and post under the same id, so each call replaces the
 * previous notification.
 */
package net.cydaren.iyd.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.service.upload.MsgAboutListener;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StringUtils;

/**
 * 上传下载动作交给Intent来执行
 */
public class WorkerService extends IntentService implements MsgAboutListener {

    /**
     * Holds the workman of the latest intent only; a new intent replaces it.
     */
    AWorkman workman;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * Set in onCreate so initNotification has a Context when a workman calls back.
     */
    Context context;

    public WorkerService() {
        super("WorkerService");
    }

    /**
     * The MediaInfo list goes under EXTRA_UPLOAD_WORKMAN, whose presence routes the intent to
     * UploadWorkman.
     */
    public static void startActionUpload(Context context, ArrayList<MediaInfo> uploadWorkman) {
        Intent intent = new Intent(context, WorkerService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putParcelableArrayListExtra(EXTRA_UPLOAD_WORKMAN, uploadWorkman);
        context.startService(intent);
    }

    public static void startActionDownload(Context context, ArrayList<MediaInfo> uploadWorkman) {
        Intent intent = new Intent(context, WorkerService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putParcelableArrayListExtra(EXTRA_DOWNLOAD_WORKMAN, uploadWorkman);
        context.startService(intent);
    }

    /**
     * @param photos 需要上传的图片
     */
    public static void startActionUploadV280(Context context, ArrayList<Photo> photos, long activityId, int uploadEntryType) {
        // Uses the same action as startActionUpload but leaves EXTRA_UPLOAD_WORKMAN unset, so
        // onHandleIntent builds an UploadWorkmanV280; the photos travel wrapped in a PhotoWrapper,
        // next to the activity id and entry type under plain keys.
        Intent intent = new Intent(context, WorkerService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("arg_upload_entry_type", uploadEntryType);
        intent.putExtra(EXTRA_UPLOAD_WORKMAN_V280, new PhotoWrapper(photos));
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Both upload entry points arrive here: the MediaInfo list of startActionUpload goes
            // to UploadWorkman, the photos of startActionUploadV280 to UploadWorkmanV280, each with
            // the whole intent and this service as its listener.
            if (ACTION_UPLOAD.equals(action)) {
                workman = intent.hasExtra(EXTRA_UPLOAD_WORKMAN) ? new UploadWorkman(intent, this, this)
                        : new UploadWorkmanV280(intent, this, this);
            } else if (ACTION_DOWNLOAD.equals(action)) {
                // The download workman gets no listener, so it drives no notification.
                workman = new DownloadWorkman(intent, this);
            }
            // Runs inside onHandleIntent, so intents are handled one at a time on the service's
            // worker thread.
            workman.doMyDuty();
        }
    }

    private static final String ACTION_UPLOAD = "net.cydaren.iyd.service.WorkerService.action.ACTION_UPLOAD";
    private static final String ACTION_DOWNLOAD = "net.cydaren.iyd.service.WorkerService.action.ACTION_DOWNLOAD";

    private static final String EXTRA_UPLOAD_WORKMAN = "net.cydaren.iyd.uploadworkman.upload";
    private static final String EXTRA_DOWNLOAD_WORKMAN = "net.cydaren.iyd.service.DownloadWorkman.download";

    private static final String EXTRA_UPLOAD_WORKMAN_V280 = "net.cydaren.iyd.uploadworkmanv280.upload";

    @Override
    public synchronized void showNotifications(String title, String content) {
        // The builder is created on first use only; the other notification methods rely on this
        // call having run.
        if (notificationBuilder == null) {
            initNotification();
        }
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // An empty title or content leaves the text of the previous call in place.
        if (!StringUtils.isEmpty(title))
            notificationBuilder.setContentTitle(title);
        if (!StringUtils.isEmpty(content))
            notificationBuilder.setContentText(content);

        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        // Ongoing keeps the notification from being swiped away while work runs.
        notificationBuilder.setOngoing(true);
        notificationManager.notify(375, notificationBuilder.build());
    }

    @Override
    public synchronized void changeNotification(int max, int progress, String title, String content) {
        if (!StringUtils.isEmpty(title))
            notificationBuilder.setContentTitle(title);
        if (!StringUtils.isEmpty(content))
            notificationBuilder.setContentText(content);
        // With the indeterminate flag true, the bar is shown as indeterminate and max and progress
        // do not set its fill.
        notificationBuilder.setProgress(max, progress, true);
        notificationManager.notify(375, notificationBuilder.build());
    }

    @Override
    public synchronized void showFinish(String title) {
        LogCus.d("showFinish" + title);
        if (!StringUtils.isEmpty(title))
            notificationBuilder.setContentTitle(title);
        // The content text is cleared, the ongoing flag dropped so the user can dismiss it, and
        // setProgress(0, 0, false) removes the bar.
        notificationBuilder.setContentText("");
        notificationBuilder.setOngoing(false);
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(375, notificationBuilder.build());
    }

    void initNotification() {
        // Reads the context set in onCreate, so it works only after the service has been created.
        notificationBuilder = new NotificationCompat.Builder(context);
        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
    }
}
