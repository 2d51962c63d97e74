/*
 * Reads a serialized Photo from the launching intent and converts it to a CreateStoryInfo kept
 * alongside it; the layout is set and injection run before the argument is loaded.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.views.baseview.BaseFragmentActivity;

public class PhotoInfoActivity extends BaseFragmentActivity {

    public static final String ARG_PHOTO = "PhotoInfoActivity.arg_photo";

    CreateStoryInfo photoInfo;
    Photo photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_1);

        ButterKnife.inject(this);
        loadPhotoArg(getIntent());
        initViews();
    }

    private void initViews() {

    }

    /**
     * If the ARG_PHOTO extra is absent, both photo and photoInfo stay null; a present extra must
     * be a Photo, or the cast throws.
     */
    void loadPhotoArg(Intent intent) {
        photo = (Photo) intent.getSerializableExtra(ARG_PHOTO);
        if (photo != null) {
            photoInfo = photo.convertToStoryInfo();
        }
    }
}
