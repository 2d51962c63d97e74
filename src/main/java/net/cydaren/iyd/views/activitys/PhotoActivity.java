/*
 * Shows one remote image full screen and lets the user save it. The URL comes from the intent
 * extra tag_img_url and is fetched through a Volley ImageLoader that uses RESTClient's request
 * queue and LruImageCache as its memory cache. Tapping the download icon passes the same URL to
 * ChangePicDegree.downloadPicture.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.LruImageCache;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.widget.TouchImageView;

public class PhotoActivity extends BaseActionbarActivity implements View.OnClickListener {
    @InjectView(R.id.iv_photo_activity)
    TouchImageView mIvPhotoActivity;
    @InjectView(R.id.down_load_pic)
    ImageView downLoadPic;
    ImageLoader imageLoader = new ImageLoader(RESTClient.getRequestQueue(),
            LruImageCache.instance());
    String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.inject(this);
        imgUrl = getIntent().getStringExtra("tag_img_url");
        // bg_photo_publishing serves both as the placeholder while loading and as the image shown
        // on error.
        imageLoader.get(imgUrl, ImageLoader.getImageListener(mIvPhotoActivity, R.drawable.bg_photo_publishing, R.drawable.bg_photo_publishing));
        downLoadPic.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.down_load_pic:
                // Downloads from the URL itself rather than saving the bitmap already on screen.
                ChangePicDegree.downloadPicture(this, imgUrl);
                break;
        }
    }
}
