/*
 * A full-width dialog for picking lens models. A radio group switches the grid between Nikon and
 * Canon lens lists, or swaps the grid for a free-text field. Confirm passes the adapter's
 * selection map and the trimmed text to a listener, then dismisses. Everything is inflated and
 * wired in the constructor, so state can be pushed in before show. Together, grid picks and typed
 * text are held to three: non-blank text is refused when the adapter already has three selections.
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

public class PGSelectLensDialog extends Dialog implements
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
     * Last accepted trimmed text. It is reset to empty when the text is blank or has been rejected
     * by the three-item check.
     */
    private String inputOther;

    OnConfirmListener listener;


    public PGSelectLensDialog(Context context, PhotographerInfo pg) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_pg_select_lens_layout);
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
        // Widens the window to the full display width when the dialog is first created.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        radioGroup = (CameraRadioGroup) findViewById(R.id.lens_radiogroup);
        gridView = (GridView) findViewById(R.id.gridview_items);
        inputEditText = (EditText) findViewById(R.id.et_input_lens);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        nikonList = Arrays.asList(resources.getStringArray(R.array.array_nikon_lens));
        canonList = Arrays.asList(resources.getStringArray(R.array.array_canon_lens));

        adapter = new PGDeviceSelectAdapter(context, nikonList, null);
        // Lens picks start on the Nikon list with a maximum count of three, the same number
        // afterTextChanged compares against.
        adapter.mMaxCount = 3;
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
        // With three lenses already selected, typing "50mm" shows the toast and clears the field.
        // Clearing re-enters this method with empty text, which lands in the else branch and marks
        // the adapter as having no input text.
        if (adapter.getSelectedCount() >= 3
                && inputEditText != null
                && !TextUtils.isEmpty(s.toString().trim())) {
            ToastUtils.show(context, "最多只能选择3项");
            inputEditText.setText("");
            inputOther = "";
            adapter.setHaveInputText(false);
        } else {
            // Trimming means spaces alone never count as input.
            inputOther = s.toString().trim();
            if (!TextUtils.isEmpty(inputOther)) {
                adapter.setHaveInputText(true);
            } else {
                inputOther = "";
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
                    // The typed text is sent even if the Other tab is no longer showing, because
                    // switching tabs never clears inputOther.
                    listener.onConfirm(adapter.getmSelectedMap(), inputOther);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onRadioGroupChanged(int RadionIndex) {

        // 1 selects Canon lenses and 2 shows the text field. Every other index falls back to
        // Nikon. Only the brand cases refill the adapter.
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
        // Setting the text triggers afterTextChanged, so the three-item check uses the adapter's
        // selections at call time. Order this call relative to setmSelectedMap accordingly.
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
