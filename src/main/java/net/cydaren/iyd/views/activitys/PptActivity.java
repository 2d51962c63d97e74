/*
 * Shows a course document in a Tencent TBS reader, first downloading it to the public Downloads
 * folder when no local copy exists. onCreate reads the extras, posts the completion notice for an
 * unfinished section at once, then setupReader either opens the stored file or enqueues a
 * DownloadManager request. A ContentObserver on the download provider calls updateDownloadProgress
 * on each change. That method tracks only downloadId: it opens the file on success, retries once
 * if the file is still absent, and otherwise reports failure. The presenter and view interface are
 * shared with the video screen, so most callbacks here are empty.
 */
package net.cydaren.iyd.views.activitys;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PlayVideoActivity;
import net.cydaren.iyd.response.model.GetStsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PlayVideoActivity;

public class PptActivity extends BaseActivity implements TbsReaderView.ReaderCallback, View_PlayVideoActivity {

    public static final String RESOURCE_URL = "resourceUrls";
    public static final String TITLE = "title";
    public static final String COURSE_ID = "course_id";
    public static final String SECTION_ID = "section_id";
    public static final String IS_REQUIRED_COURSE = "is_Required_Course";
    public static final String STUDY_STATUS = "study_Status";
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    private TbsReaderView readerView;
    private DownloadManager downloadManager;
    /**
     * Id of the current DownloadManager request; a retry replaces it with the new request's id.
     */
    private long downloadId;
    private DownloadObserver downloadObserver;
    private String fileName;
    private Button downloadButton;
    private String resourceUrl;
    private String title;
    private Presenter_PlayVideoActivity presenter;
    private long courseId;
    private long sectionId;
    private boolean requiredCourse;
    private long studyStatus;
    /**
     * Set on the first retry, so a second missing file ends in a failure toast rather than another
     * download.
     */
    private boolean downloadRetried;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_ppt_pdf);
        ButterKnife.inject(this);
        readIntentExtras();
        initPresenter();
        setupReader();
    }

    @OnClick(R.id.left_back_tv)
    public void onViewClicked() {
        this.finish();
    }

    private void setupReader() {
        dialogLoadingView.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        readerView = new TbsReaderView(this, this);
        downloadButton = (Button) findViewById(R.id.btn_download);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_root);
        rl.addView(readerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // fileName must be set here, before isDocumentDownloaded, getLocalFile and startDownload,
        // which all build the path from it.
        fileName = getFileName(resourceUrl);
        // A file already in Downloads under the same name is opened directly, with no network
        // request.
        if (isDocumentDownloaded()) {
            dialogLoadingView.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            openDocument();
        } else {
            startDownload();
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_PlayVideoActivity(this, this);
        }
        // Opening the document counts as reading, so an unfinished section is reported before the
        // file is even loaded. The -1 from a missing extra posts nothing.
        if (studyStatus == 0) {
            // 通知服务器阅读完成
            presenter.postPlayNotify(courseId, sectionId, requiredCourse);
        }
    }

    private void readIntentExtras() {
        resourceUrl = getIntent().getStringExtra(RESOURCE_URL);
        title = getIntent().getStringExtra(TITLE);
        courseId = getIntent().getLongExtra(COURSE_ID, -1);
        requiredCourse = getIntent().getBooleanExtra(IS_REQUIRED_COURSE, true);
        sectionId = getIntent().getLongExtra(SECTION_ID, -1);
        studyStatus = getIntent().getLongExtra(STUDY_STATUS, -1);
    }

    private void openDocument() {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", getLocalFile().getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // preOpen decides from the extension whether the reader can show this type. When it
        // returns false, openFile is skipped and no error is shown.
        boolean openSuccess = readerView.preOpen(getFileExtension(fileName), false);
        if (openSuccess) {
            readerView.openFile(bundle);
        }
    }

    private String getFileExtension(String name) {
        // Takes the text after the last dot: "notes.pptx" gives "pptx". With no dot, lastIndexOf
        // returns -1 and the whole name is returned.
        return name.substring(name.lastIndexOf(".") + 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Deletes the local copy only when this activity started a download, so the observer
        // exists, and the file is present. A document fetched here is fetched again next time,
        // while one found at startup is kept.
        if (downloadObserver != null && isDocumentDownloaded()) {
            getLocalFile().delete();
        }
    }

    private String getFileName(String url) {
        String filename = null;
        try {
            // Uses the last path segment: "docs/unit1/notes.pdf" gives "notes.pdf". A URL ending
            // in "/" gives an empty string, which the finally block replaces with the current time
            // in milliseconds.
            filename = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(filename)) {
                filename = String.valueOf(System.currentTimeMillis());
            }
        }
        return filename;
    }

    private boolean isDocumentDownloaded() {
        return getLocalFile().exists();
    }

    private File getLocalFile() {
        // This is the same path the download request writes to, since both use DIRECTORY_DOWNLOADS
        // and fileName.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    private void startDownload() {
        // Observes all of this app's downloads. Every change calls updateDownloadProgress, which
        // queries only downloadId. A retry reuses the registered observer.
        if (downloadObserver == null) {
            downloadObserver = new DownloadObserver(new Handler());
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"),
                    true, downloadObserver);
        }
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Saves to public Downloads with no system notification. enqueue returns at once, and
        // progress arrives only through the observer.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(resourceUrl));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        downloadId = downloadManager.enqueue(request);
    }

    private void updateDownloadProgress() {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            // With no row for downloadId, nothing is updated.
            if (cursor != null && cursor.moveToFirst()) {
                int downloadedColumnIndex = cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int totalColumnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int downloadedBytes = cursor.getInt(downloadedColumnIndex);
                int totalBytes = cursor.getInt(totalColumnIndex);
                int status = cursor.getInt(statusColumnIndex);
                Log.i("downloadUpdate: ", downloadedBytes + " " + totalBytes + " " + status);
                // Shows bytes so far over the total, for example 2048/10240 when 2 KB of a 10 KB
                // file has arrived.
                downloadButton.setText("正在下载：" + downloadedBytes + "/" + totalBytes);
                // The status branches act only while the button is visible. Once success or
                // failure hides it, later notifications only update the text, so the file is not
                // opened twice.
                if (DownloadManager.STATUS_SUCCESSFUL == status && downloadButton.getVisibility() == View.VISIBLE) {
                    if (isDocumentDownloaded()) {
                        dialogLoadingView.setVisibility(View.GONE);
                        downloadButton.setVisibility(View.GONE);
                        openDocument();
                    } else if (!downloadRetried) {
                        // One more download; a second miss is reported as a failure.
                        downloadRetried = true;
                        dialogLoadingView.setVisibility(View.VISIBLE);
                        downloadButton.setVisibility(View.VISIBLE);
                        startDownload();
                    } else {
                        dialogLoadingView.setVisibility(View.GONE);
                        downloadButton.setVisibility(View.GONE);
                        showToast("下载失败");
                    }
                } else if (DownloadManager.STATUS_FAILED == status && downloadButton.getVisibility() == View.VISIBLE) {
                    dialogLoadingView.setVisibility(View.GONE);
                    downloadButton.setVisibility(View.GONE);
                    showToast("下载失败");
                }
            }
        } finally {
            // The cursor is closed even when a column lookup throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
        // 阅读回调
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the reader. Unregistering the observer stops download changes from calling into
        // the destroyed activity.
        readerView.onStop();
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }

    }

    /**
     * An inner class, so onChange can call the activity's updateDownloadProgress. The Handler
     * built on the main thread in startDownload makes onChange run there, where views may be
     * updated.
     */
    class DownloadObserver extends ContentObserver {

        private DownloadObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange(boolean selfChange, Uri uri)");
            updateDownloadProgress();
        }
    }

    @Override
    public void showToast(String string) {
        // A null message is ignored rather than passed to ToastUtils.
        if (string == null) {
            return;
        }
        ToastUtils.show(this, string);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void showGetSTS(GetStsBean bean) {

    }

    /**
     * The server's reply to the completion notice is ignored on this screen.
     */
    @Override
    public void showPostPlayNotify(ResponseBean bean) {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }
}
