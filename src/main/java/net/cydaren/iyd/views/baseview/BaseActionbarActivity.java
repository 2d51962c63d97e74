package net.cydaren.iyd.views.baseview;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cydaren.iyd.utils.LogCus;

/**
 * Base activity that logs each lifecycle step under the subclass's simple name. It also reports
 * resume and pause to MobclickAgent.
 */
public class BaseActionbarActivity extends AppCompatActivity {

    protected TextView mTitleView;
    protected ImageView mIvActionbar;
    protected ActionBar mActionbar;
    /**
     * True only between onDestroy and the next onStart. The constructor starts it as false.
     */
    protected boolean mIsViewDestroyed;
    protected RadioGroup mRGHomeTab;


    public BaseActionbarActivity() {
        mIsViewDestroyed =  false;
    }

    protected void initLightActionbarNoMenu(String titile){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogCus.dWithTag(this.getClass().getSimpleName(), "onCreate");
    }

    @Override
    public void onStart() {
        mIsViewDestroyed = false;
        super.onStart();
        LogCus.dWithTag(this.getClass().getSimpleName(), "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with MobclickAgent.onPause in onPause, so every resume reported here has a
        // matching pause.
        MobclickAgent.onResume(this);
        LogCus.dWithTag(this.getClass().getSimpleName(), "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        LogCus.dWithTag(this.getClass().getSimpleName(), "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogCus.dWithTag(this.getClass().getSimpleName(), "onStop");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogCus.dWithTag(this.getClass().getSimpleName(), "onDetachedFromWindow");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsViewDestroyed = true;

        LogCus.dWithTag(this.getClass().getSimpleName(), "onDestroy");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home and back key
            case android.R.id.home:
                // The Up/Home item behaves like the back key. Returning true consumes the event.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
