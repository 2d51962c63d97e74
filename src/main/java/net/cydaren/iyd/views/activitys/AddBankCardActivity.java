/*
 * Collects a cardholder's name, ID, card number and phone number and submits them through
 * Presenter_AddBankCardActivity, which answers through the View_AddBankCardActivity methods here.
 * On create the presenter is asked for the user's known name and ID; when both come back, those
 * two fields are filled and locked. Four text watchers enable the confirm button only while every
 * field has non-blank text, and a click checks the phone length before submitting. The status of
 * the submit result decides whether to close, show a dialog, block the form with a message or show
 * a toast, and refreshToken replays a request after a token refresh.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AddBankCardActivity;
import net.cydaren.iyd.response.model.AddBankBean;
import net.cydaren.iyd.response.model.NameAndIdentityBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AddBankCardActivity;

public class AddBankCardActivity extends BaseActivity implements View_AddBankCardActivity{
    /**
     * The widget fields are not private because the view injector assigns and clears them directly
     * on this instance.
     */
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.cardholder_name_edt)
    EditText cardholderNameEdt;
    @InjectView(R.id.cardholder_id_edt)
    EditText cardholderIdEdt;
    @InjectView(R.id.cardholder_card_number_edt)
    EditText cardholderCardNumberEdt;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    @InjectView(R.id.abnormal_tv)
    TextView abnormalTv;
    @InjectView(R.id.photo_number_edt)
    EditText photoNumberEdt;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Intent extra key for a message that, when present, is shown in abnormalTv and leaves the
     * confirm button disabled and greyed from the start.
     */
    public static final String BANK_DESCRIBE = "bank_describe";
    private String bankDescribe;
    private Presenter_AddBankCardActivity presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // Must run before initData, which writes to tvTitle; injection fills every @InjectView
        // field.
        ButterKnife.inject(this);
        initData();
        // Read before initViews, which decides from bankDescribe whether abnormalTv is shown.
        readBankDescribe();
        initViews();
    }

    private void readBankDescribe() {
        Intent intent = getIntent();
        // Null when the extra is absent; initViews treats null and empty alike through
        // TextUtils.isEmpty.
        bankDescribe = intent.getStringExtra(BANK_DESCRIBE);
    }

    private void initData() {
        tvTitle.setText("添加银行卡");
        // Created once; the null check keeps a repeat call from replacing the presenter that the
        // confirm listener and refreshToken use.
        if (presenter == null)
            presenter = new Presenter_AddBankCardActivity(this, this);
        // The reply arrives through showIndentity; refreshToken case 0 repeats this same call.
        presenter.getNameAndIdentity();
    }

    private void initViews() {
        if (TextUtils.isEmpty(bankDescribe)) {
            abnormalTv.setVisibility(View.GONE);
        } else {
            abnormalTv.setVisibility(View.VISIBLE);
            abnormalTv.setText(bankDescribe);
            btnConfirm.setEnabled(false);
            btnConfirm.setBackgroundResource(R.drawable.add_photo_album_edit_text_shape);
        }
        // Form values are read when the click happens, not cached, so they reflect the latest
        // edits.
        btnConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String cardholderName = cardholderNameEdt.getText().toString().trim();
                String cardholderId = cardholderIdEdt.getText().toString().trim();
                String cardholderCardNumber = cardholderCardNumberEdt.getText().toString().trim();
                String photoNumber = photoNumberEdt.getText().toString().trim();
                // Only the trimmed length is checked: a 10-character entry such as 1234567890 gets
                // the error dialog and no request, while 11 or more characters are sent.
                if (photoNumber.length() < 11) {
                    Dialogutils.showOneStageDialog(AddBankCardActivity.this, ResourceUtils.getString(AddBankCardActivity.this, R.string.error), ResourceUtils.getString(AddBankCardActivity.this, R.string.cell_phone_number_error), ResourceUtils.getString(AddBankCardActivity.this, R.string.ok));
                    return;
                }
                // The result comes back through showAddBank; refreshToken case 1 resubmits with
                // the same steps.
                presenter.AddBankCard(cardholderName, cardholderId, cardholderCardNumber, photoNumber);
            }
        });
        // Disabled whatever bankDescribe is, so the form starts locked until the watchers see all
        // four fields filled; in the empty-describe branch no background is set here.
        if (btnConfirm != null) {
            btnConfirm.setEnabled(false);
        }
        // Each watcher passes its own new text plus the other three fields, so an edit to any
        // field re-evaluates all four.
        photoNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(s, cardholderIdEdt, cardholderCardNumberEdt, cardholderNameEdt);
            }
        });
        cardholderNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(s, cardholderIdEdt, cardholderCardNumberEdt, photoNumberEdt);
            }
        });
        cardholderCardNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(s, cardholderIdEdt, cardholderNameEdt, photoNumberEdt);
            }
        });
        cardholderIdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton(s, cardholderCardNumberEdt, cardholderNameEdt, photoNumberEdt);
            }
        });
    }

    // Enables the confirm button only when the edited text and the three other fields are all non-empty
    private void updateConfirmButton(Editable s, EditText firstOtherField, EditText secondOtherField, EditText thirdOtherField) {
        // trim() makes whitespace-only input count as empty. Callers pass the three other fields
        // in varying order. The order doesn't matter because each is only tested for emptiness.
        if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(firstOtherField.getText().toString().trim()) &&
                !TextUtils.isEmpty(secondOtherField.getText().toString().trim()) && !TextUtils.isEmpty(thirdOtherField.getText().toString().trim())) {
            btnConfirm.setEnabled(true);
            btnConfirm.setBackgroundResource(R.drawable.back_blue_button_shape);
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setBackgroundResource(R.drawable.add_photo_album_edit_text_shape);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected view fields through the injector's reset after the base teardown.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.iv_explain_name, R.id.iv_explain_id, R.id.left_back_tv})
    public void onViewClicked(View view) {
        // Only the back text and the two explain icons are wired to this method, by the injector;
        // back closes the screen and either icon opens the same explanation dialog.
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.iv_explain_name:
            case R.id.iv_explain_id:
                showExplainDialog();
                break;
        }
    }

    /**
     * Shared by both explain icons and by showIndentity when the name or ID is missing.
     */
    private void showExplainDialog() {
        String cardholderExplain = ResourceUtils.getString(this, R.string.cardholder_is_explanation);
        Dialogutils.showOneStageDialog(this, cardholderExplain,
                ResourceUtils.getString(this, R.string.bank_card_binding_description),
                ResourceUtils.getString(this, R.string.got_it),1);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showIndentity(NameAndIdentityBean.ResultBean resultBean) {
        // A null result leaves both fields editable and shows nothing.
        if (resultBean == null) return;
        // If either value is missing, both fields stay editable and the explanation dialog opens
        // instead.
        if (resultBean.getName() == null || resultBean.getIdentity_code() == null) {
            showExplainDialog();
            return;
        }
        // Once initViews has attached the watchers, setText fires them, so the confirm button
        // state is re-evaluated with the filled values.
        cardholderIdEdt.setEnabled(false);
        cardholderNameEdt.setEnabled(false);
        cardholderNameEdt.setText(resultBean.getName());
        cardholderIdEdt.setText(resultBean.getIdentity_code());
    }

    @Override
    public void showAddBank(AddBankBean addBankBean) {
        if (addBankBean == null) return;
        // The status is narrowed to int for the switch; any status other than 0, -100, -101 and
        // -102 falls to default and shows msg as a toast.
        long ret_code = addBankBean.getStatus();
        switch ((int)ret_code) {
            case 0:
                // Closes this screen and also the AdddetailsActivity instance held in its static
                // field, if one is set.
                finish();
                if (AdddetailsActivity.adddetailsActivity != null) {
                    AdddetailsActivity.adddetailsActivity.finish();
                }
                break;
            case -100:
                Dialogutils.showOneStageDialog(this, ResourceUtils.getString(this, R.string.tips), addBankBean.getMsg(),
                        ResourceUtils.getString(this, R.string.got_it));
                break;
            case -101:
                // Blocks the form: the button is disabled and greyed and the message appears in
                // abnormalTv, until a later edit runs updateConfirmButton again.
                btnConfirm.setEnabled(false);
                btnConfirm.setBackgroundResource(R.drawable.add_photo_album_edit_text_shape);
                abnormalTv.setVisibility(View.VISIBLE);
                abnormalTv.setText(addBankBean.getMsg());
                btnConfirm.setBackgroundResource(R.drawable.add_photo_album_edit_text_shape);
                break;
            case -102:
                // Unlike the other cases, the dialog text comes from the nested result's ret_msg
                // rather than from msg.
                Dialogutils.showOneStageDialog(this, ResourceUtils.getString(this, R.string.tips), addBankBean.getResult().getRet_msg(),
                        ResourceUtils.getString(this, R.string.got_it));
                break;
            default:
                showMsg(addBankBean.getMsg());
                break;
        }
    }

    /**
     * Left empty, so requests from this screen show no progress indicator.
     */
    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void refreshToken(int requestType) {
        // The request is retried only when the refresh returns 0. requestType selects which one: 0
        // reloads name and ID, and 1 resubmits the card with the fields' current values, repeating
        // the 11-character phone check.
        int tokenStatus = super.beaseRefreshToken(AddBankCardActivity.this);
        if (tokenStatus == 0) {
            switch (requestType) {
                case 0:
                    if (presenter != null) {
                        presenter.getNameAndIdentity();
                    }
                    break;
                case 1:
                    if (presenter != null) {
                        String cardholderName = cardholderNameEdt.getText().toString().trim();
                        String cardholderId = cardholderIdEdt.getText().toString().trim();
                        String cardholderCardNumber = cardholderCardNumberEdt.getText().toString().trim();
                        String photoNumber = photoNumberEdt.getText().toString().trim();
                        if (photoNumber.length() < 11) {
                            Dialogutils.showOneStageDialog(AddBankCardActivity.this, ResourceUtils.getString(AddBankCardActivity.this, R.string.error), ResourceUtils.getString(AddBankCardActivity.this, R.string.cell_phone_number_error), ResourceUtils.getString(AddBankCardActivity.this, R.string.ok));
                            return;
                        }
                        presenter.AddBankCard(cardholderName, cardholderId, cardholderCardNumber, photoNumber);
                    }
                    break;
            }
        }
    }
}
