/*
 * A shared editing screen for publishing either a UGC item or a story, with the behaviour chosen
 * by a PublishType taken from the intent. onCreate asks PresenterFacroty for the matching
 * APresenter_Publish, feeds it the intent's bundle through acquireData and calls show. The
 * presenter then drives the screen through the View_PublishWork callbacks, which switch between
 * the UGC and story layouts, fill in titles, add a race list fragment and toggle the progress bar.
 * Publishing takes two steps: the menu item or an AddRaceRealOperationSucTag event calls
 * prepareForPublish, and readyToPublish calls publish. Back and home open a confirm dialog instead
 * of leaving.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.presenters.publish.APresenter_Publish;
import net.cydaren.iyd.presenters.publish.PresenterFacroty;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag1;
import net.cydaren.iyd.tag.EventBusTAGCls.AddRaceRealOperationSucTag;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.fragments.AffiliationRaceListFragment;
import net.cydaren.iyd.views.iview.View_PublishWork;

public class PublishWorkActivity extends BaseActionbarActivity implements View_PublishWork {

    public static final String TAG_Is_From_Add_Album = "tag_is_from_add_album";
    /**
     * Set by showUGCEditLayout and passed on to AffiliationRaceListFragment by
     * showAffiliationRaceList, so it is null until the UGC layout has been shown.
     */
    String coverImagePath;

    /**
     * Of the intent keys declared here, this class itself reads only TAG_PublishType and
     * TAG_Bundle_Value.
     */
    public static final String KEY_StoryInfoList = "views.activitys.PublishWorkActivity.StoryInfoList";

    APresenter_Publish presenter;
    private PublishType publishType;
    public static final String TAG_PublishType = "views.activitys.PublishWorkActivity.publishtype";
    public static final String TAG_Bundle_Value = "views.activitys.PublishWorkActivity.Bundle_Value";

    public static final String KEY_UGC_MEDIA = "views.activitys.PublishWorkActivity.UGC_MEDIA";
    public static final String KEY_JSON_ARTICLE = "views.activitys.PublishWorkActivity.JSON_ARTICLE";
    public static final String KEY_StoryId = "views.activitys.PublishWorkActivity.StoryId";
    public static final String KEY_MODULE_ID = "views.activitys.PublishWorkActivity.MODULE_ID";
    public static final String KEY_COVER_IMG_PATH = "views.activitys.PublishWorkActivity.COVER_IMG_PATH";


    public static final String KEY_BATCH_MEDIA_INFOS_TO_UPLOAD = "views.activitys.batch_media_infos_to_upload";
    public static final String KEY_Json_Article_Map = "views.activitys.PublishWorkActivity.Json_Article_Map";

    public static final String KEY_BATCH_MEDIA_Media_Ids = "views.activitys.PublishWorkActivity.KEY_BATCH_Media_Ids";
    public static final String KEY_BATCH_MEDIA_Cover_IMAGE_ImgPath = "views.activitys.PublishWorkActivity.KEY_BATCH_ImgPath";


    public static final String KEY_ActivityId = "views.activitys.PublishWorkActivity.ActivityId";
    public static final String KEY_MusicId = "views.activitys.PublishWorkActivity.MusicId";
    private Bundle bundle;


    @InjectView(R.id.etStoryTitle)
    EditText etStoryTitle;
    @InjectView(R.id.etStorySubtitle)
    EditText etStorySubtitle;
    @InjectView(R.id.ivUGCThumnail)
    ImageView ivUGCThumnail;
    /**
     * This id must stay equal to the one the view injector looks up for etUGCContent.
     */
    @InjectView(R.id.et_ugccontent)
    EditText etUGCContent;
    @InjectView(R.id.btnClearUGC)
    Button btnClearUGC;
    @InjectView(R.id.layoutUgcPublish)
    RelativeLayout layoutUgcPublish;
    /**
     * This id must stay equal to the one the view injector looks up for mPbLoading.
     */
    @InjectView(R.id.mPbLoading)
    ProgressBar mPbLoading;
    @InjectView(R.id.layoutStoryPublish)
    RelativeLayout layoutStoryPublish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_work);
        // Views are injected before the presenter is built, because the view callbacks write to
        // the injected fields.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        publishType = (PublishType) intent.getSerializableExtra(TAG_PublishType);
        // The whole bundle is handed to presenter.acquireData without being read here; a missing
        // extra gives null.
        bundle = intent.getBundleExtra(TAG_Bundle_Value);

        presenter = PresenterFacroty.newPresenter(publishType, this, this);
        presenter.acquireData(bundle);
        presenter.show();

        // Registration is needed for the two onEventMainThread handlers and for onEvent below;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter registered itself when built; a closed page answers no later race choice.
        EventBus.getDefault().unregister(presenter);
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_publish_work, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The action bar's up button goes through the same confirm dialog as the back key.
            showExitDialog();

        } else if (id == R.id.action_publish) {
            // This only asks the presenter to prepare; the actual publish happens when
            // readyToPublish calls presenter.publish.
            presenter.prepareForPublish();

        } else {
            return super.onOptionsItemSelected(item);
        }


        // Returning true marks home and publish as handled, so the base class does not act on
        // them.
        return true;
    }


    /**
     * Delivered on the main thread; a successful race operation starts the same publish
     * preparation as the menu item.
     */
    public void onEventMainThread(AddRaceRealOperationSucTag success) {
        presenter.prepareForPublish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here stops the default finish and shows the dialog instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        AlertDialog exitDialog = new AlertDialog.Builder(PublishWorkActivity.this)
                .setTitle(R.string.menu_deleteAlert)
                .setPositiveButton(R.string.logout_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming calls SaveListToSP.clearSPStoryId, then leaves. onBackPressed
                        // is called directly, not through onKeyDown, so the dialog does not
                        // reopen.
                        SaveListToSP.clearSPStoryId(PublishWorkActivity.this);
                        onBackPressed();
                        finish();
                    }

                })

                .setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setMessage(R.string.introduce_to_exit)
                .create();
        exitDialog.show();
    }


    @Override
    public void showMsg(final String msg) {
        // Posting to the UI thread lets the presenter call this from any thread; the same holds
        // for the resource-id overload below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(PublishWorkActivity.this, msg);
            }
        });
    }

    @Override
    public void showMsg(@StringRes final int msgId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(PublishWorkActivity.this, msgId);
            }
        });
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showUGCEditLayout(String imgPath) {
        layoutUgcPublish.setVisibility(View.VISIBLE);
        coverImagePath = imgPath;
        // A blank path is still stored in coverImagePath but nothing is loaded, leaving the
        // thumbnail as the layout set it.
        if (!StringUtils.isBlank(imgPath)) {
            ImageUtils.showImgViaLocal(ivUGCThumnail, imgPath, R.mipmap.startupbackground);
        }
        layoutStoryPublish.setVisibility(View.GONE);
    }

    @Override
    public void showStoryEditLayout() {
        layoutUgcPublish.setVisibility(View.GONE);
        layoutStoryPublish.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStoryEditLayoutWithTitle(String title, String subtitle) {
        showStoryEditLayout();
        // Values are trimmed and set only when non-blank, e.g. "  Final  " becomes "Final", while
        // "   " leaves the field's current text.
        if (title != null && !StringUtils.isBlank(title.trim()))
            etStoryTitle.setText(title.trim());
        if (subtitle != null && !StringUtils.isBlank(subtitle.trim()))
            etStorySubtitle.setText(subtitle.trim());
    }

    @Override
    public void showAffiliationRaceList(boolean affiliationRaceList) {
        // false does nothing; each true call adds another fragment to layoutContainerRaceList
        // rather than replacing the one already there.
        if (affiliationRaceList) {
            getFragmentManager().beginTransaction().add(R.id.layoutContainerRaceList,
                    AffiliationRaceListFragment.newInstance(coverImagePath, ""))
                    .commit();
        }
    }

    @Override
    public String getUGCContent() {
        String ugcContent;
        Editable editable = etUGCContent.getText();
        // The text is returned untrimmed, and a null Editable becomes an empty string; the two
        // getters below follow the same rule.
        if (editable != null) {
            ugcContent = String.valueOf(editable);
            LogCus.d("getUGCContent >>>" + ugcContent);
        } else {
            LogCus.d("getUGCContent >>>  null");
            ugcContent = StringUtils.empty();
        }

        return ugcContent;
    }

    @Override
    public String getStoryTitle() {
        String title;
        Editable editable = etStoryTitle.getText();
        if (editable != null) {
            title = String.valueOf(editable);
            LogCus.d("getUGCContent >>>" + title);
        } else {
            LogCus.d("getUGCContent >>>  null");
            title = StringUtils.empty();
        }

        return title;
    }

    @Override
    public String getStorySubtitle() {
        String subtitle;
        Editable editable = etStorySubtitle.getText();
        if (editable != null) {
            subtitle = String.valueOf(editable);
            LogCus.d("getUGCContent >>>" + subtitle);
        } else {
            LogCus.d("getUGCContent >>>  null");
            subtitle = StringUtils.empty();
        }

        return subtitle;
    }

    @Override
    public void readyToPublish() {
        // Hands control straight back to the presenter's publish method.
        presenter.publish();
    }

    @Override
    public void showProgressing() {
        // Called without a null check, so mPbLoading must still be bound when the presenter
        // reports progress.
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressing() {
        mPbLoading.setVisibility(View.GONE);
    }


    //close the page once the upload progress tag is set
    public void onEventMainThread(MsgNativeMaterialUploadProgressTag1 progressTag) {
        // Delivered on the main thread; when the flag is false the page stays open.
        if (progressTag.uploadProgressTag) {
            finish();
        }
    }

    /**
     * Receives every Boolean posted on the bus while this page is registered, and ignores it.
     */
    public void onEvent(Boolean tag) {
    }

}
