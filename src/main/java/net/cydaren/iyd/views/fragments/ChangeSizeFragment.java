/*
 * Lets the user pick a frame ratio from SIZES as a row of radio buttons built in onCreateView.
 * instance stores the starting ratio under ARG_SIZE, onCreateView checks the matching button, and
 * the change listener writes the newly checked button's tag back under the same key. The arguments
 * Bundle is the only state shared between these steps.
 */
package net.cydaren.iyd.views.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.cydaren.iyd.R;

/**
 * 视频故事编辑页的“尺寸”页：在几种画面比例中选一种。参数 size 是当前比例的名称（如 "16:9"），
 * 为空或不在列表中时选中第一项；选择保存在参数里，页面重建后保持。
 */
public class ChangeSizeFragment extends Fragment {

    private static final String ARG_SIZE = "size";
    /** 可选的画面比例 */
    private static final String[] SIZES = {"16:9", "4:3", "1:1"};

    public static Fragment instance(String size) {
        Fragment f = new ChangeSizeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SIZE, size);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_size, container, false);
        RadioGroup sizeGroup = (RadioGroup) view.findViewById(R.id.rg_change_size);
        // Null or unknown values match nothing, so checked stays at 0.
        String current = getArguments() == null ? null : getArguments().getString(ARG_SIZE);
        int checked = 0;
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i].equals(current)) {
                checked = i;
            }
        }
        for (int i = 0; i < SIZES.length; i++) {
            RadioButton button = new RadioButton(getActivity());
            // IDs start at 1, so check(checked + 1) selects the button for SIZES[checked]; for
            // example, "4:3" has index 1 and ID 2.
            button.setId(i + 1);
            button.setText(SIZES[i]);
            // The tag carries the ratio string that the listener writes back.
            button.setTag(SIZES[i]);
            // Width 0 with weight 1 splits the row equally among the buttons.
            sizeGroup.addView(button, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        sizeGroup.check(checked + 1);
        // The listener is attached after the initial check, so that first check does not write to
        // the arguments.
        sizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View button = group.findViewById(checkedId);
                if (button != null && getArguments() != null) {
                    getArguments().putString(ARG_SIZE, (String) button.getTag());
                }
            }
        });
        return view;
    }
}
