/*
 * A full-width dialog for picking camera models. A radio group switches between a Nikon grid, a
 * Canon grid and a free-text field. Confirm hands the adapter's selection map and the typed text
 * to a listener, then closes. Views are built and wired in the constructor, so setmSelectedMap and
 * setmInputOther can be called before show. Typed text is refused once the adapter already reports
 * two selections.
 */
package net.cydaren.iyd.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotographerInfo;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.PGDeviceSelectAdapter;

public class PGSelectCameraDialog extends Dialog implements
        TextWatcher,
        View.OnClickListener,
        CameraRadioGroup.OnRadionGroupChanged {

    private Context context;
    private Resources resources;
    private PhotographerInfo photographer;

    private ImageView closeView;
    private CameraRadioGroup radioGroup;
    private GridView gridView;
    private EditText inputEditText;
    private Button confirmButton;

    List<String> nikonList;
    List<String> canonList;
    private PGDeviceSelectAdapter adapter;
    /**
     * Trimmed free text from the Other field. It is empty when nothing usable was typed or when
     * the limit check cleared the field.
     */
    private String inputOther;

    OnConfirmListener listener;


    public PGSelectCameraDialog(Context context, PhotographerInfo pg) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_pg_select_camera_layout);
        setCanceledOnTouchOutside(false);

        this.context = context;
        this.photographer = pg;
        this.resources = this.context.getResources();

        initViews();
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Stretches the window to the display width when the dialog is first created, which is
        // after the constructor has built the views.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        radioGroup = (CameraRadioGroup) findViewById(R.id.camera_radiogroup);
        gridView = (GridView) findViewById(R.id.gridview_items);
        inputEditText = (EditText) findViewById(R.id.et_input_camera);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        nikonList = Arrays.asList(resources.getStringArray(R.array.array_nikon_model));
        canonList = Arrays.asList(resources.getStringArray(R.array.array_canon_model));

        adapter = new PGDeviceSelectAdapter(context, nikonList, null);
        // The grid starts on the Nikon list with a maximum count of two, the same number that
        // afterTextChanged checks for typed text.
        adapter.mMaxCount = 2;
        gridView.setAdapter(adapter);

    }

    private void bindListeners() {
        radioGroup.setOnClickListener(this);
        radioGroup.setOnChangedListener(this);
        confirmButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Rejects non-blank text when two items are already selected. Example: two models are
        // ticked and the user types "D5", so a toast appears and the field is emptied. The
        // setText("") call fires this method again with empty text, which takes the else branch
        // and leaves inputOther empty.
        if (adapter.getSelectedCount() >= 2
                && inputEditText != null
                && !TextUtils.isEmpty(s.toString().trim())) {
            ToastUtils.show(context, "最多只能选择2项");
            inputEditText.setText("");
            inputOther = "";
            adapter.setHaveInputText(false);
        } else {
            // Whitespace-only input trims to empty, so the adapter is told there is no text.
            inputOther = s.toString().trim();
            if (!TextUtils.isEmpty(inputOther)) {
                adapter.setHaveInputText(true);
            } else {
                adapter.setHaveInputText(false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    // inputOther keeps its value when the user switches away from the Other tab,
                    // so earlier typed text is still reported here.
                    listener.onConfirm(adapter.getmSelectedMap(), inputOther);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onRadioGroupChanged(int RadionIndex) {

        // Index 1 is Canon, 2 is free text, and any other index, including 0, shows Nikon. The
        // Other case does not touch the adapter.
        switch (RadionIndex) {
            case 1:
                // Canon
                gridView.setVisibility(View.VISIBLE);
                inputEditText.setVisibility(View.GONE);

                adapter.setmCurrentCamera("canon");
                adapter.fillData(canonList);
                break;
            case 2:
                // Other: free text input
                gridView.setVisibility(View.GONE);
                inputEditText.setVisibility(View.VISIBLE);
                break;
            default:
                gridView.setVisibility(View.VISIBLE);
                inputEditText.setVisibility(View.GONE);

                adapter.setmCurrentCamera("nikon");
                adapter.fillData(nikonList);
                break;
        }
    }

    public void setmInputOther(String inputOther) {
        this.inputOther = inputOther;
        // setText fires afterTextChanged, so the two-item check runs against whatever selection
        // the adapter holds at that moment. Calling setmSelectedMap first lets restored text be
        // checked against restored selections.
        if (inputEditText != null) {
            inputEditText.setText(inputOther);
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void setmSelectedMap(HashMap<String, List<String>> map) {
        adapter.setmSelectedMap(map);
    }

    public interface OnConfirmListener {
        void onConfirm(HashMap<String, List<String>> selectedMap, String inputContent);
    }
}
