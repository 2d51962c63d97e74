/*
 * Same lifecycle logging, mIsViewDestroyed tracking and empty-state views as the plain fragment
 * base, with log messages prefixed by TAG. It also turns on the fragment's options menu in
 * onCreate. Static helpers configure a SmartRefreshLayout with classic header and footer and stop
 * both its refresh and load-more. beaseRefreshToken starts a token refresh through Presenter_Token
 * and passes on its return value.
 */
package net.cydaren.iyd.views.baseview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.utils.LogCus;

/**
 * 加载带有menu 的基类
 *
 */
public class BaseFragmentHasItsMenu extends Fragment {

    /**
     * Prefix for log messages; onAttach logs without it.
     */
    public static final String TAG = "BaseFragmentHasItsMenu>>";

    public BaseFragmentHasItsMenu() {
    }

    protected boolean mIsViewDestroyed = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogCus.d("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the host would not call this fragment's menu callbacks.
        setHasOptionsMenu(true);
        initEmptyViews();
        LogCus.d( TAG+"onCreate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogCus.d( TAG+"onViewCreated");

    }

    public View notDataView;
    public View notPhotoDataView;

    private void initEmptyViews() {
        // Inflated with a null parent, so the views are unattached until a subclass places them.
        notPhotoDataView = getActivity().getLayoutInflater().inflate(R.layout.no_photo_data_adapter, null);
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.no_data_adapter, null);
    }


    /**
     * Static, so callers without a fragment instance can use it. If either argument is null it
     * returns without changing anything.
     */
    public static void initRefreshLayout(SmartRefreshLayout mRefreshLayout, Activity activity) {
        if ( mRefreshLayout == null || activity == null ){
            return ;
        }
        // SmartRefreshLayout takes this height in dp.
        mRefreshLayout.setHeaderHeight(60.0F);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        // The footer's Scale style makes the footer scale with the pull rather than translate.
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.Scale));
    }

    public int beaseRefreshToken(Activity activity) {
        // A new presenter is created for each call, and whatever refreshToken returns is handed
        // back to the caller.
        return new Presenter_Token(activity).refreshToken();
    }

    public static void stopRefreshLayout(SmartRefreshLayout mRefreshLayout) {
        if ( mRefreshLayout == null ){
            return ;
        }
        // Both are finished so that whichever of refresh or load-more is running stops. A null
        // layout returns early, as above.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogCus.d( TAG+"onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();

        mIsViewDestroyed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogCus.d( TAG+"onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogCus.d(TAG+ "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogCus.d( TAG+"onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set on view teardown, so it is true while the fragment itself may still exist.
        mIsViewDestroyed = true;
        LogCus.d( TAG+"onDestroyView");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogCus.d( TAG+"onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogCus.d(TAG+ "onDetach");
    }
}
