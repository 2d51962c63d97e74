/*
 * A full-width dialog that shows the photographer skill list in a grid. On confirm it hands the
 * adapter's selected entries to a listener, then closes. The close icon only dismisses. The view
 * and adapter are built in the constructor from the list passed in, so that list must be ready at
 * construction.
 */
package net.cydaren.iyd.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PhotographerSkillList;
import net.cydaren.iyd.views.adapters.PGSkillSelectAdapter;

public class PGSelectSkillTypeDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private ImageView closeView;
    private GridView gridView;
    private Button confirmButton;

    /**
     * Holds the selection state. getSelectedList is read only when confirm is tapped.
     */
    PGSkillSelectAdapter adapter;

    PhotographerSkillList skillList;
    OnSkillTypeSelectedListener listener;

    public PGSelectSkillTypeDialog(Context context, PhotographerSkillList skillList) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_select_skill_type_layout);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.skillList = skillList;

        initViews();
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Widens the window to the display width when the dialog is first created.
        params.width = display.getWidth();
        getWindow().setAttributes(params);
    }

    private void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        gridView = (GridView) findViewById(R.id.gridview_items);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        // The list is handed to the adapter once. This dialog never rebinds it, so later changes
        // to skillList are not re-applied here.
        adapter = new PGSkillSelectAdapter(context, skillList);

        gridView.setAdapter(adapter);

    }

    private void bindListeners() {
        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setSelectedListener(OnSkillTypeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Without a listener, confirm still closes the dialog and the selection is
                // dropped.
                if (listener != null) {
                    listener.onSkillTypeSelected(adapter.getSelectedList());
                }
                dismiss();
                break;
        }
    }

    public interface OnSkillTypeSelectedListener {
        void onSkillTypeSelected(List<String> skill);
    }
}
