/*
 * Shows a course PPT or PDF by loading its link into an online office viewer page inside a
 * WebView. Once the page reports full progress, it posts a play notify for an unfinished section.
 * onCreate binds views, reads the extras, starts the load, and then creates the presenter that the
 * progress callback uses.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PlayVideoActivity;
import net.cydaren.iyd.response.model.GetStsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.AppWebViewClients;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PlayVideoActivity;

/**
 * ppt播放页面 （实际为ppt,pdf）
 */
public class PlayPptActivity extends BaseActivity implements View_PlayVideoActivity{

    public static final String COURSE_ID = "course_id";
    public static final String SECTION_ID = "section_id";
    public static final String IS_REQUIRED_COURSE = "is_Required_Course";
    public static final String TITLE = "title";
    public static final String RESOURCE_URL = "resourceUrls";
    public static final String STUDY_STATUS = "study_Status";

    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ppt_pdf_wb)
    WebView pptPdfWb;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Copied from the intent and passed unchanged to postPlayNotify.
     */
    private long courseId;
    private long sectionId;
    private boolean isRequiredCourse;
    private String title;
    private long studyStatus;
    private Presenter_PlayVideoActivity presenter;
    /**
     * 资源文件链接(pdf,ppt)
     */
    private String resourceUrl;
    /**
     * The resource link is appended as it is, with no URL encoding, as the viewer's src parameter.
     */
    String officeViewerUrlPrefix = "http://view.officeapps.live.com/op/view.aspx?src=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_ppt_pdf);
        ButterKnife.inject(this);
        loadIntentExtras();
        setupWebView();
        initPresenter();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_PlayVideoActivity(this, this);
        }
    }


    /**
     * 加载Intent传递的数据
     */
    private void loadIntentExtras() {
        resourceUrl = getIntent().getStringExtra(RESOURCE_URL);
        title = getIntent().getStringExtra(TITLE);
        resourceUrl = getIntent().getStringExtra(RESOURCE_URL);
        courseId = getIntent().getLongExtra(COURSE_ID, -1);
        // A missing flag counts as required. Missing ids and status read -1, so the notify fires
        // only when status 0 is passed.
        isRequiredCourse = getIntent().getBooleanExtra(IS_REQUIRED_COURSE, true);
        sectionId = getIntent().getLongExtra(SECTION_ID, -1);
        studyStatus = getIntent().getLongExtra(STUDY_STATUS, -1);

    }

    private void setupWebView() {
        tvTitle.setText(title);
        pptPdfWb.setWebViewClient(new AppWebViewClients());
        pptPdfWb.getSettings().setJavaScriptEnabled(true);
        pptPdfWb.getSettings().setUseWideViewPort(true);
        pptPdfWb.loadUrl(officeViewerUrlPrefix + resourceUrl);
        pptPdfWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Each report of 100 while studyStatus is 0 posts a notify. studyStatus is never
                // changed here, so later page loads in the WebView post again.
                if(newProgress == 100){
                    if(studyStatus == 0){
                        presenter.postPlayNotify(courseId,sectionId,isRequiredCourse);
                    }
                }
            }
        });
    }
    /**
     * Bound through the injector's click listener; closes the screen.
     */
    @OnClick(R.id.left_back_tv)
    public void onViewClicked() {
        finish();
    }

    /**
     * The interface callbacks are empty, so the notify response is ignored.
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
