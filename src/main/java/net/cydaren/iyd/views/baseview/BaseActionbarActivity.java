/*
 * Gives subclasses two ways to set up the action bar: the plain bar with an Up button, or a custom
 * view holding an icon, a title and a two-tab RadioGroup. setPageTitle, setPageIcon and setHomeTab
 * each show one of those three views and hide the others through showInCustomActionbar. On the
 * plain bar the three view fields stay null, so only the window title changes. Up presses become
 * onBackPressed, and mIsViewDestroyed follows the lifecycle for subclasses to check.
 */
package net.cydaren.iyd.views.baseview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.ToggleTab;

/**
 * Base activity that logs each lifecycle step under the subclass's simple name. It also reports
 * resume and pause to MobclickAgent, and sets the action bar's title, icon or home tabs.
 */
public class BaseActionbarActivity extends AppCompatActivity {

    protected TextView mTitleView;
    protected ImageView mIvActionbar;
    protected ActionBar mActionbar;
    /**
     * False from construction and after each onStart, true after onDestroy. Subclasses can test it
     * before touching views from late callbacks.
     */
    protected boolean mIsViewDestroyed;
    protected RadioGroup mRGHomeTab;


    public BaseActionbarActivity() {
        mIsViewDestroyed =  false;
    }

    /**
     * mTitleView stays null on this path unless initCustomActionbar ran earlier, so setPageTitle
     * only changes the window title here.
     */
    protected void initLightActionbarNoMenu(String titile){
        initActionbar();
        setPageTitle(titile);
    }

    /**
     * 自定义 actionbar：Up 按钮，其后依次是图标、标题和首页切换项，同一时间只显示其中一个。
     * Without a support action bar (a NoActionBar theme) only the window title is set.
     */
    protected void initCustomActionbar(String title) {
        mActionbar = getSupportActionBar();
        if (mActionbar != null) {
            // The bar's own themed context, so the title reads on the bar's colour.
            Context barContext = mActionbar.getThemedContext();
            LinearLayout bar = new LinearLayout(barContext);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            mIvActionbar = new ImageView(barContext);
            mTitleView = new TextView(barContext);
            mRGHomeTab = new RadioGroup(barContext);
            mRGHomeTab.setOrientation(LinearLayout.HORIZONTAL);
            String[] tabs = {"作品", "赛事"};
            for (String tab : tabs) {
                RadioButton button = new RadioButton(barContext);
                // Distinct ids let setHomeTab tell the two tabs apart by the checkedId it
                // receives.
                button.setId(View.generateViewId());
                button.setText(tab);
                mRGHomeTab.addView(button);
            }
            bar.addView(mIvActionbar);
            bar.addView(mTitleView);
            bar.addView(mRGHomeTab);
            mActionbar.setDisplayHomeAsUpEnabled(true);
            // The bar's own title is hidden because mTitleView inside the custom view shows it
            // instead.
            mActionbar.setDisplayShowTitleEnabled(false);
            mActionbar.setDisplayShowCustomEnabled(true);
            mActionbar.setCustomView(bar);
        }
        // This runs even without an action bar, so the window title is still set.
        setPageTitle(title);
    }

    /** 系统 actionbar 带 Up 按钮（返回，见 onOptionsItemSelected）。 */
    protected void initActionbar() {
        mActionbar = getSupportActionBar();
        if (mActionbar != null)
            mActionbar.setDisplayHomeAsUpEnabled(true);
    }

    /** 显示标题；自定义 actionbar 上隐藏图标和首页切换项。 */
    protected void setPageTitle(String title) {
        setTitle(title);
        // This hides the icon and the tabs. When the custom bar was never built, all three views
        // are null and nothing changes.
        showInCustomActionbar(mTitleView);
        if (mTitleView != null)
            mTitleView.setText(title);
    }

    /** 自定义 actionbar 上以图标代替标题。 */
    public void setPageIcon(@DrawableRes int resId) {
        showInCustomActionbar(mIvActionbar);
        if (mIvActionbar != null)
            mIvActionbar.setImageResource(resId);
    }

    /** 自定义 actionbar 上显示应用图标。 */
    protected void showIYDIcon() {
        setPageIcon(R.mipmap.ic_launcher);
    }

    /** 自定义 actionbar 上显示首页的作品/赛事切换项，选中时交给 toggleTab 切换。 */
    protected void setHomeTab(final ToggleTab toggleTab) {
        showInCustomActionbar(mRGHomeTab);
        // Null when the custom bar was not built, for example when the support action bar is
        // missing.
        if (mRGHomeTab == null)
            return;
        // The first child is the "作品" tab, added first in initCustomActionbar. Any other checked
        // id is sent to toggleToRaces. No tab is checked initially, so nothing fires until the
        // user picks one.
        final int worksId = mRGHomeTab.getChildAt(0).getId();
        mRGHomeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == worksId)
                    toggleTab.toggleToWorks();
                else
                    toggleTab.toggleToRaces();
            }
        });
    }

    private void showInCustomActionbar(View shown) {
        // Null entries are skipped. The three views are created together, so they are either all
        // null or all present.
        View[] views = {mIvActionbar, mTitleView, mRGHomeTab};
        for (View v : views) {
            if (v != null)
                v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 刷新token。The default for subclasses implementing IViewCommon: it only renews the token
     * and repeats nothing; screens that must repeat the failed request override it.
     */
    public void refreshToken(int status) {
        // A new Presenter_Token is created on each call, and the status argument is not passed on.
        new Presenter_Token(this).refreshToken();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogCus.dWithTag(this.getClass().getSimpleName(), "onCreate");
    }

    @Override
    protected void onStart() {
        // Reset before super so a restarted activity counts as live again during its start.
        mIsViewDestroyed = false;
        super.onStart();
        LogCus.dWithTag(this.getClass().getSimpleName(), "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        LogCus.dWithTag(this.getClass().getSimpleName(), "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        LogCus.dWithTag(this.getClass().getSimpleName(), "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogCus.dWithTag(this.getClass().getSimpleName(), "onStop");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCus.dWithTag(this.getClass().getSimpleName(), "onDetachedFromWindow");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, so the flag is still false while the framework tears the
        // activity down.
        mIsViewDestroyed = true;

        LogCus.dWithTag(this.getClass().getSimpleName(), "onDestroy");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the Up button sends. Returning true consumes it, and every
        // other item goes to the default handling.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home and back key
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
