/*
 * Base support fragment that logs most lifecycle steps. It keeps mIsViewDestroyed in step with the
 * fragment's view: false from onStart, true from onDestroyView. In onCreate it inflates two
 * empty-state layouts into public fields for subclasses to use.
 */
package net.cydaren.iyd.views.baseview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.LogCus;

public class BaseFragment extends Fragment {

    public BaseFragment() {
    }

    /**
     * Lets subclasses check whether the view still exists before async results try to update it.
     */
    protected boolean mIsViewDestroyed = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogCus.d("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after attachment, because initEmptyViews calls getActivity() and would fail
        // with a null activity.
        initEmptyViews();
        LogCus.d("onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogCus.d("onViewCreated");
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogCus.d("onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Unlike the other steps, onStart logs nothing; it only marks the view as live again.
        mIsViewDestroyed = false;

    }

    /**
     * Rebuilt on each onCreate, so a recreated fragment gets fresh views rather than ones tied to
     * an old activity.
     */
    public View notDataView;
    public View notPhotoDataView;

    private void initEmptyViews() {
        // A null parent means the views are not attached anywhere, so the root's layout params
        // from the XML are dropped.
        notPhotoDataView = getActivity().getLayoutInflater().inflate(R.layout.no_photo_data_adapter, null);
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.no_data_adapter, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogCus.d("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogCus.d("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogCus.d("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewDestroyed = true;
        LogCus.d("onDestroyView");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogCus.d("onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogCus.d("onDetach");

    }

}
