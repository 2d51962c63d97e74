/*
 * Gives fragment-hosting screens the same lifecycle logging, analytics pairing and destroyed flag
 * as BaseActivity, but without empty-state views or refresh-layout helpers.
 */
package net.cydaren.iyd.views.baseview;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.utils.LogCus;

/**
 * Base screen for activities that host support-library fragments (getSupportFragmentManager).
 * Logs each lifecycle step under the subclass's simple name, reports resume and pause to
 * MobclickAgent and renews the access token as the default IViewCommon.refreshToken.
 */
public class BaseFragmentActivity extends FragmentActivity {

    /**
     * True from onDestroy on, so late callbacks can skip touching the views.
     */
    protected boolean mIsViewDestroyed = false;

    /**
     * 刷新token：只重新获取 token，不重发请求；需要重发的界面覆盖它。
     */
    public void refreshToken(int status) {
        // Discards Presenter_Token's result, so status is ignored and nothing is retried here; a
        // new presenter is created on every call.
        new Presenter_Token(this).refreshToken();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCus.dWithTag(getClass().getSimpleName(), "onCreate");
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
        // Subclasses that override onResume or onPause must call super, or MobclickAgent receives
        // unmatched calls.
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
        // Set after super.onDestroy, so fragments and callbacks reached during that super call
        // still see false.
        mIsViewDestroyed = true;
        LogCus.dWithTag(getClass().getSimpleName(), "onDestroy");
    }
}
