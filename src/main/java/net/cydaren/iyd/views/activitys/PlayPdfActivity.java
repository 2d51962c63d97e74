/*
 * Shows a course PDF by downloading it to a fixed file in the public Downloads folder and
 * rendering it with a PDFView. Each onResume deletes any old copy, enqueues a fresh download of
 * resourceUrl and registers a receiver. When a download-complete broadcast arrives, the loading
 * panel is hidden and loadPdfView opens the file. onPause unregisters the receiver and deletes the
 * file, and onDestroy deletes it too, so the copy exists only while the screen is in front.
 * Reaching the last page posts a play notify when studyStatus is 0.
 */
package net.cydaren.iyd.views.activitys;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PlayVideoActivity;
import net.cydaren.iyd.response.model.GetStsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PlayVideoActivity;

/**
 * pdf播放页面
 */
public class PlayPdfActivity extends BaseActivity implements View_PlayVideoActivity {

    public static final String COURSE_ID = "course_id";
    public static final String SECTION_ID = "section_id";
    public static final String IS_REQUIRED_COURSE = "is_Required_Course";
    public static final String TITLE = "title";
    public static final String RESOURCE_URL = "resourceUrls";
    public static final String STUDY_STATUS = "study_Status";
    @InjectView(R.id.page_num_tv)
    TextView pageNumTv;
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.pdf_view)
    PDFView pdfView;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    private long courseId;
    private long sectionId;
    private boolean isRequiredCourse;
    private String title;
    private long studyStatus;
    private Presenter_PlayVideoActivity presenter;
    /**
     * 资源文件链接
     */

    private String resourceUrl;
    /**
     * Non-null only between downloadPdf and the next onPause, which unregisters it.
     */
    private BroadcastReceiver downloadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_pdf);
        // Binding must come before loadIntentExtras, which writes the title and shows the loading
        // panel.
        ButterKnife.inject(this);
        loadIntentExtras();
        initPresenter();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_PlayVideoActivity(this, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // downloadPdf and loadPdfView use the same path, so a stale copy is removed before the new
        // download starts.
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File pdfFile = new File(downloadsDir.getAbsolutePath(), "aiyundong.pdf");
        if(pdfFile.exists()){
            pdfFile.delete();
        }
        // Runs on every resume, so returning to the screen downloads the file again.
        downloadPdf(resourceUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered here so the next onResume can register a fresh receiver; null marks it as
        // gone.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File pdfFile = new File(downloadsDir.getAbsolutePath(), "aiyundong.pdf");
        if(pdfFile.exists()){
            pdfFile.delete();
        }
    }

    /**
     * 加载Intent传递的数据 部分初始化View
     */
    private void loadIntentExtras() {
        resourceUrl = getIntent().getStringExtra(RESOURCE_URL);
        courseId = getIntent().getLongExtra(COURSE_ID, -1);
        // A missing flag counts as required. Missing ids and status read -1, and only status 0
        // triggers the notify.
        isRequiredCourse = getIntent().getBooleanExtra(IS_REQUIRED_COURSE, true);
        sectionId = getIntent().getLongExtra(SECTION_ID, -1);
        title = getIntent().getStringExtra(TITLE);
        studyStatus = getIntent().getLongExtra(STUDY_STATUS, -1);
        tvTitle.setText(title);
        if(dialogLoadingView!=null){
            // The loading panel stays visible until a download-complete broadcast arrives.
            dialogLoadingView.setVisibility(View.VISIBLE);
        }

    }

    private void loadPdfView() {

        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File pdfFile = new File(downloadsDir.getAbsolutePath(), "aiyundong.pdf");
        // Returns with nothing shown when the file is absent at broadcast time.
        if (!pdfFile.exists()) return;
        pdfView.fromFile(pdfFile)
                .defaultPage(1)
                .enableSwipe(true) // 是否允许翻页
                .swipeVertical(true)
                .showMinimap(false) // 是否显示pdf小地图
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Example: on a 12-page document the counter reads 3/12. Reaching 12/12
                        // with studyStatus 0 posts the notify, and coming back to the last page
                        // posts it again.
                        pageNumTv.setText(page + "/" + pageCount);
                        if (page == pageCount) {
                            if (studyStatus == 0) {
                                presenter.postPlayNotify(courseId, sectionId, isRequiredCourse);
                            }

                        }
                    }
                })
                .load();
    }

    /**
     * 下载
     *
     * @param url 资源文件链接
     */
    private void downloadPdf(String url) {
        // Saves under the same fixed name in public Downloads that onResume, onPause, onDestroy
        // and loadPdfView use.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "aiyundong.pdf"
        );
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        dm.enqueue(request);

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The id returned by enqueue is not kept, so this receiver acts on any download-complete
        // broadcast.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    if(dialogLoadingView!=null){
                        // Both view changes sit under the dialogLoadingView null check, which is
                        // false after ButterKnife.reset.
                        pageNumTv.setVisibility(View.VISIBLE);
                        dialogLoadingView.setVisibility(View.GONE);
                    }
                    loadPdfView();
                }
                if (action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

                }
            }
        };
        registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // ButterKnife.reset only clears fields; the file is removed separately here, repeating the
        // cleanup done in onPause.
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File pdfFile = new File(downloadsDir.getAbsolutePath(), "aiyundong.pdf");
        if(pdfFile.exists()){
            pdfFile.delete();
        }
    }

    @OnClick(R.id.left_back_tv)
    public void onViewClicked() {
        finish();
    }

    /**
     * These view callbacks are empty, so the presenter's notify response and any error message are
     * not shown.
     */
    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showGetSTS(GetStsBean bean) {

    }

    @Override
    public void showPostPlayNotify(ResponseBean bean) {

    }
}
