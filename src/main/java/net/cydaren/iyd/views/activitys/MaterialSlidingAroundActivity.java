/*
 * Shows a list of photos in a swipeable pager, opening at a given index. onCreate injects the
 * pager, reads the photos and display settings from the intent, then hands them to
 * MaterialSlidingAroundAdapter and fills it with the photos. A page-change listener keeps the
 * current index in step with the page shown. When the screen was opened from a web page, back also
 * opens the main screen.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Launcher;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.response.model.TransformMessage;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.MaterialSlidingAroundAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentActivity;

public class MaterialSlidingAroundActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.containerSearchResultVp)
    ViewPager mViewPager;
    List<Photo> photos;
    private long currentIndex;
    MaterialSlidingAroundAdapter pagerAdapter;
    FragmentManager fragmentManager;
    /**
     * Static, so the value from the latest readIntent that got past the photo checks is shared by
     * every instance of this screen.
     */
    private static Boolean fromHtml = false;// 是否来自H5页面,默认值为false

    public static final String ARG_INFOS = "tag_infos";
    public static final String ARG_Index = "tag_index";
    public static final String IS_FROM_HTML = "is_from_html";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String MSG = "msg";//为传递给H5数据
    public static final String TYPE = "type";
    public static final String VIDEO = "video";
    public static final String PHOTO = "photo";

    public static final String SOURCE_TYPE = "sourceType";
    public static final String NUMBER_PLATE = "numberPlate";
    public static final String FACE_URL = "faceUrl";
    public static final String SHOW_SHARE_PHOTO_RECOMMEND = "showSharePhotoRecommend";

    private String activityId;
    private TransformMessage message = null;
    private int type;
    private long video;
    private List<Photo> extraPhotos;
    private int sourceType;
    private String numberPlate;
    private String faceUrl;
    private boolean showSharePhotoRecommend;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_pic_result_vp);
        ButterKnife.inject(this);


        readIntent(getIntent());


        initPager();

    }

    /**
     * Must run after readIntent, whose fields it passes to the adapter unchanged. If readIntent
     * stopped early, those fields keep their defaults and photos may be null.
     */
    private void initPager() {
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new MaterialSlidingAroundAdapter(fragmentManager, activityId, message, type,video,extraPhotos,sourceType,numberPlate,faceUrl,showSharePhotoRecommend);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.fillData(photos);
        mViewPager.setOnPageChangeListener(this);
        // The long index is narrowed to int here; a missing extra arrives as -1.
        mViewPager.setCurrentItem((int) currentIndex);
    }

    /**
     * Stops at the first missing piece. With no wrapper or no photo list, no other extra is read,
     * so fromHtml keeps its previous value and the other fields keep their defaults.
     */
    private void readIntent(Intent intent) {


        PhotoWrapper photoWrapper = (PhotoWrapper) intent.getSerializableExtra(ARG_INFOS);
        if (photoWrapper == null) return;
        photos = photoWrapper.getmPhotos();

        if (photos == null) return;

        currentIndex = intent.getLongExtra(ARG_Index, -1);
        fromHtml = intent.getBooleanExtra(IS_FROM_HTML, false);
        activityId = intent.getStringExtra(ACTIVITY_ID);
        message = (TransformMessage) intent.getSerializableExtra(MSG);
        type = intent.getIntExtra(TYPE, 0);
        video = intent.getLongExtra(VIDEO,0);
        sourceType = intent.getIntExtra(SOURCE_TYPE,0);
        numberPlate = intent.getStringExtra(NUMBER_PLATE);
        faceUrl = intent.getStringExtra(FACE_URL);
        showSharePhotoRecommend = intent.getBooleanExtra(SHOW_SHARE_PHOTO_RECOMMEND, false);
        // Extra photos are read only when video is exactly 1; otherwise extraPhotos stays null.
        if(video==1) {
            PhotoWrapper extraPhotoWrapper = (PhotoWrapper) intent.getSerializableExtra(PHOTO);
            if(extraPhotoWrapper== null) return;
            extraPhotos = extraPhotoWrapper.getmPhotos();


        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the index matched to the page the user swiped to.
        currentIndex = position;
        LogCus.d("onPageSelected>>>");
        LogCus.d("current pos>>>" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the generated reset to set the injected pager field back to null.
        ButterKnife.reset(this);
    }

    @Override
    public void onBackPressed() {
        // For a screen opened from a web page, the main screen is opened and this activity
        // finishes; the normal back handling still runs afterwards.
        if (fromHtml) {
            ToggleAcitivyUtil.toMainActivity(MaterialSlidingAroundActivity.this, Presenter_Launcher.isFirstEnter(), false, 0, 0);
            MaterialSlidingAroundActivity.this.finish();
        }
        super.onBackPressed();
    }
}
