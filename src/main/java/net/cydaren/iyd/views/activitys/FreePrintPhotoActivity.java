/*
 * Collects a recipient name, phone, province, city and street address plus a list of chosen
 * photos, then sends them through Presenter_FreePrintPhotoActivity as a free print order. onCreate
 * binds the views, asks the presenter for a stored address and sets up a horizontal photo list.
 * The presenter calls showPostAddressInfo to prefill the fields, and onActivityResult fills
 * selectedPhotos from a JSON extra. The submit button runs through a confirm dialog and input
 * checks before the presenter sends the order; on success the activity opens the success screen,
 * flags two other activities and finishes.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FreePrintPhotoActivity;
import net.cydaren.iyd.response.model.PostAddressInfo;
import net.cydaren.iyd.response.model.PurchasePhotoBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.PrintPhotoAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_FreePrintPhotoActivity;
import net.cydaren.iyd.views.widget.SpaceItemDecoration;

public class FreePrintPhotoActivity extends BaseActivity implements View.OnClickListener, View_FreePrintPhotoActivity {

    private static final String TAG = FreePrintPhotoActivity.class.getSimpleName();
    @InjectView(R.id.tv_left_back)
    TextView tvLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_post_name)
    EditText etPostName;
    @InjectView(R.id.et_post_phone)
    EditText etPostPhone;
    @InjectView(R.id.et_address_province)
    EditText etAddressProvince;
    @InjectView(R.id.et_address_city)
    EditText etAddressCity;
    @InjectView(R.id.et_address_detail)
    EditText etAddressDetail;
    @InjectView(R.id.tv_selected_photo_number)
    TextView tvSelectedPhotoNumber;
    @InjectView(R.id.recycler_print_photo)
    RecyclerView recyclerPrintPhoto;
    @InjectView(R.id.tv_submit_print_info)
    TextView tvSubmitPrintInfo;
    private PrintPhotoAdapter photoAdapter;
    /**
     * Photos read from the picker result; null until a matching result arrives, and
     * submitPrintInfo refuses to send while it is null or empty.
     */
    private List<PurchasePhotoBean> selectedPhotos;
    /**
     * Address received from the server, kept so that submission reuses the same object; a new one
     * is created at submit time when none arrived.
     */
    private PostAddressInfo postAddressInfo;
    /**
     * onActivityResult reads a result only when it carries both this request code and
     * PARAM_RESULT_CODE.
     */
    public static final int PARAM_REQUEST_CODE = 0x11;
    public static final int PARAM_RESULT_CODE = 0x12;

    private Presenter_FreePrintPhotoActivity presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_print_photo);
        // Must follow setContentView and come before initView and the address request, because the
        // injected fields are null until it runs.
        ButterKnife.inject(this);
        requestPrintAddressInfo();
        initView();

    }

    private void requestPrintAddressInfo() {
        // Creates the presenter once; submitPrintInfo uses this instance and sends nothing while
        // it is null.
        if (presenter == null) {
            presenter = new Presenter_FreePrintPhotoActivity(this, this);
        }
        presenter.getPrintAddressInfo();
    }

    private void initView() {
        tvTitle.setText("免费冲印");
        tvLeftBack.setOnClickListener(this);
        tvSubmitPrintInfo.setOnClickListener(this);
        photoAdapter = new PrintPhotoAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPrintPhoto.setLayoutManager(linearLayoutManager);// 水平列表（横向列表）
        recyclerPrintPhoto.setHasFixedSize(true); // 固定Item宽高
        recyclerPrintPhoto.addItemDecoration(new SpaceItemDecoration(R.dimen.dp5, 2));
        recyclerPrintPhoto.setAdapter(photoAdapter);
        // Starts the adapter with null because no photos are chosen yet; onActivityResult later
        // passes in the selected list.
        photoAdapter.fillData(null);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_print_info:
                // Tapping submit only opens the dialog; submitPrintInfo runs from the listener
                // passed for the confirm choice.
                Dialogutils.showTwoStageDialog(this, "是否确认提交？",
                        ResourceUtils.getString(R.string.cancel),
                        ResourceUtils.getString(R.string.ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitPrintInfo();
                            }
                        });
                break;

            case R.id.tv_left_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 显示服务器返回的收件地址、联系人、手机号
     */
    @Override
    public void showPostAddressInfo(PostAddressInfo info) {

        // Returns early once the base class flags the view as destroyed, so a late reply does not
        // write into a finished screen. A null info leaves whatever the user has typed.
        if (mIsViewDestroyed) {
            return;
        }
        if (info != null) {
            this.postAddressInfo = info;
            etPostName.setText(postAddressInfo.getName());
            etPostPhone.setText(postAddressInfo.getTel());
            etAddressProvince.setText(postAddressInfo.getProvince());
            etAddressCity.setText(postAddressInfo.getCity());
            etAddressDetail.setText(postAddressInfo.getAddress());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the result only when both codes match; data is then expected to carry the photo
        // list as JSON under the key content.
        if (requestCode == PARAM_REQUEST_CODE && resultCode == PARAM_RESULT_CODE) {
            String photosJson = data.getStringExtra("content"); // 选择的照片列表（JSON）
            selectedPhotos = JsonUtil.jsonToList(photosJson, new TypeToken<List<PurchasePhotoBean>>() {
            }.getType());
            // The label and adapter change only for a non-empty list. For example, three photos
            // put 3 between the label's prefix and suffix, and the adapter receives all three.
            if (selectedPhotos != null && selectedPhotos.size() > 0 && photoAdapter != null) {
                tvSelectedPhotoNumber.setText("已选择" + selectedPhotos.size() + "张");
                photoAdapter.fillData(selectedPhotos);

            }
        }
    }

    /**
     * 保存冲印列表id集合 以及地址、联系人、手机号到服务器
     */

    private void submitPrintInfo() {
        // Checks run in a fixed order: name, phone, province, city, street detail, then photos.
        // The first failure shows its tip and stops, so one tap shows one message. Inputs are
        // trimmed first, so a field holding only spaces counts as empty.
        String postName = etPostName.getText().toString().trim();
        if (TextUtils.isEmpty(postName)) {
            ToastUtils.show(FreePrintPhotoActivity.this, ResourceUtils.getString(R.string.tip_input_post_name));
        } else {
            String postTel = etPostPhone.getText().toString().trim();
            if (TextUtils.isEmpty(postTel)) {
                ToastUtils.show(FreePrintPhotoActivity.this, ResourceUtils.getString(R.string.tip_input_post_tel));
            } else {
                String province = etAddressProvince.getText().toString().trim();
                if (TextUtils.isEmpty(province)) {
                    ToastUtils.show(FreePrintPhotoActivity.this, ResourceUtils.getString(R.string.tip_input_post_address));
                } else {
                    String city = etAddressCity.getText().toString().trim();
                    if (TextUtils.isEmpty(city)) {
                        ToastUtils.show(FreePrintPhotoActivity.this, ResourceUtils.getString(R.string.tip_input_post_address));
                    } else {
                        String detail = etAddressDetail.getText().toString().trim();
                        // Detail must measure at least 20 by getTextWidth, for example 10
                        // characters at or above 0x0080 (2 each) or 20 ASCII characters. Nineteen
                        // ASCII characters fail with the address tip.
                        if (getTextWidth(detail) < 20) {
                            ToastUtils.show(FreePrintPhotoActivity.this, ResourceUtils.getString(R.string.tip_input_post_address));
                        } else {
                            if (selectedPhotos == null || selectedPhotos.size() <= 0) {
                                ToastUtils.show(FreePrintPhotoActivity.this, ResourceUtils.getString(R.string.tip_select_photo));
                            } else {
                                // Reuses the object from the server when present; all five fields
                                // are overwritten with the typed values.
                                if (postAddressInfo == null) {
                                    postAddressInfo = new PostAddressInfo();
                                }
                                postAddressInfo.setName(postName);
                                postAddressInfo.setTel(postTel);
                                postAddressInfo.setProvince(province);
                                postAddressInfo.setCity(city);
                                postAddressInfo.setAddress(detail);


                                // Joins topic ids with | and no trailing separator, so ids 5, 8
                                // and 13 become 5|8|13. The check above means the loop never runs
                                // on an empty list.
                                StringBuilder list_id = new StringBuilder();
                                for (int i = 0; i < selectedPhotos.size(); i++) {
                                    long topic_info_id = selectedPhotos.get(i).getTopic_info_id();
                                    if (i == selectedPhotos.size() - 1) { // 最后一个不需要拼接
                                        list_id.append(topic_info_id + "");
                                    } else {
                                        list_id.append(topic_info_id + "|");
                                    }
                                }
                                if (presenter != null) {
                                    presenter.savePrintTopicInfo(postAddressInfo, list_id.toString());
                                }
                            }
                        }

                    }
                }
            }
        }

    }


    @Override
    public void showToast(String msg) {
        // Drops messages that arrive after the view is flagged as destroyed.
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(FreePrintPhotoActivity.this, msg);
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }


    @Override
    public void submitPrintInfoSuccess() {
        // Opens the success screen and sets the static isRefreshPrintServerState flags on
        // PurchaseSuccessActivity and MyPurchaseListActivity to true. It then finishes, so going
        // back from the success screen does not return to this filled form.
        ToggleAcitivyUtil.toFreePrintSuccessActivity(this);
        PurchaseSuccessActivity.isRefreshPrintServerState = true;
        MyPurchaseListActivity.isRefreshPrintServerState = true;
        this.finish();

    }


    /**
     * 计算字符串的长度（非ASCII字符按2计）
     */
    private int getTextWidth(String s) {
        // Adds 2 for each char at or above 0x0080 and 1 otherwise; null gives 0. For example, "ab"
        // followed by two CJK ideographs gives 1+1+2+2 = 6. It counts UTF-16 units, so a character
        // stored as a surrogate pair counts 4.
        int length = 0;
        if (s != null) {
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // The last test, chars[i] >= 0x0080, already includes both ranges before it, so
                // the weight depends only on whether the char is outside ASCII.
                if ((chars[i] >= 0x2e80 && chars[i] <= 0xFE4F)
                        || (chars[i] >= 0xA13F && chars[i] <= 0xAA40) || chars[i] >= 0x0080) {
                    length += 2;
                } else {
                    length++;
                }
            }
        }
        return length;
    }

    @Override
    public void refreshToken() {

    }
}
