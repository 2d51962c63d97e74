/*
 * Shows one static guide page: onCreateView inflates the common guide layout and keeps its image
 * view in guideImage, while onAttach stores the host activity. Neither field is used further
 * within this class.
 */
package net.cydaren.iyd.views.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.cydaren.iyd.R;

public class GuideCommonFragment extends Fragment {
    ImageView guideImage;

    private Activity activity;


    public GuideCommonFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity context) {
        this.activity = context;
        super.onAttach(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root's layout params from XML are not applied
        // against the container.
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_guide_common, null);
        guideImage = (ImageView) view.findViewById(R.id.iv_guide_img);

        return view;
    }
}
