/*
 * Lets a photographer edit their profile: full-time flag, cameras, lenses, skill types and
 * portfolio photos, then submit it through the presenter. onCreate injects views and asks the
 * presenter for the profile and the skill catalogue; the results arrive in
 * showInitPhotographerInfo and showInitPhotographerSkillList, which fill the screen and seed the
 * working strings camera, cameraOther, lens1, lens2, lensOther and skillIds. The three selection
 * dialogs overwrite those strings on confirm. Picked images are uploaded by the presenter and come
 * back as id -1 products, and submit copies everything onto photographerInfo and sends it.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ModifyPhotographerInfo;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PGProductBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotographerInfo;
import net.cydaren.iyd.response.model.PhotographerSkillList;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.PGProductAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ModifyPhotographerInfo;
import net.cydaren.iyd.views.widget.PGSelectCameraDialog;
import net.cydaren.iyd.views.widget.PGSelectLensDialog;
import net.cydaren.iyd.views.widget.PGSelectSkillTypeDialog;

public class ModifyPhotographerInfoActivity extends BaseActivity implements View.OnClickListener, View_ModifyPhotographerInfo, PGSelectSkillTypeDialog.OnSkillTypeSelectedListener {

    public static final String ACTIVITY_ID = "activity_id";
    public static final String PARAM_PATH_LIST = "photo_path_list";
    @InjectView(R.id.left_back_ibn)
    ImageButton left_back_ibn;
    @InjectView(R.id.button_submit)
    Button button_submit;
    @InjectView(R.id.ll_select_camera)
    LinearLayout ll_select_camera;
    @InjectView(R.id.ll_select_lens)
    LinearLayout ll_select_lens;
    @InjectView(R.id.ll_select_expert_type)
    LinearLayout ll_select_expert_type;

    @InjectView(R.id.chkbox_is_professional)
    CheckBox chkbox_is_professional;

    @InjectView(R.id.tv_selected_camera)
    TextView tv_selected_camera;

    @InjectView(R.id.tv_selected_lens)
    TextView tv_selected_lens;

    @InjectView(R.id.gridview_photos)
    GridView gridview_photos;

    @InjectView(R.id.tv_selected_expert_type)
    TextView tv_selected_expert_type;

    /**
     * Created in showInitPhotographerInfo right after photographerInfo is assigned, so whenever
     * photographerInfo is non-null the adapter is too; submit relies on this when it reads adapter
     * without a check.
     */
    PGProductAdapter adapter;

    /**
     * Null until the presenter delivers the profile; submit, the camera dialog and the lens dialog
     * all refuse to act while it is null.
     */
    PhotographerInfo photographerInfo;


    Presenter_ModifyPhotographerInfo presenter;

    PGSelectCameraDialog cameraDialog;

    PGSelectLensDialog lensDialog;

    PGSelectSkillTypeDialog skillTypeDialog;

    /**
     * Skill catalogue from the presenter; showSkillTypes resolves ids to display text through it,
     * and the skill dialog cannot open until it is set.
     */
    PhotographerSkillList skillTypeList;

    /**
     * Stays null until the skill dialog reports a selection; submit uses that null to decide
     * whether to keep skillIds from the loaded profile.
     */
    List<String> selectedSkillTypes;

    /**
     * Keyed "nikon" and "canon", each holding model names with the prefix removed. Rebuilt from
     * the stored camera string, and used only once, to seed the dialog when it is first created.
     */
    private HashMap<String, List<String>> cameraSelectionMap;

    /**
     * Same key layout as cameraSelectionMap, but parsed from lens_1 and lens_2; it also seeds the
     * lens dialog only at creation.
     */
    private HashMap<String, List<String>> lensSelectionMap;
    public static final int REQUEST_CODE_FOR_PHOTO = 0x11;
    public static final int RESULT_CODE_FOR_PHOTO = 0x12;

    /**
     * Working copies of the profile's equipment and skill fields; the dialog callbacks replace
     * them and submit writes them back onto photographerInfo.
     */
    private String camera;
    private String cameraOther;
    private String lens1;
    private String lens2;
    private String lensOther;
    private String skillIds;
    private String photoUrls;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_photographer_info);
        // Must come before bindClickListeners, because every widget field is null until injection
        // runs.
        ButterKnife.inject(this);
        bindClickListeners();
        loadPhotographerData();
    }

    private void bindClickListeners() {
        button_submit.setOnClickListener(this);
        left_back_ibn.setOnClickListener(this);
        ll_select_camera.setOnClickListener(this);
        ll_select_lens.setOnClickListener(this);
        ll_select_expert_type.setOnClickListener(this);
    }

    /**
     * 初始化摄影师信息
     **/
    private void loadPhotographerData() {
        if (presenter == null) {
            presenter = new Presenter_ModifyPhotographerInfo(this, this);
        }
        // Both requests go out together and answer independently, so either callback may arrive
        // first; the skill dialog and the equipment dialogs each check their own data before
        // opening.
        presenter.getPhotographerInfo(LoginManager.getUserThirdPartyUid());

        presenter.getPhotographerSkillList(LoginManager.getUserThirdPartyUid());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_submit:
                // A tap before the profile has loaded is ignored silently, with no toast.
                if (photographerInfo == null) {
                    return;
                }
                // The checkbox maps to 1 when checked and 0 otherwise, the same encoding
                // showInitPhotographerInfo reads.
                photographerInfo.setFulltime(chkbox_is_professional.isChecked() ? 1 : 0);

                // Built from the dialog selection once the user has picked; until then the value
                // derived from getSkill_list when the profile loaded stands.
                if (selectedSkillTypes != null) {
                    skillIds = StringUtils.listToString(selectedSkillTypes, ",");
                }


                // Only products with id -1 are sent, which are those addUploadPhotoSuccess added
                // this session; products already on the server keep their own ids and are left
                // out. For example, two fresh uploads u1 and u2 give photoUrls "u1###u2", and with
                // none the list is empty.
                List<PGProductBean> productBeans = adapter.getmProduceList();
                List<String> imageProduceUlListltr = new ArrayList<String>();
                for (PGProductBean produceBean : productBeans) {

                    if (produceBean != null && -1 == produceBean.getId() && !TextUtils.isEmpty(produceBean.getFull_url())) {
                        imageProduceUlListltr.add(produceBean.getFull_url());
                    }
                }
                photoUrls = StringUtils.listToString(imageProduceUlListltr, "###");

                // Equipment strings are copied onto the profile only at submit, so dialog edits
                // stay local until the user presses submit.
                photographerInfo.setCamera(camera);
                photographerInfo.setCamera_other(cameraOther);
                photographerInfo.setLens_1(lens1);
                photographerInfo.setLens_2(lens2);
                photographerInfo.setLens_other(lensOther);
                presenter.updatePhotographerInfo(photoUrls, skillIds, photographerInfo);
                break;
            case R.id.left_back_ibn:
                goBack();
                break;
            case R.id.ll_select_camera:
                if (photographerInfo != null) {

                    // The dialog is built once and reused. The parsed map and the free-text value
                    // seed it only here, so later opens show whatever state the dialog itself
                    // kept.
                    if (cameraDialog == null) {
                        cameraDialog = new PGSelectCameraDialog(this, photographerInfo);
                        if (cameraSelectionMap != null) {
                            cameraDialog.setmSelectedMap(cameraSelectionMap);
                        }
                        if (!TextUtils.isEmpty(cameraOther)) {
                            cameraDialog.setmInputOther(cameraOther);
                        }
                        cameraDialog.setOnConfirmListener(new PGSelectCameraDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(HashMap<String, List<String>> cameraMap, String cameraOther) {
                                // Every model gets the prefix for its key ("nikon" or "canon"; any
                                // other key gets none) followed by a comma, and the last comma is
                                // cut below. A map with nikon [D850] and canon [5D4] becomes two
                                // prefixed entries joined by one comma. Brand order follows
                                // HashMap keySet iteration, which has no fixed order.
                                StringBuffer stringBuffer = new StringBuffer();
                                for (String factory : cameraMap.keySet()) {
                                    List<String> typeList = cameraMap.get(factory);
                                    if (typeList != null) {
                                        for (int i = 0; i < typeList.size(); i++) {
                                            if ("nikon".equals(factory)) {
                                                stringBuffer.append("尼康-");
                                            } else if ("canon".equals(factory)) {
                                                stringBuffer.append("佳能-");
                                            }
                                            stringBuffer.append(typeList.get(i));
                                            if (i < typeList.size()) {
                                                stringBuffer.append(",");
                                            }
                                        }
                                    }
                                }
                                // drop the separator after the last entry
                                if (stringBuffer.length() > 0) {
                                    stringBuffer.setLength(stringBuffer.length() - 1);
                                }

                                camera = stringBuffer.toString();
                                // Qualified assignment, because the callback parameter has the
                                // same name as the field.
                                ModifyPhotographerInfoActivity.this.cameraOther = cameraOther;
                                showCameras(camera, ModifyPhotographerInfoActivity.this.cameraOther);
                            }
                        });
                    }

                    // Guards against a second show while the dialog is already on screen.
                    if (!cameraDialog.isShowing()) {
                        cameraDialog.show();
                    }
                } else {
                    ToastUtils.show(ModifyPhotographerInfoActivity.this, "获取摄影师信息失败，请返回重试");
                }

                break;
            case R.id.ll_select_lens:
                if (photographerInfo != null) {
                    if (lensDialog == null) {
                        lensDialog = new PGSelectLensDialog(this, photographerInfo);
                        if (lensSelectionMap != null) {
                            lensDialog.setmSelectedMap(lensSelectionMap);
                        }
                        if (!TextUtils.isEmpty(lensOther)) {
                            lensDialog.setmInputOther(lensOther);
                        }
                        lensDialog.setOnConfirmListener(new PGSelectLensDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(HashMap<String, List<String>> lensMap, String lensOther) {
                                // lens1 takes only the "nikon" list and lens2 only the "canon"
                                // list; keys other than these are dropped. Commas go only between
                                // entries, because of the size minus one check, so no trailing
                                // separator needs trimming. For example [A, B] becomes the prefix
                                // plus A, a comma, then the prefix plus B.
                                StringBuffer nikonLensBuffer = new StringBuffer();
                                List<String> nikonLenses = lensMap.get("nikon");
                                if (nikonLenses != null) {
                                    for (int i = 0; i < nikonLenses.size(); i++) {
                                        nikonLensBuffer.append("尼康-");
                                        nikonLensBuffer.append(nikonLenses.get(i));
                                        if (i < nikonLenses.size() - 1) {
                                            nikonLensBuffer.append(",");
                                        }
                                    }
                                }
                                lens1 = nikonLensBuffer.toString();


                                StringBuffer canonLensBuffer = new StringBuffer();
                                List<String> canonLenses = lensMap.get("canon");
                                if (canonLenses != null) {
                                    for (int i = 0; i < canonLenses.size(); i++) {
                                        canonLensBuffer.append("佳能-");
                                        canonLensBuffer.append(canonLenses.get(i));
                                        if (i < canonLenses.size() - 1) {
                                            canonLensBuffer.append(",");
                                        }

                                    }
                                }
                                lens2 = canonLensBuffer.toString();
                                // Qualified for the same reason as the camera callback: the
                                // parameter shadows the field.
                                ModifyPhotographerInfoActivity.this.lensOther = lensOther;
                                showLenses(lens1, lens2, ModifyPhotographerInfoActivity.this.lensOther);
                            }
                        });
                    }
                    if (!lensDialog.isShowing()) {
                        lensDialog.show();
                    }
                } else {
                    ToastUtils.show(ModifyPhotographerInfoActivity.this, "获取摄影师信息失败，请返回重试");
                }
                break;


            case R.id.ll_select_expert_type:
                // The skill dialog needs the catalogue; without it the user gets a toast and
                // nothing opens.
                if (skillTypeList == null) {
                    ToastUtils.show(ModifyPhotographerInfoActivity.this, "获取擅长类型识别，请返回并重试");
                    return;
                }
                if (skillTypeDialog == null) {
                    skillTypeDialog = new PGSelectSkillTypeDialog(this, skillTypeList);
                    // The activity itself receives the choice through onSkillTypeSelected.
                    skillTypeDialog.setSelectedListener(this);
                }
                if (!skillTypeDialog.isShowing()) {
                    skillTypeDialog.show();
                }
                break;

        }
    }

    /**
     * Ignores results that arrive after the view has been torn down. It keeps the list so submit
     * rebuilds skillIds from it, and refreshes the label.
     */
    @Override
    public void onSkillTypeSelected(List<String> selectionList) {
        if (mIsViewDestroyed) {
            return;
        }
        selectedSkillTypes = selectionList;

        showSkillTypes(selectedSkillTypes);
    }

    @Override
    public void refreshToken(int code) {
    }


    private void goBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and routed through goBack, so both exits from the screen share one
        // path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills the screen from the loaded profile and seeds every working value that submit and the
     * dialogs use. A null profile leaves the screen unchanged, and photographerInfo stays null so
     * the equipment dialogs and submit stay disabled.
     */
    @Override
    public void showInitPhotographerInfo(PhotographerInfo photographerInfo) {
        if (mIsViewDestroyed) {
            return;
        }

        if (photographerInfo == null) {
            return;
        }

        if (photographerInfo.getFulltime() == 1) {
            chkbox_is_professional.setChecked(true);
        } else {
            chkbox_is_professional.setChecked(false);
        }


        // Assigned before the adapter is built, so the pair becomes non-null together.
        this.photographerInfo = photographerInfo;

        showCameras(this.photographerInfo.getCamera(), this.photographerInfo.getCamera_other());

        showLenses(this.photographerInfo.getLens_1(), this.photographerInfo.getLens_2(), this.photographerInfo.getLens_other());

        adapter = new PGProductAdapter(this, this.photographerInfo.getProduct_list());
        gridview_photos.setAdapter(adapter);


        // Turns the stored camera string back into a brand map so the dialog opens with the saved
        // picks; parseCameraSelection returns null for an empty string, and then the dialog is not
        // seeded.
        cameraSelectionMap = parseCameraSelection(this.photographerInfo.getCamera());
        cameraOther = this.photographerInfo.getCamera_other();
        camera = this.photographerInfo.getCamera();
        cameraOther = this.photographerInfo.getCamera_other();
        lens1 = this.photographerInfo.getLens_1();
        lens2 = this.photographerInfo.getLens_2();
        lensOther =this.photographerInfo.getLens_other() ;
        // Default skill ids from the profile, used at submit until the skill dialog reports a
        // selection.
        skillIds = StringUtils.listToString(this.photographerInfo.getSkill_list(),",");

        // Lens parsing always yields a map, possibly empty, unlike camera parsing.
        lensSelectionMap = parseLensSelection(this.photographerInfo.getLens_1(), this.photographerInfo.getLens_2());
        lensOther = this.photographerInfo.getLens_other();

    }

    /**
     * Only forwards to the presenter; the grid row is removed later, in deleteProductSuccess, once
     * the presenter reports success.
     */
    public void deleteProductPhoto(PGProductBean pgProductBean) {
        if (presenter != null) {
            presenter.deleteProductPhoto(pgProductBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only RESULT_OK together with PictureConfig.CHOOSE_REQUEST; every other
        // combination falls through and does nothing.
        switch (resultCode) {
            // 图片选择结果回调
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        ArrayList<Photo> photos = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            File file = new File(media.getPath());
                            // Selected paths whose file no longer exists are skipped, so the
                            // upload list can be shorter than the selection, or empty.
                            if (file.exists()) {
                                Photo photo = new Photo(file.getAbsolutePath(), file.getName(), file.lastModified(), file.getPath());
                                photos.add(photo);
                            }
                        }

                        if (presenter != null) {
                            // Uploaded URLs come back through addUploadPhotoSuccess.
                            presenter.uploadPhotos(photos, 0);
                        }
                        break;

                }
                break;

        }
    }

    /**
     * Stores the catalogue and labels the ids it already marks as selected. selectedSkillTypes
     * stays null here, so submit keeps the profile's skillIds.
     */
    @Override
    public void showInitPhotographerSkillList(PhotographerSkillList skillList) {
        if (skillList == null) {
            return;
        }
        this.skillTypeList = skillList;
        showSkillTypes(skillTypeList.getSkillIdList());


    }

    /**
     * For each non-empty id, scans the whole catalogue and appends the content of every bean whose
     * id matches, each followed by a comma; ids with no match add nothing. For example, ids
     * ["2","5"] whose beans read A and B give "A,B," and then "A,B". If nothing matched, the label
     * is left as it was rather than cleared. The id list must be non-null, since a for-each over
     * null throws.
     */
    private void showSkillTypes(List<String> selectedSkillTypeIdList) {
        if (skillTypeList != null) {

            StringBuffer selectedSkillBuffer = new StringBuffer();
            for (String skillTypeId : selectedSkillTypeIdList) {
                if (!TextUtils.isEmpty(skillTypeId)) {
                    for (PhotographerSkillList.SkillListBean skillBean : skillTypeList.getSkillList()) {
                        if (skillTypeId.equals(skillBean.getId())) {
                            selectedSkillBuffer.append(skillBean.getContent());
                            selectedSkillBuffer.append(",");
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(selectedSkillBuffer.toString().trim())) {
                // Removes the trailing comma left by the loop.
                String temp = selectedSkillBuffer.substring(0, selectedSkillBuffer.length() - 1);
                if (!TextUtils.isEmpty(temp)) {
                    if (tv_selected_expert_type != null) {
                        tv_selected_expert_type.setText(temp);
                    }
                }
            }

        }
    }

    /**
     * Joins the non-empty parts, each followed by a comma, then drops the final character. For
     * example, camera "X" and cameraOther "Y" give "X,Y," and then "X,Y". When both parts are
     * empty the label is cleared.
     */
    private void showCameras(String camera, String cameraOther) {
        StringBuffer cameraBuffer = new StringBuffer();

        if (!TextUtils.isEmpty(camera)) {
            cameraBuffer.append(camera);
            cameraBuffer.append(",");
        }
        if (!TextUtils.isEmpty(cameraOther)) {
            cameraBuffer.append(cameraOther);
            cameraBuffer.append(",");
        }
        String temp = cameraBuffer.toString().trim();
        if (tv_selected_camera != null) {
            if (!TextUtils.isEmpty(temp)) {
                tv_selected_camera.setText(temp.substring(0, temp.length() - 1));
            } else {
                tv_selected_camera.setText("");
            }
        }
    }

    /**
     * Same join-and-trim rule as showCameras, over three parts in the order lens1, lens2, other.
     */
    private void showLenses(String lenses1, String lenses2, String lenseOther) {
        StringBuffer lensesBuffer = new StringBuffer();

        if (!TextUtils.isEmpty(lenses1)) {
            lensesBuffer.append(lenses1);
            lensesBuffer.append(",");
        }
        if (!TextUtils.isEmpty(lenses2)) {
            lensesBuffer.append(lenses2);
            lensesBuffer.append(",");
        }
        if (!TextUtils.isEmpty(lenseOther)) {
            lensesBuffer.append(lenseOther);
            lensesBuffer.append(",");
        }
        String lenses = lensesBuffer.toString().trim();
        if (tv_selected_lens != null) {
            if (!TextUtils.isEmpty(lenses)) {
                tv_selected_lens.setText(lenses.substring(0, lenses.length() - 1));
            } else {
                tv_selected_lens.setText("");
            }
        }
    }

    /**
     * Removes the product from the grid once the presenter confirms deletion; it does nothing if
     * the view is gone or the profile never loaded.
     */
    @Override
    public void deleteProductSuccess(PGProductBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        if (adapter != null) {
            adapter.deleteDataItem(bean);
        }

    }

    /**
     * Leaves the screen only after the presenter confirms the update, so a failed submit keeps the
     * user's edits on screen.
     */
    @Override
    public void submitPhotographerInfoSuccess() {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, "资料修改成功");
        finish();
    }

    /**
     * Wraps each uploaded URL as a product with id -1, the marker that submit uses to pick out new
     * photos. Nothing is added before the profile has created the adapter.
     */
    @Override
    public void addUploadPhotoSuccess(ArrayList<String> successList) {
        if (adapter == null) {
            return;
        }
        if (successList == null) {
            return;
        }
        List<PGProductBean> successBeans = new ArrayList<PGProductBean>();
        for (String imagePath : successList) {
            PGProductBean pgProductBean = new PGProductBean();
            pgProductBean.setId(-1);
            pgProductBean.setFull_url(imagePath);
            successBeans.add(pgProductBean);
        }
        if (successBeans.size() > 0) {
            adapter.addData(successBeans);
        }


    }

    /**
     * Presenter messages are dropped once the view is destroyed.
     */
    @Override
    public void showToast(String message) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(ModifyPhotographerInfoActivity.this, message);
    }

    /**
     * Reverses the camera confirm format. It splits on commas and files each entry under "canon"
     * or "nikon" by its prefix, with the prefix stripped; entries with neither prefix are dropped.
     * Empty or null input returns null instead of an empty map.
     */
    private HashMap<String, List<String>> parseCameraSelection(String selectionText) {
        HashMap<String, List<String>> result = null;
        if (!TextUtils.isEmpty(selectionText)) {
            result = new HashMap<String, List<String>>();
            String[] arrays = selectionText.split(",");
            for (String temp : arrays) {
                if (!TextUtils.isEmpty(temp)) {
                    if (temp.startsWith("佳能-")) {
                        List<String> canonList = result.get("canon");
                        if (canonList == null) {
                            canonList = new ArrayList<String>();
                            result.put("canon", canonList);
                        }
                        canonList.add(temp.substring("佳能-".length(), temp.length()));
                    } else if (temp.startsWith("尼康-")) {
                        List<String> nikonList = result.get("nikon");
                        if (nikonList == null) {
                            nikonList = new ArrayList<String>();
                            result.put("nikon", nikonList);
                        }
                        nikonList.add(temp.substring("尼康-".length(), temp.length()));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads lens1 for "nikon"-prefixed entries only and lens2 for "canon"-prefixed entries only,
     * matching how the lens confirm callback writes them. Entries in the other field, or without
     * the prefix, are dropped. Always returns a map, empty when both strings are empty.
     */
    private HashMap<String, List<String>> parseLensSelection(String lensText1, String lensText2) {
        HashMap<String, List<String>> result = null;
        result = new HashMap<String, List<String>>();
        if (!TextUtils.isEmpty(lensText1)) {

            String[] arrays1 = lensText1.split(",");
            for (String temp : arrays1) {
                if (!TextUtils.isEmpty(temp)) {
                    if (temp.startsWith("尼康-")) {
                        List<String> nikonList = result.get("nikon");
                        if (nikonList == null) {
                            nikonList = new ArrayList<String>();
                            result.put("nikon", nikonList);
                        }
                        nikonList.add(temp.substring("尼康-".length(), temp.length()));
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(lensText2)) {

            String[] arrays2 = lensText2.split(",");
            for (String temp : arrays2) {
                if (!TextUtils.isEmpty(temp)) {
                    if (temp.startsWith("佳能-")) {
                        List<String> canonList = result.get("canon");
                        if (canonList == null) {
                            canonList = new ArrayList<String>();
                            result.put("canon", canonList);
                        }
                        canonList.add(temp.substring("佳能-".length(), temp.length()));
                    }
                }
            }
        }


        return result;
    }

}
