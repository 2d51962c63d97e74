/*
 * Subclasses get lifecycle logging, analytics pairing and ready-made empty-state views by calling
 * through to each super method; skipping super.onCreate would leave notDataView and
 * notPhotoDataView null. Token renewal goes through beaseRefreshToken, which refreshToken calls on
 * this activity. The static refresh-layout helpers only forward to BaseFragmentHasItsMenu.
 */
package net.cydaren.iyd.views.baseview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.utils.LogCus;

/**
 * Base screen of most activities: logs each lifecycle step under the subclass's simple name,
 * reports resume and pause to MobclickAgent, prepares the shared empty-state views and refreshes
 * the access token through Presenter_Token (also as the default IViewCommon.refreshToken).
 * A plain Activity: the subclasses draw their own title bars and use no support-library action
 * bar or fragment manager.
 */
public class BaseActivity extends Activity {

    /**
     * True from onDestroy on. Presenter callbacks that arrive after that check it and touch no
     * view.
     */
    protected boolean mIsViewDestroyed = false;

    //列表无数据时显示的空布局
    public View notDataView;
    //照片列表无数据时显示的空布局
    public View notPhotoDataView;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate, so a subclass may use the empty views as soon as its own
        // call to super returns.
        initEmptyViews();
        LogCus.dWithTag(getClass().getSimpleName(), "onCreate");
    }

    private void initEmptyViews() {
        // Inflated without a parent: adapters attach them as their empty views.
        notPhotoDataView = getLayoutInflater().inflate(R.layout.no_photo_data_adapter, null);
        // Each activity gets its own instances; since a View has only one parent, the same
        // instance cannot serve two lists at once.
        notDataView = getLayoutInflater().inflate(R.layout.no_data_adapter, null);
    }

    /**
     * 刷新token。Creates a new Presenter_Token on every call and returns its refreshToken result;
     * subclasses repeat the failed request only when it returns 0.
     */
    public int beaseRefreshToken(Activity activity) {
        return new Presenter_Token(activity).refreshToken();
    }

    /** The classic refresh header and footer, as BaseFragmentHasItsMenu gives its fragments. */
    public static void initRefreshLayout(SmartRefreshLayout mRefreshLayout, Activity activity) {
        // Static and stateless, so any activity may call it, not only subclasses.
        BaseFragmentHasItsMenu.initRefreshLayout(mRefreshLayout, activity);
    }

    /** Ends refresh and load-more, as BaseFragmentHasItsMenu does. */
    public static void stopRefreshLayout(SmartRefreshLayout mRefreshLayout) {
        BaseFragmentHasItsMenu.stopRefreshLayout(mRefreshLayout);
    }

    /**
     * 刷新token。The default for screens implementing IViewCommon: it only renews the token and
     * repeats nothing; screens that must repeat the failed request override it.
     *
     * @param status which request failed (meaning is up to the overriding screen)
     */
    public void refreshToken(int status) {
        // The result of beaseRefreshToken is ignored here, so status has no effect in this
        // default.
        beaseRefreshToken(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared on every start; only onDestroy sets it true.
        mIsViewDestroyed = false;
        LogCus.dWithTag(getClass().getSimpleName(), "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
        LogCus.dWithTag(getClass().getSimpleName(), "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        LogCus.dWithTag(getClass().getSimpleName(), "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogCus.dWithTag(getClass().getSimpleName(), "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so callbacks that run during the super call still see false.
        mIsViewDestroyed = true;
        LogCus.dWithTag(getClass().getSimpleName(), "onDestroy");
    }
}
